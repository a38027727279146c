/*
 * Holds five social toggle flags and a login flag. The model is observed by the view and saved
 * across activity recreation as a Parcelable. Construction from a Context reads stored settings
 * and grid auth, while construction from a Parcel reads a six-element boolean array in the order
 * writeToParcel writes it. Every setter calls forceUpdate, so each change notifies observers at
 * once. storeSocialButtonStates persists only the five toggles, never the login flag.
 */
package com.galledor.cam.settings.social;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.SettingsProcessor;

import java.util.Observable;

public class SettingsSocialModel extends Observable implements Parcelable {
    private boolean facebookButtonState;
    private boolean twitterButtonState;
    private boolean instagramButtonState;
    private boolean googleButtonState;
    private boolean weChatButtonState;
    private boolean isLoggedIn;

    /**
     * Android uses this field to rebuild the model from the activity's saved-state bundle.
     */
    public static final Parcelable.Creator<SettingsSocialModel> CREATOR = new SettingsSocialModelCreator();

    // Used by SettingsSocialModelCreator to reach the private Parcel constructor
    SettingsSocialModel(Parcel in, byte unused) {
        this(in);
    }

    public SettingsSocialModel(Context context) {
        facebookButtonState = SettingsProcessor.getFacebookButton(context);
        twitterButtonState = SettingsProcessor.getTwitterButton(context);
        instagramButtonState = SettingsProcessor.getInstagramButton(context);
        googleButtonState = SettingsProcessor.getPlusButton(context);
        weChatButtonState = SettingsProcessor.getWeChatButton(context);

        isLoggedIn = GridManager.isAuthed(context);
    }

    private SettingsSocialModel(Parcel in) {
        // The length and order must match writeToParcel: indexes 0 to 4 hold the toggles and index
        // 5 the login flag. A different length makes readBooleanArray fail, and a different order
        // swaps values without any error.
        boolean[] bools = new boolean[6];
        in.readBooleanArray(bools);
        facebookButtonState = bools[0];
        twitterButtonState = bools[1];
        instagramButtonState = bools[2];
        googleButtonState = bools[3];
        weChatButtonState = bools[4];
        isLoggedIn = bools[5];
    }

    public boolean getTwitterButtonState(){
        return twitterButtonState;
    }

    public void setTwitterButtonState(boolean state){
        this.twitterButtonState = state;
        forceUpdate();
    }

    public boolean getWeChatButtonState() {
        return weChatButtonState;
    }

    public void setWeChatButtonState(boolean state) {
        this.weChatButtonState = state;
        forceUpdate();
    }

    public boolean getGoogleButtonState() {
        return googleButtonState;
    }

    public void setGoogleButtonState(boolean state) {
        this.googleButtonState = state;
        forceUpdate();
    }

    public boolean getFacebookButtonState(){
        return facebookButtonState;
    }

    public void setFacebookButtonState(boolean state){
        this.facebookButtonState = state;
        forceUpdate();
    }

    public boolean getInstagramButtonState(){
        return instagramButtonState;
    }

    public void setInstagramButtonState(boolean state){
        this.instagramButtonState = state;
        forceUpdate();
    }

    public boolean getIsLoggedIn(){
        return isLoggedIn;
    }

    public void setIsLoggedIn(boolean state) {
        this.isLoggedIn = state;
        forceUpdate();
    }

    public void forceUpdate() {
        // setChanged must come first, because java.util.Observable.notifyObservers does nothing
        // unless the changed flag is set.
        setChanged();
        notifyObservers();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }


    /**
     * Called from the controller's back handling; the login flag is not stored here.
     */
    public void storeSocialButtonStates(Context context) {
        SettingsProcessor.setFacebookButton(facebookButtonState, context);
        SettingsProcessor.setInstagramButton(instagramButtonState, context);
        SettingsProcessor.setTwitterButton(twitterButtonState, context);
        SettingsProcessor.setPlusButton(googleButtonState, context);
        SettingsProcessor.setWeChatButton(weChatButtonState, context);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{facebookButtonState, twitterButtonState, instagramButtonState,
                googleButtonState, weChatButtonState, isLoggedIn});
    }
}

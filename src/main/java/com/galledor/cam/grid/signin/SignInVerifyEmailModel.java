package com.galledor.cam.grid.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.ModelTemplate;

/**
 * Model for when the user is signed in but not verified yet. Just mainly exists to handle button
 * handling logic
 */
public class SignInVerifyEmailModel extends ModelTemplate {

    /**
     * Flag for whether buttons user can toggle are clickable.
     */
    private boolean buttonsClickable = true;

    /**
     * When true, the Activity should toggle loading state on/off
     */
    private boolean triggerToggleLoading;

    /**
     * When true, the Activity has an extra message it should be showing
     */
    private boolean triggerInfoMessage;

    /**
     * When true, the Activity should show an error dialog. Detailed info about the error will be
     * in the String below and can be extracted with getErrorString().
     */
    private boolean triggerErrorDialog;

    /**
     * Both strings start empty, so their getters return "" before any setter runs.
     */
    private String infoMessage = "";

    private String errorString = "";

    private boolean loading;

    public SignInVerifyEmailModel() {
    }


    /**
     * Only buttonsClickable is read back. Loading, messages and triggers start at their defaults
     * after a restore. The reads must follow the same order as writeToParcel.
     */
    SignInVerifyEmailModel(Parcel in) {
        buttonsClickable = in.readInt() != 0;
    }

    public boolean areButtonsClickable() {
        return buttonsClickable;
    }

    /**
     * Every setter calls present(), so observers redraw at once.
     */
    public void setButtonsClickable(boolean buttonsClickable) {
        this.buttonsClickable = buttonsClickable;
        present();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Raises the toggle trigger even when the value is unchanged, so the view reapplies the
     * spinner state.
     */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
        triggerToggleLoading = true;
        present();
    }

    public boolean getTriggerToggleLoading() {
        return triggerToggleLoading;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public void setInfoMessage(String message) {
        infoMessage = message;
        triggerInfoMessage = true;
        present();
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
        triggerErrorDialog = true;
        present();
    }

    public boolean getTriggerInfoMessage() {
        return triggerInfoMessage;
    }

    public boolean getTriggerErrorDialog() {
        return triggerErrorDialog;
    }

    /**
     * Resets only the three trigger flags. buttonsClickable, loading and the strings are kept.
     */
    @Override
    public void clearTriggers() {
        triggerToggleLoading = false;
        triggerInfoMessage = false;
        triggerErrorDialog = false;
    }

    // Parcelable stuff

    public static final String TAG = SignInVerifyEmailModel.class.getSimpleName();
    public static final Parcelable.Creator<SignInVerifyEmailModel> CREATOR = new SignInVerifyEmailModelCreator();

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        // Writes the single int read by the Parcel constructor: 1 for true, 0 for false.
        dest.writeInt(buttonsClickable ? 1 : 0);
    }


}

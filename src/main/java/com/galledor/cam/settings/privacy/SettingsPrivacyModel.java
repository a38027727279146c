/*
 * The values come from the stored settings on first creation, or from a parcel after recreation,
 * and go back to storage in one pass. The parcel form is a single six-element boolean array whose
 * index order both parcel methods share.
 */
package com.galledor.cam.settings.privacy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.SettingsProcessor;

import java.util.Observable;

/**
 * The six keep-location choices (capture, import, grid upload, gallery, email, other networks).
 * Every setter notifies observers at once; nothing is stored until storeLocationSettings.
 */
public class SettingsPrivacyModel extends Observable implements Parcelable {
    /**
     * vscoGridOn is read from and written to the upload setting.
     */
    private boolean onImageCaptureOn;
    private boolean onImportOn;
    private boolean vscoGridOn;
    private boolean galleryOn;
    private boolean emailOn;
    private boolean otherOn;

    public static final Parcelable.Creator<SettingsPrivacyModel> CREATOR = new SettingsPrivacyModelCreator();

    // Used by SettingsPrivacyModelCreator to reach the private Parcel constructor
    SettingsPrivacyModel(Parcel in, byte unused) {
        // Delegates to the private parcel constructor; the byte parameter only makes the signature
        // distinct.
        this(in);
    }

    public SettingsPrivacyModel(Context context) {
        // A fresh model starts from the persisted values, so the view opens showing what is
        // stored.
        onImageCaptureOn = SettingsProcessor.shouldSaveLocationDataOnCapture(context);
        onImportOn = SettingsProcessor.shouldSaveLocationDataOnImport(context);
        vscoGridOn = SettingsProcessor.shouldSaveLocationDataOnUpload(context);
        galleryOn = SettingsProcessor.shouldSaveLocationDataToGallery(context);
        emailOn = SettingsProcessor.shouldSaveLocationDataOnEmail(context);
        otherOn = SettingsProcessor.shouldSaveLocationDataToOtherNetworks(context);
    }

    private SettingsPrivacyModel(Parcel in) {
        // Index order: capture 0, import 1, grid 2, gallery 3, email 4, other 5, as writeToParcel.
        boolean[] bools = new boolean[6];
        // readBooleanArray needs an array of the written length; Parcel throws if the stored
        // length is not six.
        in.readBooleanArray(bools);
        onImageCaptureOn = bools[0];
        onImportOn = bools[1];
        vscoGridOn = bools[2];
        galleryOn = bools[3];
        emailOn = bools[4];
        otherOn = bools[5];
    }

    public boolean isOnImageCaptureOn() {
        return onImageCaptureOn;
    }

    public void setOnImageCaptureOn(boolean on) {
        onImageCaptureOn = on;
        // Each setter notifies even when the value is unchanged, because forceUpdate sets the
        // changed flag unconditionally.
        forceUpdate();
    }

    public boolean isOnImportOn() {
        return onImportOn;
    }

    public void setOnImportOn(boolean on) {
        onImportOn = on;
        forceUpdate();
    }

    public boolean isVscoGridOn() {
        return vscoGridOn;
    }

    public void setVscoGridOn(boolean on) {
        vscoGridOn = on;
        forceUpdate();
    }

    public boolean isGalleryOn() {
        return galleryOn;
    }

    public void setGalleryOn(boolean on) {
        galleryOn = on;
        forceUpdate();
    }

    public boolean isEmailOn() {
        return emailOn;
    }

    public void setEmailOn(boolean on) {
        emailOn = on;
        forceUpdate();
    }

    public boolean isOtherOn() {
        return otherOn;
    }

    public void setOtherOn(boolean on) {
        otherOn = on;
        forceUpdate();
    }

    public void forceUpdate() {
        setChanged();
        // setChanged must come first, because Observable.notifyObservers skips observers while the
        // flag is clear.
        notifyObservers();
    }

    public void storeLocationSettings(Context context) {
        // All six values are written whether or not they changed.
        SettingsProcessor.saveLocationDataOnCapture(onImageCaptureOn, context);
        SettingsProcessor.saveLocationDataOnImport(onImportOn, context);
        SettingsProcessor.saveLocationDataOnUpload(vscoGridOn, context);
        SettingsProcessor.saveLocationDataToGallery(galleryOn, context);
        SettingsProcessor.saveLocationDataOnEmail(emailOn, context);
        SettingsProcessor.saveLocationDataToOtherNetworks(otherOn, context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this array back by index, so reordering either side would
        // swap settings.
        dest.writeBooleanArray(new boolean[]{onImageCaptureOn, onImportOn, vscoGridOn, galleryOn, emailOn, otherOn});
    }
}

/*
 * Holds the change-password screen's state as an Observable and notifies observers after every
 * setter. Setting the new password caches it, rechecks its length and recomputes submit
 * visibility, which notifies. The show toggles notify directly. A one-shot flag tells observers
 * that the new password changed and is cleared right after notification. Parceling saves four
 * booleans and the new password; the strength-indicator flag and submit visibility are not
 * written.
 */
package com.galledor.cam.grid.changepassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.PasswordStrengthChecker;

import java.util.Observable;

/**
 * Internal state for the Change Password screen.
 */
public class GridChangePasswordModel extends Observable implements Parcelable {

    private boolean currentPasswordValid = false;
    private boolean newPasswordLongEnough = false;
    private boolean showCurrentPassword = false;
    private boolean showNewPassword = false;
    /**
     * Set only by setNewPassword and cleared at the end of each forceUpdate, so it is true during
     * the one notification that follows a new-password change.
     */
    private boolean triggerUpdatePasswordStrengthIndicator = false;
    /**
     * Derived and never set directly: true only when the current password is valid and the new one
     * is long enough.
     */
    private boolean submitButtonVisible = false;

    /**
     * Starts empty, so the length check and the strength indicator get a non-null string before
     * any typing.
     */
    private String newPassword = ""; // cache the current new password.

    //Empty constructor
    public GridChangePasswordModel() {
    }

    public boolean getTriggerUpdatePasswordStrengthIndicator() {
        return triggerUpdatePasswordStrengthIndicator;
    }

    public boolean isCurrentPasswordValid() {
        return currentPasswordValid;
    }

    public void setCurrentPasswordValid(boolean valid) {
        this.currentPasswordValid = valid;
        updateSubmitButton();
    }

    public boolean isNewPasswordLongEnough() {
        return newPasswordLongEnough;
    }

    /**
     * Takes no argument and reads the cached new password, so setNewPassword must store the
     * password before calling this.
     */
    public void setNewPasswordLongEnough() {
        this.newPasswordLongEnough = PasswordStrengthChecker.isPasswordLongEnough(newPassword);
        updateSubmitButton();
    }

    public boolean getShowCurrentPassword() {
        return showCurrentPassword;
    }

    public void setShowCurrentPassword(boolean showCurrentPassword) {
        this.showCurrentPassword = showCurrentPassword;
        forceUpdate();
    }

    public boolean getShowNewPassword() {
        return showNewPassword;
    }

    public void setShowNewPassword(boolean showNewPassword) {
        this.showNewPassword = showNewPassword;
        forceUpdate();
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        // The flag is raised before setNewPasswordLongEnough, whose notification carries it to the
        // observers and then clears it.
        this.triggerUpdatePasswordStrengthIndicator = true;
        setNewPasswordLongEnough();
    }

    public void updateSubmitButton() {
        // Example: a valid current password with a new password that is not long enough gives
        // false, so submit stays hidden.
        submitButtonVisible = isCurrentPasswordValid() && isNewPasswordLongEnough();
        forceUpdate();
    }

    public boolean getIsSubmitButtonVisible(){
        return this.submitButtonVisible;
    }

    /**
     * Force an update to the observers
     */
    public void forceUpdate() {
        // setChanged is required, because Observable's notifyObservers does nothing unless the
        // changed flag is set.
        setChanged();
        notifyObservers();
        triggerUpdatePasswordStrengthIndicator = false; //clear this after the observers have been notified
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the indices read back in the Parcel constructor.
        dest.writeBooleanArray(new boolean[]{
                currentPasswordValid,
                newPasswordLongEnough,
                showCurrentPassword,
                showNewPassword,
        });
        dest.writeString(newPassword);
    }

    public static final Creator<GridChangePasswordModel> CREATOR = new ModelParcelableCreator();

    public GridChangePasswordModel(Parcel in) {
        // The array size of 4 matches the four booleans written in writeToParcel.
        boolean[] bools = new boolean[4];
        in.readBooleanArray(bools);
        currentPasswordValid = bools[0];
        newPasswordLongEnough = bools[1];
        showCurrentPassword = bools[2];
        showNewPassword = bools[3];
        newPassword = in.readString();
    }

}

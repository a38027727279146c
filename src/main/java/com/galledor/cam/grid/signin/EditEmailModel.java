/*
 * Holds the email-change screen state and notifies its observing view after each change. Validity
 * and loading setters go through present(), while error and activation-sent messages pass a key
 * string that tells the view which dialog to open. The original email and user id are fixed at
 * construction.
 */
package com.galledor.cam.grid.signin;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.galledor.cam.utility.ModelTemplate;

@SuppressLint("ParcelCreator")
public class EditEmailModel extends ModelTemplate
{
    public static final String TAG = EditEmailModel.class.getSimpleName();

    private final String currentEmail;
    private final String currentUserId;
    private boolean validEmail;
    private boolean loading;
    private String infoMessageString = "";
    private String errorMessageString = "";

    public EditEmailModel(String currentEmail, String currentUserId)
    {
        this.currentEmail = currentEmail;
        this.currentUserId = currentUserId;
    }

    // region model mutators

    public void setValidEmail(boolean validEmail)
    {
        this.validEmail = validEmail;
        present();
    }

    public boolean isEmailValid()
    {
        return validEmail;
    }

    public String getCurrentEmail()
    {
        return currentEmail;
    }

    public String getCurrentUserId()
    {
        return currentUserId;
    }

    public void setIsLoading(boolean isLoading)
    {
        this.loading = isLoading;
        present();
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void setErrorMessageString(String errorMessageString)
    {
        this.errorMessageString = errorMessageString;
        notifyView(SHOW_ERROR_DIALOG);
    }

    public String getErrorMessageString()
    {
        return errorMessageString;
    }

    // endregion

    // region Parcelable methods

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // nothing is written to the parcel
    }

    // endregion

    @Override
    public void clearTriggers()
    {
        // this model has no triggers
    }

    private void notifyView(String s)
    {
        // setChanged must come first: java.util.Observable only calls its observers when the
        // changed flag is set, and notifyObservers clears it again afterwards.
        setChanged();
        notifyObservers(s);
    }

    public static final String SHOW_ACTIVATION_SENT_DIALOG = "showActivationSentDialog";

    public void showActivationSentDialog(String message)
    {
        infoMessageString = message;
        // The message is stored before notifying because the view reads it back through
        // getInfoMessageString while handling this key.
        notifyView(SHOW_ACTIVATION_SENT_DIALOG);
    }

    public String getInfoMessageString()
    {
        return infoMessageString;
    }

    public static final String SHOW_ERROR_DIALOG = "showErrorDialog";
}

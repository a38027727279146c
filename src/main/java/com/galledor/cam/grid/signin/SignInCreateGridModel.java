/*
 * Holds the create-grid screen state as a Parcelable so it can be written out and rebuilt; every
 * setter except setUsername calls present() to update observers. Error and loading changes also
 * raise one-shot trigger flags that stay set until clearTriggers. Only the username, brand button
 * visibility and selection, checkmark state and submit flag are written to a parcel; the error
 * text, loading flag and triggers start at their defaults after restoring.
 */
package com.galledor.cam.grid.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.ModelTemplate;

public class SignInCreateGridModel extends ModelTemplate
{
    public static final String TAG = SignInCreateGridModel.class.getSimpleName();
    public static final Parcelable.Creator<SignInCreateGridModel> CREATOR = new SignInCreateGridModelCreator();
    private String username = "";
    private boolean showCreateBrandButton;
    private GridUsernameCheckmarkState checkmarkState = GridUsernameCheckmarkState.NONE;
    private boolean submitEnabled;
    private boolean brandButtonSelected;
    private String errorString = "";
    private boolean triggerShowErrorDialog;
    private boolean loading;
    private boolean triggerToggleLoading;

    public enum GridUsernameCheckmarkState
    {
        NONE,
        VALID,
        INVALID,
        LOADING,
    }

    //region getters and setters

    // lets the parcel creator reach the private parcel constructor
    SignInCreateGridModel(Parcel in, byte flag)
    {
        this(in);
    }

    public SignInCreateGridModel()
    {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one without the
     * other shifts every later value.
     */
    private SignInCreateGridModel(Parcel in)
    {
        username = in.readString();
        showCreateBrandButton = in.readInt() != 0;
        // The checkmark state travels as its enum ordinal, so reordering or inserting constants in
        // GridUsernameCheckmarkState changes what a saved parcel restores to; for example, a saved
        // LOADING (3) would come back as whichever constant is fourth.
        checkmarkState = GridUsernameCheckmarkState.values()[in.readInt()];
        submitEnabled = in.readInt() != 0;
        brandButtonSelected = in.readInt() != 0;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public boolean shouldShowCreateBrandButton()
    {
        return showCreateBrandButton;
    }

    public void setShowCreateBrandButton(boolean showCreateBrandButton)
    {
        this.showCreateBrandButton = showCreateBrandButton;
        present();
    }

    public GridUsernameCheckmarkState getCheckmarkState()
    {
        return checkmarkState;
    }

    public void setCheckmarkState(GridUsernameCheckmarkState checkmarkState)
    {
        this.checkmarkState = checkmarkState;
        present();
    }

    public boolean isSubmitEnabled()
    {
        return submitEnabled;
    }

    public void setSubmitEnabled(boolean submitEnabled)
    {
        this.submitEnabled = submitEnabled;
        present();
    }

    public boolean isBrandButtonSelected()
    {
        return brandButtonSelected;
    }

    public void toggleBrandButton()
    {
        brandButtonSelected = !brandButtonSelected;
        present();
    }

    public String getErrorString()
    {
        return errorString;
    }

    public void setErrorString(String error)
    {
        errorString = error;
        // The flag is raised before present() so observers see it in the same update; it stays
        // true until clearTriggers.
        triggerShowErrorDialog = true;
        present();
    }

    public boolean getTriggerShowErrorDialog()
    {
        return triggerShowErrorDialog;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void setIsLoading(boolean isLoading)
    {
        this.loading = isLoading;
        // The trigger is set for both true and false, so hiding the loading state is signalled
        // just like showing it.
        this.triggerToggleLoading = true;
        present();
    }

    public boolean getTriggerToggleLoading()
    {
        return triggerToggleLoading;
    }
    //endregion

    @Override
    public void clearTriggers()
    {
        triggerShowErrorDialog = false;
        triggerToggleLoading = false;
    }

    @Override
    public synchronized void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(username);
        parcel.writeInt(showCreateBrandButton ? 1 : 0);
        parcel.writeInt(checkmarkState.ordinal());
        parcel.writeInt(submitEnabled ? 1 : 0);
        parcel.writeInt(brandButtonSelected ? 1 : 0);
    }
}

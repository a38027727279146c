/*
 * Holds every piece of state the sign-in form draws from and is the single place the view and its
 * controller read and write it. Each setter stores its value and asks for a redraw, and some
 * setters also raise a boolean trigger for a one-time effect: focus, loading, the invalid-password
 * message, or the info or error dialog. clearTriggers lowers all five triggers while the state
 * flags stay as they are. The parcel constructor and writeToParcel must stay in the same field
 * order. The password, loading flag, focus and triggers are not saved, so after a restore they
 * keep their field defaults.
 */
package com.galledor.cam.grid.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.ModelTemplate;

/**
 * State of the sign-in form (SignInView): the step (email, log in or new account), the entered
 * values, the checkmarks, flags the view shows from, and one-shot triggers for focus, messages,
 * loading and dialogs. Every setter calls present(), so the view redraws at once; triggers are
 * cleared after each redraw. Only the step and the entered values are parceled.
 */
public class SignInModel extends ModelTemplate
{
    public static final String TAG = SignInModel.class.getSimpleName();
    /**
     * Android finds this public static field named CREATOR when it rebuilds a SignInModel from a
     * Parcel.
     */
    public static final Parcelable.Creator<SignInModel> CREATOR = new SignInModelCreator();

    /**
     * Saved by ordinal at writeToParcel, so reordering or inserting constants changes what an
     * already-parceled state reads back as.
     */
    public enum SignInState
    {
        WELCOME,
        LOGIN,
        NEW_ACCOUNT
    }

    /**
     * Availability of the grid username; parceled by ordinal.
     */
    public enum GridUsernameCheckmarkState
    {
        /**
         * NONE is the starting value and the one resetWelcomeState puts back.
         */
        NONE,
        VALID,
        INVALID,
        LOADING
    }

    private SignInState state = SignInState.WELCOME;
    private String userEmail = "";
    private String userPassword = "";
    private String username = "";
    /**
     * Has no default and stays null until setReferrer runs; Parcel's writeString and readString
     * carry null through unchanged.
     */
    private String referrer;
    /**
     * Holds an int from CheckmarkStates, not an enum, and is written to the parcel as that raw
     * int.
     */
    private int emailCheckmarkState = CheckmarkStates.NONE;
    private GridUsernameCheckmarkState checkmarkState = GridUsernameCheckmarkState.NONE;
    private boolean submitEnabled;
    private boolean loading;
    private String errorString = "";
    private String infoMessageString = "";
    /**
     * FocusedField.NONE is 1, not 0, because of the value - 1 indexing in FocusedFieldSwitchMap.
     */
    private int focusedField = FocusedField.NONE;
    private boolean showIntroText = true;
    private boolean showInvalidPasswordMessage;
    private boolean showPasswordStrengthIndicator;
    private boolean showPasswordText;
    private boolean userAgreedToTerms;
    private boolean hasValidPassword;
    private boolean hasValidUserName;
    private boolean showAgreeToTerms;

    /**
     * Raised by setters and lowered by clearTriggers. They are not parceled, so a restored model
     * starts with all of them false.
     */
    private boolean triggerFocusChange;
    private boolean triggerToggleInvalidPasswordMessage;
    private boolean triggerToggleLoading;
    private boolean triggerInfoDialog;
    private boolean triggerErrorDialog;

    public SignInModel()
    {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    SignInModel(Parcel in)
    {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here instead
        // of falling back to WELCOME.
        state = SignInState.values()[in.readInt()];
        userEmail = in.readString();
        username = in.readString();
        referrer = in.readString();
        checkmarkState = GridUsernameCheckmarkState.values()[in.readInt()];
        emailCheckmarkState = in.readInt();
        // Booleans go through the parcel as ints, and any nonzero value reads back as true.
        submitEnabled = in.readInt() != 0;
        userAgreedToTerms = in.readInt() != 0;
        hasValidUserName = in.readInt() != 0;
        // Fields not read here keep their initializer values: userPassword "", loading false,
        // focusedField FocusedField.NONE, showInvalidPasswordMessage false.
        showIntroText = in.readInt() != 0;
    }

    //region getters and setters

    public SignInState getState()
    {
        return state;
    }

    public void setState(SignInState state)
    {
        this.state = state;
        present();
    }

    /**
     * Back to the email step: the password, grid username and terms choice are forgotten.
     */
    public void resetWelcomeState()
    {
        // The email and its checkmark are kept, so the user returns to the email step with what
        // they typed.
        userPassword = "";
        username = "";
        checkmarkState = GridUsernameCheckmarkState.NONE;
        userAgreedToTerms = false;
        hasValidPassword = false;
        hasValidUserName = false;
        showAgreeToTerms = false;
        showPasswordText = false;
        showPasswordStrengthIndicator = false;
        showInvalidPasswordMessage = false;
        // Raised even though the message flag is now false, so the view applies the hidden state
        // of the invalid-password message.
        triggerToggleInvalidPasswordMessage = true;
        present();
    }

    public String getUserEmail()
    {
        return userEmail;
    }

    public void setUserEmail(String userEmail)
    {
        this.userEmail = userEmail;
        present();
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    public void setUserPassword(String userPassword)
    {
        this.userPassword = userPassword;
        present();
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
        present();
    }

    public String getReferrer()
    {
        return referrer;
    }

    public void setReferrer(String referrer)
    {
        // The only setter that does not call present(), so changing the referrer causes no redraw.
        this.referrer = referrer;
    }

    public int getEmailCheckmarkState()
    {
        return emailCheckmarkState;
    }

    public void setEmailCheckmarkState(int emailCheckmarkState)
    {
        this.emailCheckmarkState = emailCheckmarkState;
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

    public boolean isLoading()
    {
        return loading;
    }

    /**
     * Raises the loading trigger on every call, so the view reapplies the spinner state.
     */
    public void setIsLoading(boolean loading)
    {
        this.loading = loading;
        // Raised whether or not the value changed. Two calls with true both fire the trigger.
        triggerToggleLoading = true;
        present();
    }

    public String getErrorString()
    {
        return errorString;
    }

    public void setErrorString(String errorString)
    {
        this.errorString = errorString;
        // The dialog is triggered even for an empty string, so the caller decides whether there is
        // anything to show.
        triggerErrorDialog = true;
        present();
    }

    public String getInfoMessageString()
    {
        return infoMessageString;
    }

    public void setInfoMessageString(String infoMessageString)
    {
        this.infoMessageString = infoMessageString;
        triggerInfoDialog = true;
        present();
    }

    /**
     * One of the FocusedField values.
     */
    public int getFocusedField()
    {
        return focusedField;
    }

    public void setFocusedField(int focusedField)
    {
        this.focusedField = focusedField;
        // Raised even when the same field is set again, so the view can request focus again.
        triggerFocusChange = true;
        present();
    }

    public boolean shouldShowIntroText()
    {
        return showIntroText;
    }

    public void setShowIntroText(boolean showIntroText)
    {
        this.showIntroText = showIntroText;
        present();
    }

    public boolean shouldShowInvalidPasswordMessage()
    {
        return showInvalidPasswordMessage;
    }

    public void setShowInvalidPasswordMessage(boolean showInvalidPasswordMessage)
    {
        this.showInvalidPasswordMessage = showInvalidPasswordMessage;
        triggerToggleInvalidPasswordMessage = true;
        present();
    }

    public boolean shouldShowPasswordStrengthIndicator()
    {
        return showPasswordStrengthIndicator;
    }

    public void setShowPasswordStrengthIndicator(boolean showPasswordStrengthIndicator)
    {
        this.showPasswordStrengthIndicator = showPasswordStrengthIndicator;
        present();
    }

    public boolean shouldShowPasswordText()
    {
        return showPasswordText;
    }

    public void setShowPasswordText(boolean showPasswordText)
    {
        this.showPasswordText = showPasswordText;
        present();
    }

    public boolean isUserAgreedToTerms()
    {
        return userAgreedToTerms;
    }

    public void setUserAgreedToTerms(boolean userAgreedToTerms)
    {
        this.userAgreedToTerms = userAgreedToTerms;
        present();
    }

    public boolean hasValidPassword()
    {
        return hasValidPassword;
    }

    public void setHasValidPassword(boolean hasValidPassword)
    {
        this.hasValidPassword = hasValidPassword;
        // Does not recompute showAgreeToTerms. Call showAgreeToTermsIfValid after changing either
        // validity flag.
        present();
    }

    public void setHasValidUserName(boolean hasValidUserName)
    {
        this.hasValidUserName = hasValidUserName;
        present();
    }

    /**
     * The terms choice is offered once both the new password and the grid username are valid.
     */
    public void showAgreeToTermsIfValid()
    {
        // Example: after setHasValidPassword(true) while hasValidUserName is still false, this
        // gives false. Once setHasValidUserName(true) runs and this is called again, it gives
        // true.
        showAgreeToTerms = hasValidPassword && hasValidUserName;
        present();
    }

    public boolean shouldShowAgreeToTerms()
    {
        return showAgreeToTerms;
    }

    public boolean getTriggerFocusChange()
    {
        return triggerFocusChange;
    }

    public boolean getTriggerToggleInvalidPasswordMessage()
    {
        return triggerToggleInvalidPasswordMessage;
    }

    public boolean getTriggerToggleLoading()
    {
        return triggerToggleLoading;
    }

    public boolean getTriggerInfoDialog()
    {
        return triggerInfoDialog;
    }

    public boolean getTriggerErrorDialog()
    {
        return triggerErrorDialog;
    }

    //endregion

    @Override
    public void clearTriggers()
    {
        // Only the one-shot triggers are reset. The values and show flags they refer to are left
        // as they are.
        triggerFocusChange = false;
        triggerToggleInvalidPasswordMessage = false;
        triggerToggleLoading = false;
        triggerInfoDialog = false;
        triggerErrorDialog = false;
    }

    @Override
    public synchronized void writeToParcel(Parcel parcel, int flags)
    {
        // The write order must match the read order in SignInModel(Parcel in) field by field.
        // Swapping two writes makes the values land in the wrong fields.
        parcel.writeInt(state.ordinal());
        // userPassword is left out, so a restored model always has an empty password.
        parcel.writeString(userEmail);
        parcel.writeString(username);
        parcel.writeString(referrer);
        parcel.writeInt(checkmarkState.ordinal());
        parcel.writeInt(emailCheckmarkState);
        parcel.writeInt(submitEnabled ? 1 : 0);
        parcel.writeInt(userAgreedToTerms ? 1 : 0);
        parcel.writeInt(hasValidUserName ? 1 : 0);
        parcel.writeInt(showIntroText ? 1 : 0);
    }
}

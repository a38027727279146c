/*
 * Wraps the user-account endpoints under the base API URL's 2.0/users path. Each request method
 * builds its parameters and wraps the caller's interface and context in a listener object. It then
 * hands the request to NetworkTaskWrapper. The matching static OnComplete and OnError methods turn
 * a JSON body or a NetworkResult into a response code and a localized message for that interface.
 * createNewUser stores the returned access token, and the authenticated calls read it back from
 * VscoSecure. When no token is stored, those calls report failure at once without sending
 * anything.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.sync.SyncState;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;
import com.galledor.cam.utility.SitesNetworkController;
import com.galledor.cam.utility.VscoSecure;

import java.util.HashMap;

import com.galledor.cam.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNetworkController {
    static final String TAG = UserNetworkController.class.getSimpleName();

    public static void createNewUser(final Context context,
                                     final String username,
                                     final String password,
                                     String firstName,
                                     String lastName,
                                     String twitter,
                                     final NewUserAuthInterface callback) {
        // username, password and the fixed source value "gridmanager" are always sent. The
        // optional fields below are added only when non-null and non-empty, so a blank first name
        // leaves the key out entirely.
        HashMap<String, String> values = new HashMap<>();
        values.put("username", username);
        values.put("password", password);
        values.put("source", "gridmanager");

        if (firstName != null && !firstName.isEmpty()) {
            values.put("first_name", firstName);
        }

        if (lastName != null && !lastName.isEmpty()) {
            values.put("last_name", lastName);
        }

        if (twitter != null && !twitter.isEmpty()) {
            values.put("twitter", twitter);
        }

        OnCompleteListener listener = new NewUserAuthCallback(callback, context);
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/users";
        // Unlike the later post and get calls, no auth token is passed: this request is the one
        // that yields the token.
        NetworkTaskWrapper.postMediaRead(url, listener, values);
    }

    /* Implementation of the complete listener */
    public static void onNewUserComplete(JSONObject jSONObject,
                                         NewUserAuthInterface callback,
                                         Context context) {
        try {
            // getString throws JSONException when access_token is absent, which skips AUTH_OK and
            // reports AUTH_FAIL through onNewUserParseError. The stored token is what
            // resendVerificationEmail, updateProfileData and getUser later read.
            VscoSecure.setAuthToken(context, jSONObject.getString("access_token"));
            callback.onComplete(NewUserAuthInterface.AuthCode.AUTH_OK, null);

        } catch (JSONException e) {
            onNewUserParseError(e, jSONObject, callback, context);
        }
    }

    /* Implementation of the error listener */
    public static void onNewUserError(NetworkResult result,
                                      JSONObject jSONObject,
                                      NewUserAuthInterface callback,
                                      Context context) {
        // A transport failure gets the network-failed message; any other result, such as a non-200
        // reply, gets the create-account-failed message.
        if (result == NetworkResult.ERROR_IO) {
            callback.onComplete(NewUserAuthInterface.AuthCode.AUTH_FAIL,
                    context.getResources().getString(R.string.login_error_network_failed));
        } else {
            try {
                // A null body logs an empty string. A body without errorType throws before the
                // callback below runs, so onNewUserParseError reports AUTH_FAIL in its place and
                // the caller still hears back once.
                C.e(TAG, String.format("There was an API error returned from the " +
                        "network request: %s", jSONObject == null ? "" :
                        jSONObject.getString("errorType")));
                callback.onComplete(NewUserAuthInterface.AuthCode.AUTH_FAIL,
                        context.getResources().getString(R.string.login_error_create_account_failed));
            } catch (JSONException e) {
                onNewUserParseError(e, jSONObject, callback, context);
            }
        }
    }

    public static void checkEmail(Context context,
                                  String email,
                                  CheckEmailInterface callback) {
        HashMap<String, String> values = new HashMap<>();
        // The email goes through urlFormatParameterForGET before it is put in the map, whereas
        // createNewUser and updateProfileData put their values in as given.
        values.put("email", NetworkUtils.urlFormatParameterForGET(email));

        OnCompleteListener listener = new CheckEmailCallback(callback, context);
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/users/email";
        NetworkTaskWrapper.getMediaRead(url, listener, values);
    }

    public static void checkEmailOnComplete(JSONObject jSONObject,
                                            CheckEmailInterface callback,
                                            Context context) {
        try {
            // A missing email_status throws and ends in ERROR. A present value other than exactly
            // "has_account" reports EMAIL_NOT_FOUND, so an unexpected status is treated as no
            // account.
            String emailStatus = jSONObject.getString("email_status");
            if (emailStatus.equals("has_account")) {
                callback.onComplete(CheckEmailInterface.ResponseCode.EMAIL_OK, null);
            } else {
                callback.onComplete(CheckEmailInterface.ResponseCode.EMAIL_NOT_FOUND, null);
            }
        } catch (JSONException e) {
            onCheckEmailParseError(jSONObject, callback, context);
        }
    }

    /**
     * No NetworkResult is taken, so transport failures and API errors alike report ERROR with the
     * network-failed message.
     */
    public static void checkEmailOnError(JSONObject jSONObject,
                                         CheckEmailInterface callback,
                                         Context context) {
        try {
            // A null body logs an empty string. A body missing errorType skips the callback below,
            // and onCheckEmailParseError sends the same ERROR code and message instead.
            C.e(TAG, String.format("There was an API error returned from the " +
                    "network request: %s", jSONObject == null ? "" :
                    jSONObject.getString("errorType")));
            callback.onComplete(CheckEmailInterface.ResponseCode.ERROR,
                    context.getResources().getString(R.string.login_error_network_failed));
        } catch (JSONException e) {
            onCheckEmailParseError(jSONObject, callback, context);
        }
    }

    /**
     * Reached only from a JSONException thrown by getString on a non-null object, so toString
     * below has an object to print. Unlike onNewUserParseError, it logs without the exception.
     */
    private static void onCheckEmailParseError(JSONObject jSONObject,
                                               CheckEmailInterface callback,
                                               Context context) {
        C.e(TAG, String.format("Error fetching the expected values from the JSON " +
                "return object: %s", jSONObject.toString()));
        callback.onComplete(
                CheckEmailInterface.ResponseCode.ERROR,
                context.getResources().getString(R.string.login_error_network_failed));
    }

    /**
     * Logs with the exception attached and answers AUTH_FAIL with the create-account-failed
     * message, whichever field was missing.
     */
    private static void onNewUserParseError(JSONException e,
                                            JSONObject jSONObject,
                                            NewUserAuthInterface callback,
                                            Context context) {
        C.exe(TAG, String.format("Error fetching the expected values from the JSON " +
                "return object: %s", jSONObject.toString()), e);
        callback.onComplete(NewUserAuthInterface.AuthCode.AUTH_FAIL,
                context.getResources().getString(R.string.login_error_create_account_failed));
    }

    public static void sendResetPasswordEmail(final Context context,
                                              String email,
                                              final GridManager.NetworkRequestInterface callback) {
        HashMap<String, String> values = new HashMap<>();
        // Formatted the same way as in checkEmail; no auth token is passed with this request.
        values.put("email", NetworkUtils.urlFormatParameterForGET(email));

        OnCompleteListener listener = new ResetPasswordEmailCallback(callback, context);
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/users/forgotpassword";
        NetworkTaskWrapper.getMediaRead(url, listener, values);
    }

    public static void sendResetPasswordEmailOnComplete(GridManager.NetworkRequestInterface callback,
                                                        Context context) {
        // The response body is not read: reaching this handler alone yields OK with the email-sent
        // message.
        callback.onResponse(
                GridManager.NetworkRequestInterface.ResponseCode.OK,
                context.getResources().getString(R.string.login_forgot_password_email_sent));
    }

    public static void sendResetPasswordEmailOnError(JSONObject jSONObject,
                                                     GridManager.NetworkRequestInterface callback,
                                                     Context context) {
        // Without a body there is no errorType to read, so this reports the generic network
        // failure and returns before getString.
        if (jSONObject == null) {
            callback.onResponse(
                    GridManager.NetworkRequestInterface.ResponseCode.FAIL,
                    context.getResources().getString(R.string.login_error_network_failed));
            return;
        }

        try {
            String errorType = jSONObject.getString("errorType");
            C.e(TAG, String.format("There was an API error returned from the " +
                    "network request: %s", errorType));

            // Only the exact errorType "invalid_email" gets the not-an-email message; every other
            // type falls back to the network-failed text.
            if (errorType.equals("invalid_email")) {
                //use custom message for invalid email
                callback.onResponse(
                        GridManager.NetworkRequestInterface.ResponseCode.FAIL,
                        context.getResources().getString((R.string.forgot_password_not_an_email_error)));
            } else {
                callback.onResponse(
                        GridManager.NetworkRequestInterface.ResponseCode.FAIL,
                        context.getResources().getString(R.string.login_error_network_failed));
            }
        } catch (JSONException e) {
            // A body lacking errorType also reports FAIL with the network-failed message.
            C.e(TAG, String.format("Error fetching the expected values from the JSON " +
                    "return object: %s", jSONObject.toString()));
            callback.onResponse(
                    GridManager.NetworkRequestInterface.ResponseCode.FAIL,
                    context.getResources().getString(R.string.login_error_network_failed));
        }
    }

    public static void resendVerificationEmail(final Context context,
                                               final GridManager.NetworkRequestInterface callback) {
        // Read on each call, so a token stored by createNewUser just before is picked up.
        String authToken = VscoSecure.getAuthToken(context);
        // Without a token no request is sent; the caller gets FAIL and the send-email-failed
        // message straight away.
        if (authToken == null) {
            C.e(TAG, "resendVerification was called before the user's authToken was established.");
            callback.onResponse(
                    GridManager.NetworkRequestInterface.ResponseCode.FAIL,
                    context.getString(R.string.login_error_send_email_failed));
            return;
        }

        OnCompleteListener listener = new ResendVerificationCallback(callback, context);
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/users/resendwelcome";
        NetworkTaskWrapper.get(url, listener, authToken, null);
    }

    public static void resendVerificationEmailOnComplete(GridManager.NetworkRequestInterface callback) {
        // The response body is ignored and the message is null, so callers have no server text to
        // show on success.
        callback.onResponse(
                GridManager.NetworkRequestInterface.ResponseCode.OK,
                null
        );
    }

    public static void resendVerificationEmailOnError(JSONObject jSONObject,
                                                      Context context,
                                                      GridManager.NetworkRequestInterface callback) {
        try {
            // A null body formats as "null" in the log, because %s prints a null argument as that
            // word. Errors here are only logged, and every path falls through to the same FAIL
            // callback below.
            String errorTypes = jSONObject == null ? null : jSONObject.getString("errorType");
            C.e(TAG, String.format("There was an API error returned from resendVerification: %s",
                    errorTypes));
        } catch (JSONException e) {
            C.e(TAG, String.format("Error getting values from JSON in resendVerification: %s",
                    jSONObject.toString()));
        }

        callback.onResponse(
                GridManager.NetworkRequestInterface.ResponseCode.FAIL,
                context.getString(R.string.login_error_send_email_failed));
    }

    public static void updateProfileData(final Context context,
                                         String firstName,
                                         String lastName,
                                         String email,
                                         String twitter,
                                         String gridName,
                                         final GridManager.SaveDataInterface callback) {
        String authToken = VscoSecure.getAuthToken(context);
        // A missing token is reported with the "null_json" code, the same one
        // updateProfileDataOnError sends for a missing body, so callers cannot tell these two
        // cases apart.
        if (authToken == null) {
            C.e(TAG, "updateProfileData was called before the user's authToken was established.");
            callback.onFailure("null_json");
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        // Each field is sent only when non-null. Unlike createNewUser, an empty string is still
        // sent: for example, twitter "" puts the key with an empty value.
        if (firstName != null) {
            values.put("firstname", firstName);
        }
        if (lastName != null) {
            values.put("lastname", lastName);
        }
        if (email != null) {
            values.put("email", email);
        }
        if (twitter != null) {
            values.put("twitter", twitter);
        }

        OnCompleteListener listener = new UpdateProfileCallback(callback, context);
        // gridName becomes the last path segment rather than a posted value; for example, "abc"
        // yields the base URL plus "2.0/users/abc".
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/users/" + gridName;
        NetworkTaskWrapper.post(url, listener, authToken, values);
    }

    public static void updateProfileDataOnComplete(JSONObject jSONObject,
                                                   GridManager.SaveDataInterface callback,
                                                   Context context) {
        // Read before any cached field is written below.
        boolean isSyncUserLoggedIn = SyncState.isSyncUserLoggedIn(context);
        try {
            // All JSON reads come before the first cache write. A missing user object or email
            // therefore throws before anything is stored, and the caller gets "JSONException".
            JSONObject userObject = jSONObject.getJSONObject("user");
            String firstName = GridManager.getStringSafe(userObject, "first_name");
            String lastName = GridManager.getStringSafe(userObject, "last_name");
            String email = userObject.getString("email");
            String twitter = GridManager.getStringSafe(userObject, "twitter");

            // Cache the user's data.
            AccountSettings.setFirstName(GridManager.htmlDecode(firstName), context);
            // Names are HTML-decoded before caching, while email and twitter are stored as
            // received.
            AccountSettings.setLastName(GridManager.htmlDecode(lastName), context);
            AccountSettings.setEmail(email, context);
            AccountSettings.setTwitter(twitter, context);

            // Turn on sync if this is the first verified user to sign in.
            if (isSyncUserLoggedIn) {
                // Runs only when isSyncUserLoggedIn was true at the start of this method.
                SyncState.turnOnSyncIfFirstVerifiedUserSignedIn(context);
            }

            callback.onSuccess();
        } catch (JSONException e) {
            C.e(TAG, String.format("Error getting values from JSON in updateProfileData: %s\n%s",
                    e.getMessage(),
                    jSONObject.toString()));
            callback.onFailure("JSONException");
        }
    }

    public static void updateProfileDataOnError(NetworkResult result,
                                                JSONObject jSONObject,
                                                GridManager.SaveDataInterface callback) {
        try {
            // The failure string is the server's errorType, passed through unchanged for callers
            // such as ProfileSaveCallback to match. A missing body yields "null_json", and a body
            // without errorType yields "JSONException".
            if (jSONObject == null) {
                callback.onFailure("null_json");
            } else {
                // Logging happens only for ERROR_NON_200, but errorType is forwarded as the
                // failure code whatever the result type.
                if (result == NetworkResult.ERROR_NON_200) {
                    C.e(TAG, String.format("There was an API error returned from updateProfileData: %s",
                            jSONObject.getString("errorType")));
                }

                callback.onFailure(jSONObject.getString("errorType"));
            }
        } catch (JSONException e) {
            // jSONObject is non-null here, because the null branch never calls getString.
            C.e(TAG, String.format("Error getting values from JSON in updateProfileData: %s\n%s",
                    e.getMessage(),
                    jSONObject.toString()));
            callback.onFailure("JSONException");
        }
    }

    public static void getUser(final Context context,
                               final GetUserDataInterface callback) {
        C.i(TAG, "Calling getUser.");
        String authToken = VscoSecure.getAuthToken(context);
        // No token means USER_FAIL with null user data, and no request is sent.
        if (authToken == null) {
            C.e(TAG, "getUser was called before the user's authToken was established.");
            callback.onResponse(GetUserDataInterface.ResponseCode.USER_FAIL, null);
            return;
        }

        OnCompleteListener listener = new GetUserDataCallback(callback, context);
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/users";
        NetworkTaskWrapper.get(url, listener, authToken, null);
    }

    public static void getUserOnFailure(NetworkResult networkResult,
                                        JSONObject jSONObject,
                                        GetUserDataInterface callback) {
        // The NetworkResult is checked before the body, so ERROR_IO or MAINTENANCE_MODE wins even
        // when a JSON body is present. Only other results look at the body.
        if (networkResult == NetworkResult.ERROR_IO) {
            callback.onResponse(GetUserDataInterface.ResponseCode.CONNECTION_FAIL, null);
        } else if (networkResult == NetworkResult.MAINTENANCE_MODE) {
            callback.onResponse(GetUserDataInterface.ResponseCode.MAINTENANCE_MODE, null);
        } else if (jSONObject == null) {
            callback.onResponse(GetUserDataInterface.ResponseCode.USER_FAIL, null);
        } else {
            // errorType is only logged; whether it is present or not, the caller gets USER_FAIL.
            try {
                C.e(TAG, String.format("There was an API error returned from getUserData: %s",
                        jSONObject.getString("errorType")));
            } catch (JSONException e) {
                C.e(TAG, String.format("Error getting values from JSON in getUserData: %s",
                        jSONObject.toString()));
            }
            callback.onResponse(GetUserDataInterface.ResponseCode.USER_FAIL, null);
        }
    }

    /* Parses the user data and goes on to fetch the user's grid data */
    static void getUserOnComplete(JSONObject jSONObject,
                                  GetUserDataInterface callback,
                                  Context context) {
        C.i(TAG, "getUser returned with: " + jSONObject.toString());
        try {
            // A JSONException from UserData.parseUserData reports USER_FAIL. A successful parse
            // hands the callback and the parsed data to SitesNetworkController.getGridData, so
            // this method sends no response on that path.
            SitesNetworkController.getGridData(context, callback, UserData.parseUserData(jSONObject));
        } catch (JSONException e) {
            C.e(TAG, String.format("Error getting values from JSON in getUserData: %s",
                    jSONObject.toString()));
            callback.onResponse(GetUserDataInterface.ResponseCode.USER_FAIL, null);
        }
    }

    public interface CheckEmailInterface {

        /* This method is called when a checkEmail call completes */
        void onComplete(ResponseCode code, String message);

        /* An enum that encapsulates the response code from the checkEmail call */
        enum ResponseCode {
            /**
             * checkEmailOnComplete sends EMAIL_OK only for the status "has_account".
             * EMAIL_NOT_FOUND covers any other status, and ERROR covers failed requests and
             * unreadable bodies.
             */
            EMAIL_OK,
            EMAIL_NOT_FOUND,
            ERROR
        }
    }

    public interface GetUserDataInterface {

        /* This method is called when the getUserData network call is completed */
        void onResponse(ResponseCode code, UserData userData);

        /* An enum that encapsulates the response code from the getUserData call */
        enum ResponseCode {
            /**
             * This class itself sends only USER_FAIL, CONNECTION_FAIL and MAINTENANCE_MODE; OK and
             * GRID_FAIL do not come from any method here.
             */
            OK,
            USER_FAIL,
            GRID_FAIL,
            CONNECTION_FAIL,
            MAINTENANCE_MODE
        }
    }

    public interface NewUserAuthInterface {

        /* This method is called when a createNewUser network call completes */
        void onComplete(AuthCode code, String message);

        enum AuthCode {
            AUTH_OK,
            /**
             * No method in this class reports AUTH_DUPLICATE; every failed create arrives as
             * AUTH_FAIL.
             */
            AUTH_DUPLICATE,
            AUTH_FAIL
        }
    }
}

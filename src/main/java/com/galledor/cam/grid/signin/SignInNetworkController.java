/*
 * Sends the account requests of the sign-in flow through a retrofit endpoint proxy that is built
 * anew for each call. Each public method gets that proxy for the given Context and adds the fixed
 * form values a request needs. Requests that act for an existing account also get an Authorization
 * header built from the stored auth token. The caller's raw Callback is handed to retrofit
 * unchanged, so the caller must pass one that reads the response type the endpoint declares. The
 * class keeps no state between calls.
 */
package com.galledor.cam.grid.signin;

import android.content.Context;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.VsnUtil;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.network.ApiResponse;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.VscoSecure;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The account calls of the sign-in screens (check email, log in, sign up, create a grid, check a
 * grid name, forgot password, verification mail, change email, read the user). Each call is sent
 * on the API host and answers the given retrofit Callback on the main thread with one of the
 * response types below; failures carry an ApiResponse body.
 */
public class SignInNetworkController {

    /**
     * The retrofit endpoint for the sign-in calls.
     */
    interface SignInEndpoint {
        /**
         * The email is sent as a query parameter and no Authorization header is added.
         */
        @GET("/2.0/users/email")
        void checkEmail(@Query("email") String email, Callback<UserEmailApiResponse> callback);

        /**
         * Form-encoded OAuth password grant; logInAuthorize fills the grant type, and the token
         * comes back in access_token.
         */
        @FormUrlEncoded
        @POST("/2.0/oauth/passwordgrant")
        void logInAuthorize(@Field("username") String email, @Field("password") String password,
                            @Field("grant_type") String grantType,
                            Callback<OAuthPasswordGrantApiResponse> callback);

        /**
         * Form-encoded account creation with no auth header; createNewUser fills source with a
         * fixed value.
         */
        @FormUrlEncoded
        @POST("/2.0/users")
        void createNewUser(@Field("email") String email, @Field("password") String password,
                           @Field("source") String source, Callback<CreateUserApiResponse> callback);

        /**
         * Creates a grid under the given subdomain for the account named by the header; brand is
         * sent as the int passed in.
         */
        @FormUrlEncoded
        @POST("/2.0/sites")
        void createNewGrid(@Header("Authorization") String authHeader, @Field("subdomain") String username,
                           @Field("brand") int isBrand, Callback<ApiResponse> callback);

        /**
         * A GET whose answer reports availability in the int field of SiteAvailableApiResponse.
         */
        @GET("/2.0/sites/available")
        void checkGridUsernameAvailable(@Header("Authorization") String authHeader,
                                        @Query("subdomain") String username,
                                        Callback<SiteAvailableApiResponse> callback);

        @GET("/2.0/users/forgotpassword")
        void sendForgotPasswordEmail(@Query("email") String email, Callback<ApiResponse> callback);

        /**
         * Takes only the header, so the mail goes to the account that the token belongs to.
         */
        @GET("/2.0/users/resendwelcome")
        void resendVerificationEmail(@Header("Authorization") String authHeader,
                                     Callback<ApiResponse> callback);

        /**
         * userId fills the {userId} path segment; email is the only form field sent, so this
         * request can change nothing else.
         */
        @FormUrlEncoded
        @POST("/2.0/users/{userId}")
        void changeUserProperties(@Header("Authorization") String authHeader, @Path("userId") String userId,
                                  @Field("email") String email, Callback<ApiResponse> callback);

        @GET("/2.0/users")
        void getUser(@Header("Authorization") String authHeader, Callback<GetUserApiResponse> callback);
    }

    /**
     * email_status is "has_account" or "no_account".
     */
    public static class UserEmailApiResponse extends ApiResponse {
        public String email_status;
    }

    public static class OAuthPasswordGrantApiResponse extends ApiResponse {
        public String access_token;
    }

    public static class CreateUserApiResponse extends ApiResponse {
        public String access_token;
    }

    /**
     * available is 1 when the grid name can be taken, else 0.
     */
    public static class SiteAvailableApiResponse extends ApiResponse {
        public int available;
    }

    public static class GetUserApiResponse extends ApiResponse {
        public boolean email_validated;
    }

    public SignInNetworkController() {
    }

    /**
     * Looks up the rest adapter for the base API URL in the application's cache and creates a new
     * endpoint proxy from it; nothing is kept on this class, so every request does this lookup
     * again.
     */
    private static SignInEndpoint getEndpoint(Context context) {
        RestAdapterCache restAdapterCache = VscoCamApplication.applicationComponent.getRestAdapterCache();
        return restAdapterCache.get(NetworkUtils.getBaseApiUrl(context)).create(SignInEndpoint.class);
    }

    /**
     * Reads the auth token stored for this context on each request, so a token saved after an
     * earlier call is used by the next one.
     */
    private static String getAuthHeader(Context context) {
        return VsnUtil.getAuthHeader(VscoSecure.getAuthToken(context));
    }

    /**
     * The raw Callback is passed where a typed one is expected, which is why the unchecked warning
     * is suppressed; the callback must read UserEmailApiResponse.
     */
    @SuppressWarnings("unchecked")
    public void checkEmail(Context context, String email, Callback callback) {
        getEndpoint(context).checkEmail(email, callback);
    }

    /**
     * The grant type is always the literal "password".
     */
    @SuppressWarnings("unchecked")
    public void logInAuthorize(Context context, String email, String password, Callback callback) {
        getEndpoint(context).logInAuthorize(email, password, "password", callback);
    }

    /**
     * The source field is always the literal "gridmanager".
     */
    @SuppressWarnings("unchecked")
    public void createNewUser(Context context, String email, String password, Callback callback) {
        getEndpoint(context).createNewUser(email, password, "gridmanager", callback);
    }

    /**
     * Creates a non-brand grid by passing 0 as isBrand to the overload below.
     */
    public void createNewGrid(Context context, String username, Callback callback) {
        createNewGrid(context, username, 0, callback);
    }

    /**
     * isBrand is 1 for a brand grid, else 0.
     */
    @SuppressWarnings("unchecked")
    public void createNewGrid(Context context, String username, int isBrand, Callback callback) {
        getEndpoint(context).createNewGrid(getAuthHeader(context), username, isBrand, callback);
    }

    @SuppressWarnings("unchecked")
    public void checkGridUsernameAvailable(Context context, String username, Callback callback) {
        getEndpoint(context).checkGridUsernameAvailable(getAuthHeader(context), username, callback);
    }

    @SuppressWarnings("unchecked")
    public void sendForgotPasswordEmail(Context context, String email, Callback callback) {
        getEndpoint(context).sendForgotPasswordEmail(email, callback);
    }

    @SuppressWarnings("unchecked")
    public void resendVerificationEmail(Context context, Callback callback) {
        getEndpoint(context).resendVerificationEmail(getAuthHeader(context), callback);
    }

    @SuppressWarnings("unchecked")
    public void changeUserProperties(Context context, String userId, String email, Callback callback) {
        getEndpoint(context).changeUserProperties(getAuthHeader(context), userId, email, callback);
    }

    /**
     * Reads the signed-in user; CheckActivationCallback looks at email_validated.
     */
    @SuppressWarnings("unchecked")
    public void getUser(Context context, Callback callback) {
        getEndpoint(context).getUser(getAuthHeader(context), callback);
    }
}

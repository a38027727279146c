package co.galledor.vsn.api;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.ChangePasswordApiResponse;
import co.galledor.vsn.response.UserProfilePropertiesApiResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps the user profile and password endpoints. Each call runs the request on the io scheduler
 * and delivers its callbacks on the Android main thread.
 */
public class UsersApi extends VsnApi<UsersApi.UsersEndpoint>
{
    /**
     * The Retrofit endpoint interface for the user calls. The subscription is handled by
     * the {@link VsnApi} class.
     */
    public interface UsersEndpoint
    {
        /**
         * The params map becomes the form-encoded body, so only keys present in the map are sent.
         */
        @POST("/2.0/users/{userId}")
        @FormUrlEncoded
        Observable<UserProfilePropertiesApiResponse> updateUserProfileProperties(
                @Header("Authorization") String authHeader,
                @Path("userId") String userId,
                 @FieldMap Map<String, String> params
        );

        /**
         * All three password fields travel as form fields in the POST body.
         */
        @POST("/2.0/users/changepassword")
        @FormUrlEncoded
        Observable<ChangePasswordApiResponse> changePassword(
                @Header("Authorization") String authHeader,
                @Field("current_pass") String currentPassword,
                @Field("new_pass") String newPassword,
                @Field("confirm_pass") String confirmNewPassword);
    }

    public UsersApi(RestAdapterCache restAdapterCache)
    {
        super(restAdapterCache);
    }

    /**
     * Calls: POST 2.0/users/{userId}
     * <p/>
     * Update the profile's name, email and Twitter handle. Null values are not sent.
     *
     * @param authToken        the auth token
     * @param userId           the userId to update profile properties for
     * @param firstName        the first name
     * @param lastName         the last name
     * @param email            the email address
     * @param twitter          the Twitter handle
     * @param successCallback  called on success.
     * @param errorCallback    called on error.
     */
    public void updateUserProfileProperties(
            String authToken,
            String userId,
            String firstName,
            String lastName,
            String email,
            String twitter,
            VsnSuccess<UserProfilePropertiesApiResponse> successCallback,
            VsnError errorCallback)
    {
        // Only non-null arguments are added, so a null leaves that form field out of the request.
        // An empty string is still sent as an empty value. With all four null, the body is empty.
        Map<String, String> params = new HashMap<>();
        if(firstName != null)
        {
            params.put("firstname", firstName);
        }
        if(lastName != null)
        {
            params.put("lastname", lastName);
        }
        if(email != null)
        {
            params.put("email", email);
        }
        if(twitter != null)
        {
            params.put("twitter", twitter);
        }
        // The raw token is turned into the Authorization header value here, not by the callers.
        String authHeader = VsnUtil.getAuthHeader(authToken);

        subscribe(getEndpoint().updateUserProfileProperties(authHeader, userId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, errorCallback));
    }

    /**
     * Calls: POST 2.0/users/changepassword
     * <p/>
     * Change the user's password.
     *
     * @param authToken           the auth token
     * @param currentPassword     the user's current password
     * @param newPassword         the user's new password
     * @param successCallback     called on success.
     * @param errorCallback       called on error.
     */
    public void changePassword(
            String authToken,
            String currentPassword,
            String newPassword,
            VsnSuccess<ChangePasswordApiResponse> successCallback,
            VsnError errorCallback)
    {
        String authHeader = VsnUtil.getAuthHeader(authToken);

        // The confirmation field always gets newPassword, so the two can never differ in the
        // request. Any check that the user typed the same password twice has to happen before this
        // call.
        subscribe(getEndpoint().changePassword(authHeader, currentPassword, newPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, errorCallback));
    }

    @Override
    protected Class<UsersEndpoint> getType()
    {
        return UsersEndpoint.class;
    }

    @Override
    protected Subdomain getSubdomain()
    {
        return Subdomain.API;
    }
}

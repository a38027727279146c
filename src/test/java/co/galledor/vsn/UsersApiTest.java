/*
 * Edits one new account through UsersApi. The sign-up reply supplies both the token and the user
 * id, the profile update sends a first and last name, and a password change follows using the
 * password set at sign-up. Both calls share the token, so the password change runs on the account
 * after its profile was updated.
 */
package co.galledor.vsn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.galledor.vsn.api.UsersApi;
import co.galledor.vsn.response.ChangePasswordApiResponse;
import co.galledor.vsn.response.UserProfilePropertiesApiResponse;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * Account edits: names sent as form fields come back as the stored profile (fields left null are
 * not sent and keep their value), and the password is changed with the current one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsersApiTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        VscoClient.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileAndPasswordAreUpdated() throws Exception {
        // signUpReply is used instead of signUp because the profile call needs user_id as well as
        // the token.
        JsonObject account = Replies.signUpReply("editor@example.com");
        String token = account.get("access_token").getAsString();
        UsersApi api = new UsersApi(new RestAdapterCache());

        AtomicReference<Object> profile = new AtomicReference<>();
        // Email is not among the names sent, so its value below shows that the whole stored
        // profile comes back, not only the fields sent.
        api.updateUserProfileProperties(token, account.get("user_id").getAsString(), "Ada", "Lane", null, null,
                Replies.<UserProfilePropertiesApiResponse>success(profile), Replies.error(profile));
        UserProfilePropertiesApiResponse.UserProfilePropertiesObject user =
                ((UserProfilePropertiesApiResponse) Replies.await(profile)).user;
        assertEquals("Ada", user.first_name);
        assertEquals("Lane", user.last_name);
        assertEquals("editor@example.com", user.email);

        AtomicReference<Object> password = new AtomicReference<>();
        // "secret1" is the password Replies.signUpReply sets at sign-up, so this change succeeds
        // only while those two values agree.
        api.changePassword(token, "secret1", "secret22", Replies.<ChangePasswordApiResponse>success(password),
                Replies.error(password));
        assertTrue(((ChangePasswordApiResponse) Replies.await(password)).isPasswordUpdated());
    }
}

package co.galledor.vsn;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.galledor.vsn.response.ApiResponse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

import retrofit.RetrofitError;

/** Test helpers: catch what a VsnApi call delivers on the main thread. */
final class Replies {

    /** Runs the main looper until the Rx chain has delivered its result there. */
    static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply", result.get());
        return result.get();
    }

    static <T extends ApiResponse> VsnSuccess<T> success(final AtomicReference<Object> result) {
        return new VsnSuccess<T>() {
            @Override
            public void call(T response) {
                result.set(response);
            }
        };
    }

    /** Keeps whatever error arrives: the ApiResponse of an HTTP error, or the throwable. */
    static VsnError error(final AtomicReference<Object> result) {
        return new VsnError() {
            @Override
            public void handleHttpError(ApiResponse response) {
                result.set(response);
            }

            @Override
            public void handleNetworkError(RetrofitError error) {
                result.set(error);
            }

            @Override
            public void handleUnexpectedError(Throwable error) {
                result.set(error);
            }
        };
    }

    /** Makes an account on the server stand-in (the sign-up screen's request) and returns its token. */
    static String signUp(String email) throws Exception {
        return signUpReply(email).get("access_token").getAsString();
    }

    /** The sign-up reply: access_token and user_id. */
    static JsonObject signUpReply(String email) throws Exception {
        return post("/2.0/users", null, "email=" + URLEncoder.encode(email, "UTF-8") + "&password=secret1&source=test");
    }

    /** Makes the user's grid (the create-grid screen's request) and returns its site id. */
    static String createGrid(String token, String subdomain) throws Exception {
        return post("/2.0/sites", token, "subdomain=" + subdomain)
                .getAsJsonObject("site").get("id").getAsString();
    }

    private static JsonObject post(String path, String token, String form) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://api.prod.example" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("Authorization", VsnUtil.getAuthHeader(token));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}

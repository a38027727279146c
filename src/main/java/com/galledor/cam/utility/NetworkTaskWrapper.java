/*
 * Chooses the task type by body: SimpleListenerNetworkTask when there is no body,
 * JsonListenerNetworkTask for a JSON body, and StreamListenerNetworkTask for form fields. Query
 * maps are encoded into the url. Form maps are copied into a HashMap. A null executor falls back
 * to the AsyncTask thread pool. The media-read methods always use their own token and ignore the
 * user. postSynchronous skips the async path and blocks the caller.
 */
package com.galledor.cam.utility;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import co.galledor.vsn.VsnUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Static entry points for the generic http client: each call builds a NetworkTaskInterface and
 * runs it on a NetworkRequestAsyncTask, reporting to an OnCompleteListener. A request made without
 * a user token is sent with the app's client token, since NetworkRequestAsyncTask sends nothing
 * without an Authorization header.
 */
public class NetworkTaskWrapper {
    private static final String CLIENT_AUTH_TOKEN = "YOUR_DEFAULT_AUTH_TOKEN";
    private static final String MEDIA_READ_AUTH_TOKEN = "YOUR_MEDIA_READ_AUTH_TOKEN";

    public interface OnCompleteListener {
        void onComplete(JSONObject json);

        void onError(NetworkTaskInterface.NetworkResult result, JSONObject json);
    }

    private NetworkTaskWrapper() {
    }

    /**
     * A null auth falls back to the client token. Any non-null token is passed through as given.
     */
    private static String authHeader(String auth) {
        return VsnUtil.getAuthHeader(auth == null ? CLIENT_AUTH_TOKEN : auth);
    }

    private static String withQuery(String url, Map<String, String> query) {
        // A null or empty query returns the url untouched, so no dangling '?' is appended.
        if (query == null || query.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // The first pair uses '&' when the url already has a query. Example: url "a?x=1" with {y:
        // "b c"} gives "a?x=1&y=b%20c". Pairs follow the map's iteration order.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            sb.append(separator).append(encodeOnce(entry.getKey())).append('=').append(encodeOnce(entry.getValue()));
            // Every pair after the first is joined with '&'.
            separator = '&';
        }
        return sb.toString();
    }

    /**
     * Encodes a query key or value, unless the caller has encoded it already (some do, with
     * NetworkUtils.urlFormatParameterForGET): an encoded value decodes to something else.
     */
    private static String encodeOnce(String value) {
        // A null key or value is written as an empty string, not as the text "null".
        if (value == null) {
            return "";
        }
        // Example: "a b" decodes to itself, so it is encoded as "a%20b". "a%20b" decodes to "a b",
        // which differs, so it is sent as is.
        return value.equals(Uri.decode(value)) ? Uri.encode(value) : value;
    }

    private static HashMap<String, String> toHashMap(Map<String, String> map) {
        // The copy means later changes to the caller's map do not reach the queued task. A null
        // map stays null.
        return map == null ? null : new HashMap<>(map);
    }

    private static void execute(NetworkTaskInterface task, Executor executor) {
        // With no executor given, requests run on the shared parallel pool rather than the serial
        // queue that plain execute() uses.
        new NetworkRequestAsyncTask().executeOnExecutor(executor == null ? AsyncTask.THREAD_POOL_EXECUTOR : executor, task);
    }

    public static void get(String url, OnCompleteListener listener, String auth, Map<String, String> query) {
        execute(new SimpleListenerNetworkTask(withQuery(url, query), authHeader(auth), NetworkTaskInterface.Method.GET, listener), null);
    }

    public static void get(String url, OnCompleteListener listener, String auth, Map<String, String> query, Executor executor) {
        execute(new SimpleListenerNetworkTask(withQuery(url, query), authHeader(auth), NetworkTaskInterface.Method.GET, listener), executor);
    }

    public static void getMediaRead(String url, OnCompleteListener listener, Map<String, String> query) {
        // The media-read token is used whoever is signed in, which is why this method has no auth
        // parameter.
        execute(new SimpleListenerNetworkTask(withQuery(url, query), VsnUtil.getAuthHeader(MEDIA_READ_AUTH_TOKEN), NetworkTaskInterface.Method.GET, listener), null);
    }

    public static void post(String url, OnCompleteListener listener, String auth) {
        execute(new SimpleListenerNetworkTask(url, authHeader(auth), NetworkTaskInterface.Method.POST, listener), null);
    }

    public static void post(String url, OnCompleteListener listener, JSONObject body) {
        // With no auth, the JSON post goes out with the client token.
        post(url, listener, body, null);
    }

    public static void post(String url, OnCompleteListener listener, JSONObject body, String auth) {
        execute(new JsonListenerNetworkTask(url, authHeader(auth), NetworkTaskInterface.Method.POST, body, listener), null);
    }

    public static void post(String url, OnCompleteListener listener, String auth, Map<String, String> form) {
        post(url, listener, auth, form, null);
    }

    public static void post(String url, OnCompleteListener listener, String auth, Map<String, String> form, Executor executor) {
        // Form posts use the stream task with the stream, names and JSON body all null.
        execute(new StreamListenerNetworkTask(toHashMap(form), url, authHeader(auth), NetworkTaskInterface.Method.POST,
                null, null, null, null, listener), executor);
    }

    public static void postMediaRead(String url, OnCompleteListener listener, Map<String, String> form) {
        execute(new StreamListenerNetworkTask(toHashMap(form), url, VsnUtil.getAuthHeader(MEDIA_READ_AUTH_TOKEN),
                NetworkTaskInterface.Method.POST, null, null, null, null, listener), null);
    }

    /**
     * Uploads the stream as a multipart part named partName, with the form fields, on the calling
     * thread.
     */
    public static Pair<JSONObject, NetworkTaskInterface.NetworkResult> postSynchronous(String url, String auth,
            Map<String, String> form, InputStream stream, String partName) {
        NetworkRequestAsyncTask request = new NetworkRequestAsyncTask();
        // postRequest is called directly, so this blocks the calling thread. A null form becomes
        // an empty map. partName serves as both the file name and the part name.
        JSONObject json = request.postRequest(url, form == null ? new HashMap<String, String>() : toHashMap(form),
                30000, authHeader(auth), NetworkTaskInterface.Method.POST, stream, partName, partName, null);
        // The result is read from the same request object after postRequest returns, and is paired
        // with its JSON.
        return new Pair<>(json, request.getNetResult());
    }

    public static void delete(String url, OnCompleteListener listener, String auth) {
        execute(new SimpleListenerNetworkTask(url, authHeader(auth), NetworkTaskInterface.Method.DELETE, listener), null);
    }

    public static void deleteWithBody(String url, OnCompleteListener listener, String auth, JSONObject body) {
        // Works like delete but carries a JSON body, so it uses the JSON task.
        execute(new JsonListenerNetworkTask(url, authHeader(auth), NetworkTaskInterface.Method.DELETE, body, listener), null);
    }
}

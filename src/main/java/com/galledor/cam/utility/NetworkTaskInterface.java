/*
 * Holds one http request as plain public fields: the url, form args, method, an optional
 * Authorization header, an optional upload stream with its file and part names, and an optional
 * JSON body. Subclasses implement onComplete to receive the outcome and the parsed JSON.
 */
package com.galledor.cam.utility;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;

/**
 * One request for NetworkRequestAsyncTask: what to send, and onComplete for the answer.
 */
public abstract class NetworkTaskInterface {
    /**
     * The 30-second default is applied by the field initializer and not by either constructor.
     * Since timeout is public, a caller can change it after construction.
     */
    private static final int DEFAULT_TIMEOUT_MS = 30000;

    public enum Method {GET, POST, DELETE}

    public enum NetworkResult {
        OK, ERROR_UNKNOWN, MAINTENANCE_MODE, ERROR_500_LEVEL, ERROR_NON_200, ERROR_RETURN,
        ERROR_CLIENT_PROTOCOL, ERROR_IO
    }

    public String url;
    public HashMap<String, String> args;
    public int timeout = DEFAULT_TIMEOUT_MS;
    public String authHeader;
    public Method method;
    public InputStream stream;
    public String streamName;
    public String streamParamName;
    public JSONObject inputJson;

    public NetworkTaskInterface(HashMap<String, String> args, String url, String authHeader, Method method,
                                InputStream stream, String streamName, String streamParamName) {
        // Requests without a JSON body pass null for inputJson.
        this(args, url, authHeader, method, stream, streamName, streamParamName, null);
    }

    public NetworkTaskInterface(HashMap<String, String> args, String url, String authHeader, Method method,
                                InputStream stream, String streamName, String streamParamName, JSONObject inputJson) {
        this.args = args;
        this.url = url;
        this.authHeader = authHeader;
        this.method = method;
        this.stream = stream;
        this.streamName = streamName;
        this.streamParamName = streamParamName;
        this.inputJson = inputJson;
    }

    /**
     * The json argument is passed on as received, so a subclass must not assume it is non-null.
     */
    public abstract void onComplete(NetworkResult result, JSONObject json);
}

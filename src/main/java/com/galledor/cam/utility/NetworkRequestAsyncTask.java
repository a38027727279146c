/*
 * Runs one HTTP request off the main thread using the fields of a NetworkTaskInterface, then
 * passes a result code and parsed JSON to that task's onComplete on the main thread. postRequest
 * builds a new Apache HTTP client for each call with the task's timeout. It then builds a DELETE,
 * GET or POST request with an optional JSON, form or multipart body, and sends it only when an
 * auth header is present. The response status and content type are mapped to a NetworkResult kept
 * in netResult, and a JSON body to the returned object.
 */
package com.galledor.cam.utility;

import android.os.AsyncTask;

import com.galledor.logging.C;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.NetworkTaskInterface.Method;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * Generic class to handle http requests
 */
public class NetworkRequestAsyncTask extends AsyncTask<NetworkTaskInterface, Void, Void> {
    private final static String TAG = NetworkRequestAsyncTask.class.getSimpleName();
    private JSONObject result;
    /**
     * This initial value is what onComplete receives when no branch sets it, for example when the
     * auth header is null.
     */
    private NetworkResult netResult = NetworkResult.ERROR_UNKNOWN;
    private NetworkTaskInterface task;

    @SuppressWarnings("deprecation")
    @Override
    protected Void doInBackground(final NetworkTaskInterface... params) {

        // Only the first task is used; any further params are ignored.
        task = params[0];
        // Both outcomes are kept in fields because doInBackground returns nothing; onPostExecute
        // reads them afterwards.
        result = postRequest(task.url, task.args, task.timeout, task.authHeader, task.method, task.stream, task.streamName, task.streamParamName, task.inputJson);
        return null;
    }

    @SuppressWarnings("deprecation")
    public JSONObject postRequest(String url, HashMap<String,String> in_data, int timeout, String authHeader, Method method, InputStream stream, String streamName, String streamParamName, JSONObject jsonObj) {
        // Stays null on every error path except a 4xx with a JSON body; it is set only when a JSON
        // body is parsed.
        JSONObject json = null;

        if (url != null) {
            C.i(TAG, "Request to URL: " + url);
        }

        // Sets up parameters
        SchemeRegistry supportedSchemes = new SchemeRegistry();

        // Register the "http" and "https" protocol schemes, they are
        // required by the default operator to look up see.
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        // Registering https on 443 and http on 80 lets the connection manager open either kind of
        // URL.
        supportedSchemes.register(new Scheme("https", sf, 443));
        supportedSchemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        // prepare a clean http client parameter set.
        BasicHttpParams sockParams = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(sockParams, timeout);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(sockParams, timeout);


        //Create temp client to get default client params
        DefaultHttpClient myClient = new DefaultHttpClient(sockParams);

        SingleClientConnManager mgr;
        DefaultHttpClient client;

        // The first client only supplies parameters carrying the timeouts. The client that sends
        // pairs them with a single-connection manager over the schemes above, and that manager is
        // shut down in the finally block after each call.
        mgr = new SingleClientConnManager(myClient.getParams(), supportedSchemes);
        client = new DefaultHttpClient(mgr, myClient.getParams());

        // The request is only made when an auth header is present,
        // as well as handling auth on https
        if (authHeader == null) {
            // Nothing is sent here: json stays null and netResult keeps ERROR_UNKNOWN.
            C.i(TAG, "Network request made without an authorization header.");
        } else {
            // This sets the process-wide default verifier for HttpsURLConnection, not just for
            // this client.
            HttpsURLConnection.setDefaultHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);


            try {
                HttpUriRequest postMethod;
                // A null method makes the switch throw NullPointerException, which the generic
                // catch reports as ERROR_UNKNOWN.
                switch (method) {
                    case DELETE:
                        // DELETE with a JSON body goes through DeleteHttpPost, since HttpDelete
                        // takes no entity; without JSON a plain DELETE is sent.
                        if (jsonObj!=null) {
                            DeleteHttpPost httpPost = new DeleteHttpPost(this, url);
                            StringEntity inputEntity = new StringEntity(jsonObj.toString(), "UTF-8");
                            inputEntity.setContentType("application/json");
                            httpPost.setEntity(inputEntity);
                            postMethod = httpPost;
                        } else {
                            postMethod = new HttpDelete(url);
                        }
                        break;
                    case GET:
                        postMethod = new HttpGet(url);
                        break;
                    case POST:
                        // POST body precedence: a named stream first, then non-empty form data,
                        // then JSON. Only one is attached, and with none the POST has no body.
                        HttpPost httpPost = new HttpPost(url);
                        // adding parameter to post and sending them
                        // For multitype and stream uploading
                        if (stream != null && streamName != null) {
                            // request is a stream or other multitype
                            InputStreamBody signedImageBody = new InputStreamBody(stream, streamName);
                            // UTF-8 is looked up among the available charsets, falling back to the
                            // platform default; the choice applies to the multipart text parts.
                            SortedMap<String,Charset> charsets = Charset.availableCharsets();

                            Charset charSet = Charset.defaultCharset();
                            // Get UTF-8
                            if (charsets.containsKey("UTF-8")) {
                                charSet = charsets.get("UTF-8");
                            } else {
                                // Log just in case- Android should contain
                                // it today and tomorrow as per docs, but...
                                C.e(TAG, "Failed to set post upload to " +
                                                     "UTF-8! Not available on this device; " +
                                                     "unicode posting may fail.");
                            }

                            MultipartEntity multiEntity =
                                new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                                                    null,
                                                    charSet); // UTF8 for chinese and other international
                            // The stream goes in under streamParamName, and the form fields follow
                            // it.
                            multiEntity.addPart(streamParamName, signedImageBody);

                            // Unlike the form branch, in_data is not checked here, so the
                            // multipart path needs a non-null map; a null map ends in
                            // ERROR_UNKNOWN.
                            List<String> keys = new ArrayList<String>(in_data.keySet());
                            // Sorting gives a fixed field order whatever the HashMap iteration
                            // order; keys {b, a} are sent as a, then b.
                            Collections.sort(keys);
                            for (String key : keys) {
                                multiEntity.addPart(key, new StringBody(in_data.get(key),charSet));
                            }
                            httpPost.setEntity(multiEntity);
                        } else if (in_data != null && !in_data.isEmpty()) {
                            // Normal- parameter encoded as UTF-8
                            List<NameValuePair> nvp = new ArrayList<NameValuePair>();
                            List<String> keys = new ArrayList<String>(in_data.keySet());
                            Collections.sort(keys);
                            for (String key : keys) {
                                nvp.add(new BasicNameValuePair(key, in_data.get(key)));
                            }
                            // Form fields are URL-encoded as UTF-8.
                            httpPost.setEntity(new UrlEncodedFormEntity(nvp, "UTF-8"));
                        } else if (jsonObj != null) {
                            StringEntity inputEntity = new StringEntity(jsonObj.toString(), "UTF-8");
                            httpPost.addHeader("Content-Type", "application/json");
                            httpPost.setEntity(inputEntity);
                        }
                        postMethod = httpPost;
                        break;
                    default:
                        // Any other Method value ends here and is reported as ERROR_UNKNOWN by the
                        // generic catch.
                        throw new Exception(String.format("%s is not supported by networkRequestAsyncTask.", method));
                }
                // Add auth and other headers
                postMethod.setHeader("Authorization", authHeader);
                // These headers are set on every method after the request is built, so they
                // override any earlier value.
                postMethod.setHeader("User-Agent", NetworkUtils.getUserAgent());
                postMethod.setHeader("Accept-Language", NetworkUtils.getLocale());

                // This blocks the background thread. Connect and read timeouts surface as
                // IOException subclasses and become ERROR_IO.
                HttpResponse response = client.execute(postMethod);

                StatusLine statusLine = response.getStatusLine();

                // No content is a valid response
                if (statusLine.getStatusCode() == 204) {
                    // There is no body to parse, so an empty object goes back with OK.
                    netResult = NetworkResult.OK;
                    return new JSONObject();
                } else if (statusLine.getStatusCode() == 503) {
                    // Special case for 503- we get this
                    // when the server is in maintenance mode
                    // and need to handle accordingly
                    C.e("NET", String.format("Network request to %s returned 503", url));
                    // 503 is checked before the general 5xx range so it gets its own code; the
                    // result is null.
                    netResult = NetworkResult.MAINTENANCE_MODE;
                    return null;
                } else if (statusLine.getStatusCode() >= 500 && statusLine.getStatusCode() < 600) {
                    // We also want to log when we receive a 500-level error code.
                    C.e("NET", String.format("Network request to %s generated 500-level status code: %s", url, statusLine.getStatusCode()));
                    // Example: a 502 misses the 503 branch and lands here as ERROR_500_LEVEL with
                    // a null result.
                    netResult = NetworkResult.ERROR_500_LEVEL;
                    return null;
                } else {
                    // Every other status, including 3xx and 4xx, reaches body handling.
                    HttpEntity resEntity = response.getEntity();
                    InputStream instream = resEntity.getContent();

                    // The check is a substring match, so application/json with a charset passes. A
                    // missing Content-Type header makes this null, and that failure is reported as
                    // ERROR_UNKNOWN.
                    Header contentType = resEntity.getContentType();
                    // check and make sure it's json
                    if (contentType.getValue().contains("json")) {
                        // convert response to string
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
                        StringBuilder sb = new StringBuilder();

                        String line;
                        // Lines are joined without their line breaks, and the reader decodes with
                        // the platform default charset.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        instream.close();
                        String result = sb.toString();

                        //convert response to JSONObject
                        if(result.equals("[]")) {
                            //need to do this to prevent errors when
                            //converting empty response []
                            json = new JSONObject();
                        } else {
                            // A body that isn't a JSON object, such as a non-empty array, makes
                            // JSONObject throw JSONException, which is reported as ERROR_UNKNOWN.
                            json = new JSONObject(result);
                        }

                        // check again it's not an error message
                        if(statusLine.getStatusCode() >= 400) {
                            C.e("Network request to %s generated 400+ status code: " + url + ", " + statusLine.getStatusCode());
                            // A 4xx with a JSON body still returns the parsed object, flagged
                            // ERROR_NON_200.
                            netResult = NetworkResult.ERROR_NON_200;
                            return json;
                        }


                    } else {
                        // Non-JSON content gives ERROR_RETURN and null, whatever the status code.
                        netResult = NetworkResult.ERROR_RETURN;
                        C.e("Bad contentType return value: ", contentType.getValue());
                        instream.close();
                        return null;
                    }

                }
            } catch (ClientProtocolException e) {
                // ClientProtocolException is an IOException, so this catch must stay above the
                // IOException one to get its own code.
                netResult = NetworkResult.ERROR_CLIENT_PROTOCOL;
                C.exe(TAG, "Client Protocol Exception.", e);
                return null;
            } catch (IOException e) {
                // This covers connection and read timeouts as well as stream failures.
                netResult = NetworkResult.ERROR_IO;
                return null;
            } catch (Exception e) {
                netResult = NetworkResult.ERROR_UNKNOWN;
                Utility.getAllExceptionMessages(e);
                C.exe(TAG, "Unknown exception during network request.", e);
                return null;
            } finally {
                // Releases this call's connection, closing any response stream still open.
                mgr.shutdown();
            }
            // Only a parsed JSON body with status under 400, such as 200 or 302, gets here, and it
            // is marked OK. The finally block has already shut the connection manager down.
            C.i(TAG, "Returning: " + json);
            netResult = NetworkResult.OK;
        }

        // Null when no auth header was given.
        return json;
    }

    public NetworkResult getNetResult() {
        // Meaningful only after postRequest returns; before that it reads the initial
        // ERROR_UNKNOWN.
        return netResult;
    }

    @Override
    protected void onPostExecute(Void _arg) {
        // run the callback
        if (task != null) {
            // task is set in doInBackground; the check skips the callback if it never was.
            task.onComplete(netResult, result);
        }
    }
}

/*
 * Sends a JSON body by HTTP POST and returns the response as a string. A 403 becomes FORBIDDEN,
 * and any other non-200 code or an IOException becomes null. A JSON response is returned as text.
 * Any other body is stored as bytes for getLatestBytes, and a short summary string is returned
 * instead. Each call builds its own client and connection manager and shuts the manager down in
 * finally.
 */
package com.galledor.cam.billing;

import com.galledor.logging.C;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public class Requester {
    /**
     * Returned for a 403 response, so callers can tell it apart from null, which means any other
     * failure.
     */
    public static final String FORBIDDEN = "FORBIDDEN";

    @SuppressWarnings("FieldCanBeLocal")
    private static final String LOG_TAG = Requester.class.getSimpleName();

    /**
     * In milliseconds, so 90 seconds. It is applied only as the connection timeout.
     */
    public static final int DEFAULT_TIMEOUT = 90 * 1000;

    /**
     * Overwritten only by a non-JSON 200 response. After a JSON or failed request it still holds
     * the bytes of an earlier call.
     */
    private byte[] latestBytes = null;

    public String post(String url, HashMap<String, String> postHash) {
        return post(url, postHash, DEFAULT_TIMEOUT);
    }


    public String post(String url, HashMap<String, String> postHash, int timeout) {
        // The map is wrapped as a JSON object with string values.
        JSONObject json = new JSONObject(postHash);
        return post(url, json, timeout);
    }

    public String post(String url, JSONObject json) {
        return post(url, json, DEFAULT_TIMEOUT);
    }

    // post JSONObject
    public String post(String url, JSONObject json, int connectionTimeout) {

        String dropBoxResponseString = null;

        C.i(LOG_TAG, "1. URL: "+url);


        // Maps https to port 443 and http to port 80 for the connection manager below.
        SchemeRegistry schemeRegistry = new SchemeRegistry();

        // Use the browser compatible hostname verifier
        SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
        sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        schemeRegistry.register(
                new Scheme("https", sslFactory, 443)
        );
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);

        // The first client only supplies the parameters. The client is rebuilt around this manager
        // so that mgr.shutdown in finally releases its connection.
        SingleClientConnManager mgr = new SingleClientConnManager(httpClient.getParams(),
                schemeRegistry);
        httpClient = new DefaultHttpClient(mgr, httpClient.getParams());

        // Set verifier
        HttpsURLConnection.setDefaultHostnameVerifier(
                SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        try {
            C.i(LOG_TAG, "2. JSON: "+json.toString());

            // The body is sent as UTF-8 with a JSON content type set below.
            StringEntity postString = new StringEntity(json.toString(), "UTF-8");
            HttpPost httppost = new HttpPost(url);
            httppost.addHeader("Content-Type", "application/json");
            httppost.setHeader("User-Agent", System.getProperty("http.agent"));
            httppost.setEntity(postString);

            HttpResponse httpResponse = httpClient.execute(httppost);

            // Check the response status
            StatusLine status_line = httpResponse.getStatusLine();
            // A 403 returns before the body is read; the finally block still shuts the manager
            // down.
            if (status_line.getStatusCode() == 403) {
                C.e(StoreActivity.TAG, "Response was 403. Probably: User was out of downloads.");
                return FORBIDDEN;
            }
            else if (status_line.getStatusCode() != 200) {
                C.i(LOG_TAG, "3. CODE: "+status_line.getStatusCode());

                C.e(StoreActivity.TAG, "Response was bad. Requestor is returing null. Response code:" + status_line.getStatusCode());
                // dropBoxResponseString is still null here, so any non-200, non-403 code returns
                // null.
                return dropBoxResponseString;
            }
            // Process the successful response

            HttpEntity entity = httpResponse.getEntity();
            InputStream is = entity.getContent(); // create inputstream
            Header ct = entity.getContentType();
            long entitylen =  entity.getContentLength();

            C.i(LOG_TAG, "3. RESPONSE: "+ct.getValue()+": "+entitylen+" bytes");


            // The body is read as text line by line and the line breaks are dropped. For example,
            // a body of three lines {, "a":1 and } comes back as {"a":1}.
            if (ct.getValue().contains("json")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                    sb.append(line);
                is.close();
                dropBoxResponseString = sb.toString();
            }
            else {
                InputStream in= new BufferedInputStream(is);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int bytesread = 0;
                // With an unknown length (-1) the loop reads until the stream ends. With a known
                // length it reads up to that many bytes. For 20000 bytes, toRead goes 8192, 8192,
                // then 3616.
                while (entitylen < 0 || bytesread < entitylen) {
                    int toRead = buffer.length;
                    if (entitylen >= 0)
                        toRead = (int) Math.min((long) buffer.length, entitylen - bytesread);
                    int currbytesread = in.read(buffer, 0, toRead);
                    // An early end of stream stops the loop, and the byte-count mismatch is noted
                    // below.
                    if (currbytesread == -1)
                        break;
                    out.write(buffer, 0, currbytesread);
                    bytesread += currbytesread;
                }
                in.close();
                if (entitylen >= 0 && bytesread != entitylen)
                    C.i(LOG_TAG,"read " + bytesread + " bytes. Expected " + entitylen+ " bytes");
                latestBytes = out.toByteArray(); // WARNING: this caps the filesize at ~2GB
                // The bytes themselves are in latestBytes; the caller gets only this summary, for
                // example Binary is 20000 bytes long.
                dropBoxResponseString = "Binary is " + bytesread + " bytes long. Call getLatestBytes() to get it";
            }
        }
        catch (IOException e) {
            // An IOException is thrown before dropBoxResponseString is assigned, so the method
            // returns null.
            C.exe(StoreActivity.TAG, "Exception during request. ", e);
        }
        finally {
            mgr.shutdown();
        }

        C.i(LOG_TAG, "5. RETURNING: " + dropBoxResponseString);
        return dropBoxResponseString;
    }

    public byte[] getLatestBytes() {
        return latestBytes;
    }
}

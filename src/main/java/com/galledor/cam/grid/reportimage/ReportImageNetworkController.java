/*
 * Posts an image report to the API, and the listener receives the outcome. The request URL is the
 * base API URL followed by the formatted path, so for example image id abc gives
 * 2.0/medias/abc/report.
 */
package com.galledor.cam.grid.reportimage;

import android.content.Context;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.NetworkTaskWrapper;

public class ReportImageNetworkController {
    private static String reportPathFormat = "2.0/medias/%s/report";

    public static void reportImage(String imageId, NetworkTaskWrapper.OnCompleteListener listener, String authToken, Context context) {
        if (authToken == null) {
            authToken = "YOUR_DEFAULT_AUTH_TOKEN";
        }

        NetworkTaskWrapper.post(
                NetworkUtils.getBaseApiUrl(context) + String.format(reportPathFormat, imageId),
                listener,
                authToken
        );
    }
}

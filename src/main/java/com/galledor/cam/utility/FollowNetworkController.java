/*
 * Builds the follows endpoint from the context's base API URL plus followKey, then sends it
 * through NetworkTaskWrapper with the caller's API key. GET checks, POST follows and DELETE
 * unfollows, and results come back only through the supplied OnCompleteListener.
 */
package com.galledor.cam.utility;

import android.content.Context;

import com.galledor.cam.network.NetworkUtils;

public class FollowNetworkController {

    public static void checkFollow(String apiKey, Context context, String followKey,
            NetworkTaskWrapper.OnCompleteListener listener) {
        // For followKey abc, the request path ends in 2.0/follows/abc.
        String request = String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/follows/%s",
                followKey);
        NetworkTaskWrapper.get(request, listener, apiKey, null);
    }

    public static void follow(String apiKey, Context context, String followKey,
            NetworkTaskWrapper.OnCompleteListener listener) {
        String request = String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/follows/%s",
                followKey);
        NetworkTaskWrapper.post(request, listener, apiKey);
    }

    public static void unfollow(String apiKey, Context context, String followKey,
            NetworkTaskWrapper.OnCompleteListener listener) {
        String request = String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/follows/%s",
                followKey);
        NetworkTaskWrapper.delete(request, listener, apiKey);
    }
}

/*
 * A Gson TypeToken subclass that captures ApiResponse as its type and holds the
 * SignInNetworkController passed in.
 */
package com.galledor.cam.grid.signin;

import com.google.gson.reflect.TypeToken;
import com.galledor.cam.network.ApiResponse;

final class SignInStatusResponseToken extends TypeToken<ApiResponse>
{
    final SignInNetworkController controller;

    SignInStatusResponseToken( SignInNetworkController c ) {
        controller = c;
    }
}

/*
 * Subclasses Gson's TypeToken so the ApiResponse type argument is captured, and keeps the given
 * SignInNetworkController.
 */
package com.galledor.cam.grid.signin;

import com.google.gson.reflect.TypeToken;
import com.galledor.cam.network.ApiResponse;

final class SignInResponseToken extends TypeToken<ApiResponse>
{
    final SignInNetworkController controller;

    SignInResponseToken( SignInNetworkController c ) {
        controller = c;
    }
}

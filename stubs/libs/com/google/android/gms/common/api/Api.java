// Stand-in for Google Play services (com.google.android.gms.common.api.Api): names an API that a
// GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

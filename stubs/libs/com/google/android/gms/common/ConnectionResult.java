// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): the status codes
// the app compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + (statusCode == SUCCESS ? "SUCCESS" : "SERVICE_MISSING") + "}";
    }
}

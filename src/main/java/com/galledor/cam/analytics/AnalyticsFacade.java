package com.galledor.cam.analytics;

import android.content.Context;

/**
 * The analytics facade under its other name; the same instance as A.
 */
public final class AnalyticsFacade
{
    private AnalyticsFacade() {}

    public static A with(Context context)
    {
        return A.with(context);
    }
}

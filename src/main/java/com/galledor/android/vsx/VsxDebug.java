package com.galledor.android.vsx;

import com.galledor.logging.C;

/**
 * Debug helpers for xray lookups.
 */
public final class VsxDebug {
    private static final String LOG_TAG = VsxDebug.class.getSimpleName();

    /** Whether {@link #debug} writes its lines to the log. */
    public static boolean DEBUG_ENABLED = false;

    private VsxDebug() { }

    public static void debug(final String message) {
        if (DEBUG_ENABLED) {
            C.i(LOG_TAG, message);
        }
    }

    /**
     * Whether the effect has its own level-1 xray besides the level-13 one: {@link Vsx#addXray}
     * saves "KEY.1" to the enabled xray directory only for such effects. False before the xray
     * provider exists.
     */
    public static boolean hasTwoXrays(final String effectKey) {
        final Vsx vsx = Vsx.instance;
        return vsx != null && vsx.getEnabledXrayFile(effectKey + ".1").exists();
    }
}

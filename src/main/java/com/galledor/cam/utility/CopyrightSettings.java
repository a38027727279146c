package com.galledor.cam.utility;

import android.content.Context;

import java.util.Calendar;

/**
 * The user's licence for exported photos, stored as JSON by SettingsProcessor: plain copyright, or
 * a Creative Commons licence chosen by its modification and commercial-use terms. The licence text
 * goes into the EXIF of exported images.
 */
public class CopyrightSettings {

    public enum COPYRIGHT_MODE {COPYRIGHT, CREATIVE_COMMONS}

    public enum MODIFICATION_MODE {UNSELECTED, YES, EQUAL, ALIKE}

    public enum COMMERCIAL_MODE {UNSELECTED, YES, NO}

    public COPYRIGHT_MODE curCopyrightMode = COPYRIGHT_MODE.COPYRIGHT;
    public MODIFICATION_MODE curModificationMode = MODIFICATION_MODE.UNSELECTED;
    public COMMERCIAL_MODE curCommercialMode = COMMERCIAL_MODE.UNSELECTED;
    public String attributionString = "";

    public CopyrightSettings() {
    }

    /**
     * A Creative Commons licence needs both its terms chosen; plain copyright needs nothing more.
     */
    public boolean Validate() {
        if (curCopyrightMode == null) {
            return false;
        }
        if (curCopyrightMode == COPYRIGHT_MODE.CREATIVE_COMMONS) {
            return curModificationMode != null && curModificationMode != MODIFICATION_MODE.UNSELECTED
                    && curCommercialMode != null && curCommercialMode != COMMERCIAL_MODE.UNSELECTED;
        }
        return true;
    }

    /**
     * The licence text, for example "Copyright 2016 Name. All rights reserved." or "Name. This work
     * is licensed under the Creative Commons Attribution-NonCommercial-ShareAlike 4.0 International
     * License."
     */
    public String getCopyrightString(Context context) {
        String name = attributionString == null ? "" : attributionString.trim();
        if (curCopyrightMode != COPYRIGHT_MODE.CREATIVE_COMMONS) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            return String.format("Copyright %d %s. All rights reserved.", year, name).replace("  ", " ");
        }
        StringBuilder licence = new StringBuilder("Attribution");
        if (curCommercialMode == COMMERCIAL_MODE.NO) {
            licence.append("-NonCommercial");
        }
        if (curModificationMode == MODIFICATION_MODE.EQUAL) {
            licence.append("-NoDerivatives");
        } else if (curModificationMode == MODIFICATION_MODE.ALIKE) {
            licence.append("-ShareAlike");
        }
        String text = String.format("This work is licensed under the Creative Commons %s 4.0 International License.", licence);
        return name.isEmpty() ? text : name + ". " + text;
    }
}

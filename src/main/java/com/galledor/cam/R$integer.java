/*
 * Holds int keys for integer resources; passing one to an Android Resources lookup such as
 * getInteger returns the configured number.
 */
package com.galledor.cam;

public final class R$integer {

    public static final int abc_config_activityDefaultDur = 2131492865;
    public static final int abc_config_activityShortDur = 2131492866;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int google_play_services_version = 2131492867;

    public R$integer() {
    }
}

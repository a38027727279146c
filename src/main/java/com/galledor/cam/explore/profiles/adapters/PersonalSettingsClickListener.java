/*
 * Opens the settings screen from the personal profile header and sets the animation for that
 * screen change.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galledor.cam.settings.SettingsActivityNew;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class PersonalSettingsClickListener implements View.OnClickListener {
    final PersonalProfileInfoCardAdapterDelegate delegate;
    final Context context;

    PersonalSettingsClickListener(PersonalProfileInfoCardAdapterDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(context, SettingsActivityNew.class);
        context.startActivity(intent);
        // overridePendingTransition has to follow startActivity to affect this launch, and like
        // the cast above it needs the context to be an Activity.
        Utility.setTransition(((Activity) context), Utility.Side.Bottom, false);
        ((Activity) context).overridePendingTransition(R.anim.anim_down_in, R.anim.scale_page_out);
    }
}

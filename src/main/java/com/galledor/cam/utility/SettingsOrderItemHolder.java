/*
 * Caches the views of one settings-order list row so they are looked up once per row view.
 */
package com.galledor.cam.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

final class SettingsOrderItemHolder
{
	View rootView;
	TextView effectName;

	// Only looked up when the navigation flag is enabled
	ImageView toolIcon;
	TextView presetName;

	SettingsOrderItemHolder(View rootView)
	{
		this.rootView = rootView;
		this.effectName = (TextView)rootView.findViewById(R.id.settings_order_item_effect_name);

		// Without the NAVIGATION flag, toolIcon and presetName stay null, so code reading them
		// needs the same flag check or a null check.
		if(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
		{
			this.toolIcon = (ImageView)rootView.findViewById(R.id.settings_order_item_tool_icon);
			this.presetName = (TextView)rootView.findViewById(R.id.settings_order_item_preset_short_name);
		}
	}
}

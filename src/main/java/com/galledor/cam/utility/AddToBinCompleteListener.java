/*
 * Handles the outcome of an add-to-bin request started by LoadingImageClickListener. On both
 * outcomes it sets LoadingImageView.placeholderEnabled back to true, reopening the gate the click
 * listener closed before sending. The activity is reached through a weak reference, and each step
 * that needs it is skipped once it has been collected.
 */
package com.galledor.cam.utility;

import android.app.Activity;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSavedToLibraryEvent;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

import java.lang.ref.WeakReference;

import com.galledor.cam.R;

import org.json.JSONObject;

final class AddToBinCompleteListener implements NetworkTaskWrapper.OnCompleteListener
{
	final LoadingImageClickListener parent;
	/**
	 * Held weakly so a pending request does not keep the activity alive; onError casts it to the
	 * side-panel activity type, as the click listener created it.
	 */
	final WeakReference activityRef;

	AddToBinCompleteListener(LoadingImageClickListener parent, WeakReference activityRef)
	{
		this.parent = parent;
		this.activityRef = activityRef;
	}

	public final void onComplete(JSONObject json)
	{
		LoadingImageView.placeholderEnabled = true;
		Activity activity = (Activity)this.activityRef.get();
		if(activity != null) { A.with(activity).track(new ContentSavedToLibraryEvent(this.parent.model.getImageId(), this.parent.model.getSiteId())); }
	}

	public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject json)
	{
		// With a body, errorType and description are read with optString, so missing keys do not
		// throw; without one, only a generic message is passed on.
		if(json != null)
		{
			String errorType = json.optString("errorType");
			String description = json.optString("description");
			C.e(this.parent.imageId, String.format("API error trying to save image to bin: %s which means: %s", new Object[]{ errorType, description}));
		}
		else
		{
			C.e(this.parent.imageId, "API error trying to save image to bin. See error log above.");
		}
		// Runs after the error is reported and before the activity check, so taps are re-enabled
		// even if the activity is gone.
		LoadingImageView.placeholderEnabled = true;
		Activity activity = (Activity)this.activityRef.get();
		if(activity != null) { ((VscoSidePanelActivity)activity).showErrorBanner(activity.getString(R.string.share_menu_library_save_error)); }
	}
}

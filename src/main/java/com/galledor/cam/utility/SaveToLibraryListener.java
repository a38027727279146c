/*
 * Handles the outcome of a save-to-library request made for a DoubleTapToCollectListener, ending
 * its saving state on both outcomes. The activity is reached through a weak reference; when it has
 * been collected, success skips tracking and failure skips the error banner. Error details are
 * reported under the listener's source value.
 */
package com.galledor.cam.utility;

import android.app.Activity;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSavedToLibraryEvent;

import java.lang.ref.WeakReference;

import com.galledor.cam.R;

import org.json.JSONObject;

final class SaveToLibraryListener implements NetworkTaskWrapper.OnCompleteListener
{
	final DoubleTapToCollectListener listener;
	final WeakReference activityRef;

	SaveToLibraryListener(DoubleTapToCollectListener listener,
						  WeakReference activityRef)
	{
		this.listener = listener;
		this.activityRef = activityRef;
	}

	public final void onComplete(JSONObject json)
	{
		// finishSaving runs on success and on error, and before the activity check, so it runs even
		// if the activity is gone.
		this.listener.finishSaving();
		Activity activity = (Activity)this.activityRef.get();
		if(activity != null) { A.with(activity).track(new ContentSavedToLibraryEvent(this.listener.mediaId, this.listener.siteId)); }
	}

	public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject json)
	{
		// With a body, errorType and description are read with optString, so missing keys do not
		// throw; without one, only a generic message is passed on.
		if(json != null)
		{
			String errorType = json.optString("errorType");
			String description = json.optString("description");
			C.e(this.listener.source, String.format("API error trying to save image to bin: %s which means: %s", new Object[]{ errorType, description }));
		}
		else
		{
			C.e(this.listener.source, "API error trying to save image to bin. See error log above.");
		}
		this.listener.finishSaving();
		// Cast to the activity type that offers showErrorBanner; the reference must hold such an
		// activity.
		VscoActivity activity = (VscoActivity)this.activityRef.get();
		if(activity != null) { activity.showErrorBanner(activity.getString(R.string.share_menu_library_save_error)); }
	}
}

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
	final WeakReference activityRef;

	AddToBinCompleteListener(LoadingImageClickListener paramLoadingImageClickListener, WeakReference paramWeakReference)
	{
		this.parent = paramLoadingImageClickListener;
		this.activityRef = paramWeakReference;
	}

	/**
	 * Both outcomes re-enable LoadingImageView taps before touching the activity, so a destroyed
	 * activity cannot leave taps disabled.
	 */
	public final void onComplete(JSONObject paramJSONObject)
	{
		LoadingImageView.placeholderEnabled = true;
		Activity localActivity = (Activity)this.activityRef.get();
		if(localActivity != null) { A.with(localActivity).track(new ContentSavedToLibraryEvent(this.parent.model.getImageId(), this.parent.model.getSiteId())); }
	}

	public final void onError(NetworkTaskInterface.NetworkResult paramNetworkResult, JSONObject paramJSONObject)
	{
		// Errors are logged with the image id as tag; a null body logs a fixed message.
		if(paramJSONObject != null)
		{
			String str1 = paramJSONObject.optString("errorType");
			String str2 = paramJSONObject.optString("description");
			C.e(this.parent.imageId, String.format("API error trying to save image to bin: %s which means: %s", new Object[]{ str1, str2}));
		}
		else
		{
			C.e(this.parent.imageId, "API error trying to save image to bin. See error log above.");
		}
		LoadingImageView.placeholderEnabled = true;
		// The reference may be cleared; the banner needs a VscoSidePanelActivity.
		Activity localActivity = (Activity)this.activityRef.get();
		if(localActivity != null) { ((VscoSidePanelActivity)localActivity).showErrorBanner(localActivity.getString(R.string.share_menu_library_save_error)); }
	}
}

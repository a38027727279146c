/*
 * Handles a tap on a loading image: a logged-in user has the image added to the bin, anyone else
 * is sent to sign-in onboarding. LoadingImageView.placeholderEnabled is a shared gate, cleared
 * before work starts and set back to true at once on the sign-in path or by
 * AddToBinCompleteListener when the request ends.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.view.View;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.onboarding.SignInOnboardingViewUtility;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

import java.lang.ref.WeakReference;

final class LoadingImageClickListener implements View.OnClickListener
{
	final LoadingImageView view;
	final FeedModel model;
	final String imageId;

	LoadingImageClickListener(LoadingImageView view, FeedModel model, String imageId)
	{
		this.view = view;
		this.model = model;
		this.imageId = imageId;
	}

	public final void onClick(View v)
	{
		// Taps while a save is in flight are ignored.
		if(LoadingImageView.placeholderEnabled)
		{
			// The view's context is assumed to be the side-panel activity; it is held weakly so
			// the request does not keep it alive.
			WeakReference activityRef = new WeakReference((VscoSidePanelActivity)this.view.getContext());
			// The application context outlives the activity, so it is the one handed to the
			// network call.
			Context appContext = this.view.getContext().getApplicationContext();
			LoadingImageView.placeholderEnabled = false;
			if(GridManager.getGridStatus(this.view.getContext()) == GridManager.GridStatus.LOGGED_IN)
			{
				((VscoSidePanelActivity) this.view.getContext()).showSavedToLibraryBanner();
				CollectionsNetworkController.addMediaToBin(this.model.getImageId(), appContext, new AddToBinCompleteListener(this, activityRef));
			}
			else
			{
				// Marks the first-time explore banner as seen and hides it before showing sign-in.
				SettingsProcessor.setHasSeenFirstTimeExploreBanner(this.view.getContext());
				((VscoActivity)this.view.getContext()).hideFirstTimeExploreBannerIfNecessary();
				SignInOnboardingViewUtility.show((VscoSidePanelActivity)this.view.getContext());
				LoadingImageView.placeholderEnabled = true;
			}
		}
	}
}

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

	LoadingImageClickListener(LoadingImageView paramLoadingImageView, FeedModel paramFeedModel, String paramString)
	{
		this.view = paramLoadingImageView;
		this.model = paramFeedModel;
		this.imageId = paramString;
	}

	public final void onClick(View paramView)
	{
		// placeholderEnabled is a shared guard: cleared before the request and set again only when
		// it finishes, so repeat taps are ignored meanwhile.
		if(LoadingImageView.placeholderEnabled)
		{
			// The context is cast to VscoSidePanelActivity, so this listener needs that activity.
			WeakReference localWeakReference = new WeakReference((VscoSidePanelActivity)this.view.getContext());
			Context localContext = this.view.getContext().getApplicationContext();
			LoadingImageView.placeholderEnabled = false;
			if(GridManager.getGridStatus(this.view.getContext()) == GridManager.GridStatus.LOGGED_IN)
			{
				((VscoSidePanelActivity) this.view.getContext()).showSavedToLibraryBanner();
				CollectionsNetworkController.addMediaToBin(this.model.getImageId(), localContext, new AddToBinCompleteListener(this, localWeakReference));
			}
			else
			{
				SettingsProcessor.setHasSeenFirstTimeExploreBanner(this.view.getContext());
				((VscoActivity)this.view.getContext()).hideFirstTimeExploreBannerIfNecessary();
				SignInOnboardingViewUtility.show((VscoSidePanelActivity)this.view.getContext());
				// The signed-out path re-enables taps at once, since no request is pending.
				LoadingImageView.placeholderEnabled = true;
			}
		}
	}
}

package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.sharing.BinShareMenuView;

import java.util.HashSet;

import javax.inject.Inject;

import com.galledor.cam.R;

/**
 * Bin variant of the selection menu: publish goes to the personal collection, and the more menu
 * deletes or shares links. Inflated from a layout; setActivity injects the presenter and more menu
 * and must run before anything else.
 */
public class BinSelectionMenuView extends StudioSelectionMenuView
{
    @Inject BinSelectionMenuPresenter presenter;
    @Inject BinMoreMenuView moreMenuView;

    private Activity activity;

    public BinSelectionMenuView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Bin images are not edited here.
        editButtonView.setVisibility(GONE);
    }

    @Override
    BaseStudioMenuController getPresenter()
    {
        return presenter;
    }

    @Override
    StudioMoreMenuView getMoreMenuView()
    {
        return moreMenuView;
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
        DaggerSelectionMenuComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
                .binSelectionMenuModule(new BinSelectionMenuModule(activity))
                .build()
                .inject(BinSelectionMenuView.this);
        presenter.view = this;
        addView(moreMenuView);
    }

    /** In the detail view the menu sits on a black background. */
    public void setIsDetailView()
    {
        findViewById(R.id.studio_selection_menu).setBackgroundColor(getResources().getColor(R.color.vsco_black));
    }

    public void setBinSelectionMenuListener(BinSelectionMenuListener listener)
    {
        presenter.listener = listener;
        moreMenuView.presenter.listener = listener;
        ((BinShareMenuView) moreMenuView.shareMenuView).setBinSelectionMenuListener(listener);
    }

    public void setSelectedImages(HashSet<BinImageModel> selectedImages)
    {
        presenter.selectedImages = selectedImages;
        moreMenuView.presenter.selectedImages = selectedImages;
        ((BinShareMenuView) moreMenuView.shareMenuView).setSelectedBinImageModels(selectedImages);
    }

    @Override
    void onClickPublishButton()
    {
        presenter.publishToCollection(activity);
    }

    final void unmarkFailedPublications(HashSet<BinImageModel> failedPublications)
    {
        presenter.listener.unmarkFailedPublications(failedPublications);
    }

    final void onNetworkError(String message)
    {
        presenter.listener.onNetworkError(message);
    }
}

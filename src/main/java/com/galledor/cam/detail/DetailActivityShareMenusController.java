/*
 * Owns the three link share menus of a detail screen. It adds them to the activity's detail
 * container when constructed, lets callers set each menu's data and then open it, and routes back
 * presses through them.
 */
package com.galledor.cam.detail;

import android.app.Activity;
import android.view.ViewGroup;

import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.sharing.CollectionLinkShareMenuView;
import com.galledor.cam.sharing.GridImageLinkShareMenuView;
import com.galledor.cam.sharing.JournalLinkShareMenuView;
import com.galledor.cam.utility.ImageMeta;

import com.galledor.cam.R;

/**
 * Controller for the share menus in the detail activity
 */

public class DetailActivityShareMenusController {

    private CollectionLinkShareMenuView collectionLinkShareMenu;
    private GridImageLinkShareMenuView gridImageLinkShareMenu;
    private JournalLinkShareMenuView journalLinkShareMenu;


    /**
     * Needs an activity whose layout is already set, since the menus are built from it and
     * attached to its container.
     */
    public DetailActivityShareMenusController(Activity activity) {
        collectionLinkShareMenu = new CollectionLinkShareMenuView(activity);
        gridImageLinkShareMenu = new GridImageLinkShareMenuView(activity);
        journalLinkShareMenu = new JournalLinkShareMenuView(activity, false);

        // The container must be present in the activity's layout; the journal menu is added after
        // the other two.
        ViewGroup rootView = (ViewGroup) activity.findViewById(R.id.activity_detail_container);
        rootView.addView(collectionLinkShareMenu);
        rootView.addView(gridImageLinkShareMenu);
        rootView.addView(journalLinkShareMenu);
    }

    // Passes back to the menus in turn; true once one of them handles it
    public boolean areShareMenusOpen() {
        // Short-circuits: once one menu's onBack returns true, the later menus are not asked.
        return gridImageLinkShareMenu.onBack()
                || collectionLinkShareMenu.onBack()
                || journalLinkShareMenu.onBack();
    }

    public void onDestroy() {
        gridImageLinkShareMenu.onDestroy();
    }

    // Set data, then open the menus
    public void updateCollectionLinkShareMenu(String gridName, String gridUrl, String siteName) {
        collectionLinkShareMenu.setGridData(gridName, gridUrl, siteName);
    }
    public void openCollectionLinkShareMenu() {
        collectionLinkShareMenu.open();
    }

    public void updateGridImageLinkShareMenu(ImageMeta imageMeta) {
        gridImageLinkShareMenu.setImageMeta(imageMeta);
    }
    public void openGridImageLinkShareMenu() {
        gridImageLinkShareMenu.open();
    }

    public void updateJournalLinkShareMenu(ExploreArticleItemModel articleItemModel) {
        journalLinkShareMenu.setData(
                articleItemModel.getGridName(),
                articleItemModel.getShareLink(),
                articleItemModel.getTitle(),
                Integer.valueOf(articleItemModel.getSiteId()),
                articleItemModel.getImageId(),
                null);
    }
    public void openJournalLinkShareMenu() {
        journalLinkShareMenu.open();
    }


}

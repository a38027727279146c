/*
 * Drives the personal grid screen on top of a PersonalGridModel that the view observes. It fetches
 * pages of the user's grid images through UserGridApi, turns images into two-per-row list items,
 * and opens the detail view on a click. It also handles delete confirmations, edit and reset
 * results, and owns the link-share menu. Paging works through the model's counter: pullGridImages
 * increments it before each request, while refresh and reset set it back to 0, so the next fetch
 * asks for page 1. detailController is set only in onActivityCreated, so detail, edit-result and
 * back-press handling need that call first. Several methods cast the context to GridHomeActivity.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.UserGridApi;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.detail.grid.personal.PersonalGridDetailController;
import com.galledor.cam.detail.grid.personal.PersonalGridDetailFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.CustomViewWithClickArrayAdapter;
import com.galledor.cam.grid.GridTwoImageItem;
import com.galledor.cam.grid.ListViewItem;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.sharing.GridLinkShareMenuView;
import com.galledor.cam.utility.DeleteImageNetworkController;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

public class PersonalGridController
{
    private static final String logTag = PersonalGridController.class.getSimpleName();

    PersonalGridModel model;
    PersonalGridDetailController detailController;
    /**
     * Each controller holds its own API instance; onDestroy unsubscribes it so pending requests
     * end with the screen.
     */
    private final UserGridApi userGridApi = new UserGridApi(new RestAdapterCache());
    private GridLinkShareMenuView gridLinkShareMenuView;

    /**
     * These request and result codes are matched in onActivityResult; the edit pair and the reset
     * pair must stay distinct.
     */
    public static final int GRID_EDIT_IMAGE_REQUEST_CODE = 1;
    public static final int GRID_EDIT_IMAGE_RESULT_SUCCEED = 2;
    public static final int RESET_MYGRID_REQUEST_CODE = 3;
    public static final int RESET_MYGRID_RESULT_CODE = 4;

    void deleteImage(String imageId, Activity activity)
    {
        // The outcome goes to a DeleteImageListener that holds this controller and the activity.
        DeleteImageNetworkController.deleteImage(activity, imageId, new DeleteImageListener(this, activity));
    }

    // Asks the user to confirm before the image is deleted
    void showDeleteConfirmation(String imageId, Activity activity)
    {
        Utility.showDialog(activity.getResources().getString(R.string.delete_confirm_single_message), activity,
                new DeleteConfirmListener(this, imageId, activity));
    }

    public PersonalGridController(PersonalGridModel model, Activity activity)
    {

        this.model = model;
        gridLinkShareMenuView = new GridLinkShareMenuView(activity);
        // Domain, name and site id are read through the application context, so the menu does not
        // depend on the activity's own resources.
        gridLinkShareMenuView.setGridData(AccountSettings.getGridDomain(activity.getApplicationContext()), AccountSettings.getGridName(activity.getApplicationContext()), AccountSettings.getSiteId(activity.getApplicationContext()));
    }

    public void toggleShareMenuVisibility()
    {
        gridLinkShareMenuView.toggleVisibility();
    }

    public GridLinkShareMenuView getGridLinkShareMenuView()
    {
        return gridLinkShareMenuView;
    }

    public void showDetailView(View view, UserImageItemModel selectedModel)
    {
        // Set before the detail opens: observers get DETAIL_VISIBLE_CHANGED, and fastScrollUp and
        // fastScrollDown ignore events while it is true.
        model.setDetailViewVisible(true);

        // indexOf uses equals on the grid list, so an item that is not in it gives position -1;
        // the whole list is passed along with the position.
        detailController.showDetailView(Utility.getYCoord(view),
                model.getUserImageModels().indexOf(selectedModel), model.getUserImageModels(),
                new PersonalGridDetailListener(this));
    }

    public void pullGridImages(Context context)
    {
        // The page is incremented before the request, so the counter moves even if the fetch
        // fails; for example, 0 becomes 1 and 1 becomes 2.
        int page = model.incrementAndGetCurrentPage();
        // Clearing the flag notifies observers with ERROR_STATE_CHANGED before the request starts.
        model.setInErrorState(false);

        // The callback carries this page number, so each response is tied to the page it asked
        // for.
        UserGridResponseCallback userGridResponseCallback = new UserGridResponseCallback(this, page, context);
        PersonalGridErrorHandler errorHandler = new PersonalGridErrorHandler(this);

        userGridApi.fetchGridMedias(context, VscoSecure.getAuthToken(context),
                AccountSettings.getSiteId(context), page,
                userGridResponseCallback, errorHandler);

    }

    final void preDownloadImages(Context context)
    {
        // Half the screen width matches the two-column grid; for example, 1081 px gives 540.5f,
        // which the cast truncates to 540.
        float screenSize = Utility.getScreenWidth(context) / 2f;
        int width = (int) screenSize;
        GlideUtil.preDownloadSquareImages(model.getUserImageModels(), context, width);
    }

    public void onActivityCreated(FragmentActivity context)
    {
        // Assumes the layout holds this fragment; if it does not, getController fails with a
        // NullPointerException.
        PersonalGridDetailFragment detailFragment = (PersonalGridDetailFragment) context.getSupportFragmentManager().findFragmentById(R.id.personal_grid_detail_fragment);

        detailController = detailFragment.getController();
        detailController.setGridNameInvisible();
        detailController.setOnDeletePressedListener(new DetailDeletePressedListener(this, context));

        // The first page is fetched here only when nothing has been fetched yet and the grid tab
        // is selected; otherwise showFragment fetches when the tab is shown.
        if (model.getCurrentPage() == 0 && ((GridHomeActivity) context).getUserTabController().isGridTabSelected())
        {
            pullGridImages(context);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Context context)
    {
        if (requestCode == GRID_EDIT_IMAGE_REQUEST_CODE)
        {
            if (resultCode == GRID_EDIT_IMAGE_RESULT_SUCCEED)
            {
                UserImageItemModel userImageItemModel = data.getParcelableExtra("USER_IMAGE_MODEL_BUNDLE_KEY");
                // If the extra is missing, position 0 is used.
                int imagePosition = data.getIntExtra("detailImagePosition", 0);

                detailController.updateImageModelAfterEditing(userImageItemModel, imagePosition);
                // The grid's own item too: the detail opens again from the grid's list.
                model.getUserImageModels().set(imagePosition, userImageItemModel);
            }
        }
        else if (requestCode == RESET_MYGRID_REQUEST_CODE)
        {
            if (resultCode == RESET_MYGRID_RESULT_CODE)
            {
                // A reset result throws away the paging position and fetches from page 1 again.
                resetAndPullGridImages(context);
            }
        }
    }

    public PersonalGridModel getModel()
    {
        return model;
    }

    public void reselectCurrentFragment()
    {
        // With no images there is nothing to scroll, so no SCROLL_TO_TOP message is sent.
        if (model.getUserImageModels().size() > 0)
        {
            model.triggerScrollToTop();
        }
    }

    public void showFragment(Context context)
    {
        A.with(context).setCurrentSection(Section.PERSONAL_GRID);

        // Page 0 means nothing has been fetched since creation or the last reset; otherwise the
        // loaded images are downloaded ahead of time.
        if (model.getCurrentPage() == 0)
        {
            pullGridImages(context);
        }
        else if (model.getUserImageModels().size() > 0)
        {
            preDownloadImages(context);
        }
    }

    public void refresh(Context context, boolean useLoadingIndicator)
    {
        if (useLoadingIndicator)
        {
            model.setRefreshText(context.getString(R.string.refreshing));
        }

        // Only the page counter is reset here; the image list itself is not cleared by this
        // method.
        model.resetCurrentPage();
        pullGridImages(context);
    }

    public void pullToRefreshPhaseOneChanged(Context context, float offset)
    {
        // The threshold is exclusive, so an offset of exactly 1f still shows the pull text and
        // only a larger one shows release.
        if (offset > 1f)
        {
            model.setRefreshText(context.getString(R.string.release_to_refresh));
        }
        else
        {
            model.setRefreshText(context.getString(R.string.pull_to_refresh));
        }
    }

    public void fastScrollUp(Context context)
    {
        // While the detail view is open, fast scrolls are not forwarded, so the home header does
        // not move behind it.
        if (!model.isDetailViewVisible())
        {
            ((GridHomeActivity) context).onFastScrollUp();
        }
    }

    public void fastScrollDown(Context context)
    {
        if (!model.isDetailViewVisible())
        {
            ((GridHomeActivity) context).onFastScrollDown();
        }
    }

    public void onScroll(Context context)
    {
        // The model copy changes without notifying observers, because setHeaderHidden sends no
        // message.
        boolean hidden = ((GridHomeActivity) context).isHeaderHidden();
        model.setHeaderHidden(hidden);
    }

    public void onItemClick(ImageMeta meta, View clicked)
    {
        // Linear search by image id that opens the first match; if no image matches, nothing
        // happens.
        for (UserImageItemModel image : model.getUserImageModels())
        {
            if (meta.getImageId().equals(image.getImageId()))
            {
                showDetailView(clicked, image);
                return;
            }
        }
    }

    public List<ListViewItem> getGridItems(CustomViewWithClickArrayAdapter parent,
                                           List<UserImageItemModel> imageModels)
    {
        final int columnCount = model.getColumnCount();
        List<ListViewItem> items = new ArrayList<>();

        // Steps by the column count but builds pairs; for example, 5 images give i = 0, 2, 4 and
        // rows (0,1), (2,3), (4,null). An empty list gives no rows.
        for (int i = 0; i < imageModels.size(); i += columnCount)
        {
            UserImageItemModel first = imageModels.get(i);
            UserImageItemModel second = i + 1 < imageModels.size() ? imageModels.get(i + 1) : null;

            GridTwoImageItem twoImageItem = new GridTwoImageItem(parent, first, second);
            items.add(twoImageItem);
        }

        return items;
    }

    final void resetAndPullGridImages(Context context)
    {
        model.resetCurrentPage();
        pullGridImages(context);
    }

    /**
     * Used by the fragment to pass on a back press event.
     *
     * @return true if we handled the back action; otherwise, return false
     */
    public boolean onBackPressed()
    {
        // The detail view gets the back press first; the share menu is asked only if the detail
        // did not consume it.
        return detailController.onBackPressed() || gridLinkShareMenuView.onBack();
    }

    public void onDestroy()
    {
        userGridApi.unsubscribe();
    }
}

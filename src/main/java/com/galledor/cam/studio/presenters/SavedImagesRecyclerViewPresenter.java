/*
 * Drives the saved-images grid: it builds the grid and adapter, fetches pages of saved images from
 * the collections API, and handles taps, long presses, the selection menu and filter changes.
 * Paging state, the saved lists and the in-flight flag live in the SavedImagesSharedData
 * singleton, not in this presenter. Every fetch entry point (scroll, pull-to-refresh, resume, try
 * again) goes through pullSavedPhotosMedia. That method sets the flag before requesting, so a
 * second caller backs off while a request is running. initRecyclerView must run before methods
 * that use the adapter, and initializeSelectionMenu before clicks or back presses reach the menu.
 */
package com.galledor.cam.studio.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.detail.BinDetailActivity;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuView;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.adapters.SavedImagesAdapter;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.models.SavedImagesModel;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.studio.views.SavedImagesRecyclerView;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class SavedImagesRecyclerViewPresenter
	implements IRecyclerViewPresenter, IErrorStatePresenter, IPhotoLongPressListener {

	private static final String logTag = SavedImagesRecyclerViewPresenter.class.getSimpleName();
	private final
	CollectionsApi collectionsApi = new CollectionsApi(new RestAdapterCache());
	/**
	 * The screen view; it supplies the Context for settings, network checks and the auth token,
	 * and it must be a NavigationBaseActivity context for the joystick and navigation calls.
	 */
	final SavedImagesRecyclerView recyclerView;
	final SavedImagesModel model;
	BinSelectionMenuView selectionMenu;
	IFeedModelAdapter adapter;

	public SavedImagesRecyclerViewPresenter(SavedImagesRecyclerView recyclerView, SavedImagesModel model) {
		this.recyclerView = recyclerView;
		this.model = model;
	}

	@Override
	public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout pullToRefreshLayout, Context context) {
		// The column count comes from the stored grid setting, so the grid follows the user's
		// chosen density.
		GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(context, SettingsProcessor.getImageGridState(
			context));
		recyclerView.setLayoutManager(staggeredGridLayoutManager);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The adapter starts with the shared list for the current filter; onFilterStateChanged
		// swaps in a new list later.
		adapter = new SavedImagesAdapter(inflater, this, this,
			SavedImagesSharedData.getInstance().getSavedImagesOfCurrentFilter());
		recyclerView.setAdapter((SavedImagesAdapter) adapter);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		// The span lookup reads this presenter's adapter field on each call, so it depends on the
		// adapter assigned just above.
		staggeredGridLayoutManager.setSpanSizeLookup(new SavedImagesSpanSizeLookup(this, staggeredGridLayoutManager));
		pullToRefreshLayout.setOnRefreshListener(new SavedImagesPullToRefreshListener(this, pullToRefreshLayout));
	}

	@Override
	public void onScrollToBottom() {
		// Loads the next page unless a request is already running; passing null means the loading
		// spinner is shown and no refresh indicator is involved.
		if (!SavedImagesSharedData.getInstance().isPulling())
			pullSavedPhotosMedia(null);
	}

	@Override
	public void onPullToRefresh(PullToRefreshLayout refreshLayout) {
		// A refresh empties the list and resets paging before fetching, so the first page replaces
		// what was shown. If a pull is already running, the refresh indicator is simply stopped.
		if (!SavedImagesSharedData.getInstance().isPulling()) {
			clearItems();
			SavedImagesSharedData.getInstance().resetPage();
			pullSavedPhotosMedia(refreshLayout);
		} else {
			refreshLayout.onRefreshingComplete();
		}
	}

	public void pullSavedPhotosMedia(@Nullable PullToRefreshLayout refreshLayout) {
		// The offline check applies only to refresh-driven pulls (refreshLayout not null), while a
		// running pull blocks every caller. For example, an offline pull-to-refresh shows the
		// no-internet view and stops the indicator. A scroll-driven call while a pull is running
		// does nothing.
		if ((!NetworkUtils.isNetworkAvailable(recyclerView.getContext()) && refreshLayout != null)
			|| SavedImagesSharedData.getInstance().isPulling()) {
			// The no-internet view is shown only when this branch was reached by being offline,
			// not by a pull already in progress.
			if (!SavedImagesSharedData.getInstance().isPulling())
				recyclerView.showNoInternetView(true);
			if (refreshLayout != null)
				refreshLayout.onRefreshingComplete();
		} else {
			// The flag is set before the request is sent so that overlapping scroll, resume or
			// refresh calls take the first branch. onDestroy also clears it.
			SavedImagesSharedData.getInstance().setIsPulling(true);

			// Refresh-driven pulls skip the spinner; the refresh layout is handed to both
			// callbacks instead.
			if (refreshLayout == null)
				recyclerView.showLoadingSpinner();

			SavedImagesPullSuccessCallback successCallBack = new SavedImagesPullSuccessCallback(this,
				refreshLayout);

			SavedImagesPullErrorHandler errorHandler = new SavedImagesPullErrorHandler(this, refreshLayout);
			String authToken = VscoSecure.getAuthToken(recyclerView.getContext());
			// Requests the current shared page with a page size of 30.
			collectionsApi.getCollectionsBinList(authToken,
				SavedImagesSharedData.getInstance().getPage(),
				30,
				successCallBack,
				errorHandler);
		}
	}

	@Override
	public Parcelable getModel() {
		return model;
	}

	@Override
	public void setModel(Parcelable model) {

	}

	@Override
	public void onResume() {
		// A pending refresh flag from settings clears the shared data and starts a pull, then
		// resets the flag. The second check then sees isPulling set and does not start a second
		// request. It fetches only when nothing is running and the saved list is empty.
		if (!SavedImagesSharedData.getInstance().isPulling() &&
			SettingsProcessor.getBinNeedsRefresh(recyclerView.getContext())) {
			SavedImagesSharedData.getInstance().clear();
			pullSavedPhotosMedia(null);
			SettingsProcessor.setBinNeedsRefresh(recyclerView.getContext(), false);
		}

		if (!SavedImagesSharedData.getInstance().isPulling() &&
			SavedImagesSharedData.getInstance().getSavedImages().isEmpty()) {
			pullSavedPhotosMedia(null);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		// Cancels outstanding collection requests when the screen is destroyed and clears the
		// shared in-flight flag, since their callbacks will not run.
		collectionsApi.unsubscribe();
		SavedImagesSharedData.getInstance().setIsPulling(false);
	}

	@Override
	public void onNetworkConnectionChanged(boolean connected) {
	}

	@Override
	public void clearItems() {
		// Empties the shared list and tells the adapter, so its list's scroll listener asks from the
		// first page again. A filter's list is the one taken when the filter was picked; it stays.
		SavedImagesSharedData.getInstance().getSavedImages().clear();
		((SavedImagesAdapter) adapter).notifyDataSetChanged();
	}

	public void onPhotoItemClicked(View itemView, SavedImage feedItem, int position) {
		// Syncs the menu with the model's current selection. An empty selection hides the menu and
		// shows the joystick; otherwise the menu is shown and the joystick hidden.
		selectionMenu.setSelectedImages(model.getSelectedPhotos());

		if(model.getSelectedPhotos().isEmpty()){
			selectionMenu.hide();
			((NavigationBaseActivity) recyclerView.getContext()).showJoystickWithoutAnimation();
		} else {
			selectionMenu.setSelectedImages(model.getSelectedPhotos());
			selectionMenu.show();
			((NavigationBaseActivity) recyclerView.getContext()).hideJoystickWithoutAnimation();
		}
	}

	public void onPhotoItemDoubleClicked(View itemView, final SavedImage feedItem, int position) {
		// The tapped position is stored in shared data before BinDetailActivity starts; the intent
		// itself carries no extras.
		SavedImagesSharedData.getInstance().setDetailStartPosition(position);
		Intent intent = new Intent(itemView.getContext(), BinDetailActivity.class);
		itemView.getContext().startActivity(intent);
	}

	@Override
	public void onLongPressDown(String imageId) {
		recyclerView.displayQuickView(imageId);
	}

	@Override
	public void onLongPressReleased() {
		recyclerView.hideQuickView();
	}

	public void clearSelected() {
		((SavedImagesAdapter) adapter).clearSelected();
	}

	public void initializeSelectionMenu() {
		// Looks up the menu inside the screen view, binds it to the host Activity and starts it
		// hidden. It must run before onPhotoItemClicked or onBackPressed, which use selectionMenu
		// without a null check.
		selectionMenu = (BinSelectionMenuView) recyclerView.findViewById(R.id.bin_selection_menu);
		selectionMenu.setActivity((Activity) recyclerView.getContext());
		selectionMenu.setBinSelectionMenuListener(new SavedImagesSelectionMenuListener(this));
		selectionMenu.hide();
	}

	public void onFilterStateChanged() {
		// Clears the current selection first, then points the adapter at the shared list for the
		// new filter and redraws everything.
		clearSelected();
		((SavedImagesAdapter) adapter).setItems(SavedImagesSharedData.getInstance().getSavedImagesOfCurrentFilter());
		((SavedImagesAdapter) adapter).notifyDataSetChanged();
	}

	@Override
	public void onTryAgainClicked() {
		// Restarts paging from the first page, using the spinner rather than a refresh indicator.
		SavedImagesSharedData.getInstance().resetPage();
		pullSavedPhotosMedia(null);
	}

	public boolean onBackPressed() {
		// Returns the menu's answer, so the caller can tell whether the menu consumed the back
		// press.
		return selectionMenu.onBack();
	}

	public void onUsernameClicked(BinImageModel itemModel) {
		// Opens the owner's profile on the images tab, pushed onto the activity's navigation
		// stack.
		UserProfileFragment
			previewFragment = UserProfileFragment.newInstance(itemModel.getSiteId(), itemModel.getSubdomain(),
			UserProfileFragment.TabDestination.IMAGES,
			false);
		((NavigationBaseActivity) recyclerView.getContext()).pushNavigationPageToStack(previewFragment);
	}
}

/*
 * Runs the studio library grid. It loads local photos from the database for the stored filter and
 * sends them to a StudioPhotoQueryListener, or sends eight null placeholders when no photos have
 * images. It keeps the displayed list in line with sync, delete, new-image and thumbnail
 * broadcasts by removing or inserting photos to match the active filter. On resume it also starts
 * the first saved-images fetch through the same shared in-flight flag used by
 * SavedImagesRecyclerViewPresenter. Photo data and selection live in LibraryPhotosSharedData and
 * the model, and the adapter exists only after initRecyclerView.
 */
package com.galledor.cam.studio.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.api.SitesApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.interfaces.ISignInItemPresenter;
import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuView;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.studio.adapters.StudioAdapter;
import com.galledor.cam.studio.interfaces.IGoldCardPresenter;
import com.galledor.cam.studio.interfaces.IPhotoItemPresenter;
import com.galledor.cam.studio.interfaces.IProfileCardItemPresenter;
import com.galledor.cam.studio.interfaces.IVscoPhotoAdapter;
import com.galledor.cam.studio.models.LibraryPhotosSharedData;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.studio.models.StudioModel;
import com.galledor.cam.studio.models.StudioPhoto;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.studio.views.StudioRecyclerView;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

public class StudioRecyclerViewPresenter
	implements ISignInItemPresenter, IRecyclerViewPresenter, IGoldCardPresenter, IPhotoItemPresenter,
	IProfileCardItemPresenter, IPhotoLongPressListener {

	private static final String logTag = StudioRecyclerViewPresenter.class.getSimpleName();
	StudioRecyclerView recyclerView;
	LibrarySelectionMenuView selectionMenu;
	IVscoPhotoAdapter adapter;
	StudioModel model;
	/**
	 * One RestAdapterCache is shared by the sites and collections APIs built below.
	 */
	RestAdapterCache restAdapterCache = new RestAdapterCache();
	private final
	SitesApi sitesApi = new SitesApi(restAdapterCache);
	private final
	CollectionsApi collectionsApi = new CollectionsApi(restAdapterCache);
	private final
	DatabaseVscoPhotoAsyncTask.OnCompleteListener photosLoadedListener = new StudioPhotoQueryListener(this);

	public StudioRecyclerViewPresenter(StudioRecyclerView recyclerView, StudioModel model) {
		this.recyclerView = recyclerView;
		this.model = model;
		// The query starts in the constructor, before initRecyclerView has created the adapter.
		getPhotosForSelectedFilter();
	}

	@Override
	public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout pullToRefreshLayout, Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new StudioAdapter(inflater, this, this, this, this,
			model.getStudioPhotos(), sitesApi
		);
		// configureRecyclerView calls updateHeaders on the adapter, so the adapter has to be
		// created first.
		configureRecyclerView(recyclerView);
		recyclerView.setAdapter((StudioAdapter) adapter);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
	}

	@Override
	public Parcelable getModel() {
		return model;
	}

	@Override
	public void setModel(Parcelable model) {
		// Assumes initRecyclerView has run; the adapter is notified only when the restored model
		// has photos.
		this.model = (StudioModel)model;
		if (!this.model.getStudioPhotos().isEmpty()) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fetch the library photos and update the recyclerView.
	 */
	public void getPhotosForSelectedFilter() {
		Context context = recyclerView.getContext();
		long vscoPhotosWithImagesCount = DBManager.getVscoPhotosWithImagesCount(context);
		// With no photos that have images, the listener is called at once on this thread with
		// eight null entries, and no database query runs.
		if (vscoPhotosWithImagesCount == 0) {
			photosLoadedListener.onComplete(createPlaceholders());
		} else {
			String filterPreference = SettingsProcessor.getFilterState(context);
			// "favorite" loads the flagged photos. An unknown value falls back to all photos.
			switch (filterPreference) {
				case "all":
					DBManager.asyncGetAllVscoPhotosWithImages(context, photosLoadedListener);
					break;
				case "edited":
					DBManager.asyncGetAllEditedVscoPhotosWithImages(context, photosLoadedListener);
					break;
				case "unedited":
					DBManager.asyncGetAllUneditedVscoPhotosWithImages(context, photosLoadedListener);
					break;
				case "favorite":
					DBManager.asyncGetAllSyncedVscoPhotosWithImages(context, photosLoadedListener);
					break;
				default:
					DBManager.asyncGetAllVscoPhotosWithImages(context, photosLoadedListener);
			}
		}
	}

	/**
	 * Returns a list of exactly eight null entries, filled until its size reaches 8.
	 */
	static List<VscoPhoto> createPlaceholders() {
		List<VscoPhoto> placeholders = new ArrayList<>();
		while (placeholders.size() < 8) {
			placeholders.add(null);
		}
		return placeholders;
	}

	/**
	 * Sets up the grid layout manager and its span size lookup, then updates the adapter's headers.
	 */
	private void configureRecyclerView(RecyclerView recyclerView) {
		// The span count is read from the stored grid setting each time this runs.
		int spanSize = SettingsProcessor.getImageGridState(recyclerView.getContext());

		GridLayoutManager GridLayoutManager =
			new GridLayoutManager(this.recyclerView.getContext(), spanSize);
		recyclerView.setLayoutManager(GridLayoutManager);

		// The lookup is built with this new manager, so its span count matches the setting read
		// above.
		GridLayoutManager.setSpanSizeLookup(new StudioSpanSizeLookup(this, GridLayoutManager));

		((BaseRecyclerViewAdapter) adapter).updateHeaders(recyclerView);
	}

	@Override
	public void onResume() {
		// Rebuilding the layout on each resume picks up a grid setting changed while the screen
		// was away.
		configureRecyclerView(recyclerView.getRecyclerView());
		// Starts the first saved-images fetch only when no pull is running, the shared saved list
		// is empty and the network is up. The flag is shared with the saved-images screen, so a
		// fetch running there blocks this one.
		if (!SavedImagesSharedData.getInstance().isPulling() &&
			SavedImagesSharedData.getInstance().getSavedImages().isEmpty() &&
			NetworkUtils.isNetworkAvailable(recyclerView.getContext()) &&
			!SavedImagesSharedData.getInstance().isPulling()) {

			// The flag is set before the request so that another resume or the saved-images screen
			// does not send a duplicate.
			SavedImagesSharedData.getInstance().setIsPulling(true);

			StudioMediaListSuccessCallback successCallBack = new StudioMediaListSuccessCallback(this);

			StudioMediaListErrorHandler errorHandler = new StudioMediaListErrorHandler(this);
			String authToken = VscoSecure.getAuthToken(recyclerView.getContext());
			collectionsApi.getCollectionsBinList(authToken,
				SavedImagesSharedData.getInstance().getPage(),
				30,
				successCallBack,
				errorHandler);
		}

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		// Cancels both APIs' outstanding requests and clears the shared in-flight flag.
		sitesApi.unsubscribe();
		collectionsApi.unsubscribe();
		SavedImagesSharedData.getInstance().setIsPulling(false);
	}

	@Override
	public void onNetworkConnectionChanged(boolean connected) {

	}

	@Override
	public void onScrollToBottom() {

	}

	@Override
	public void onPullToRefresh(PullToRefreshLayout refreshLayout) {

	}

	@Override
	public void clearItems() {
		adapter.clearVscoPhotos();
	}

	@Override
	public void onSignInItemClicked() {
		this.recyclerView.openSignInModal(UserSignedUpEvent.Referrer.LIBRARY.toString());
	}

	@Override
	public void onPhotoItemClicked(View itemView, StudioPhoto feedItem, int position) {
		// Menu visibility follows the shared selection, then the menu receives the whole shared
		// photo list to refresh its state.
		if (LibraryPhotosSharedData.getInstance().getSelectedPhotos().isEmpty()) {
			selectionMenu.hide();
		} else {
			selectionMenu.show();
		}

		selectionMenu.onChangeSelection(LibraryPhotosSharedData.getInstance().getStudioPhotos());
	}

	@Override
	public void onPhotoItemDoubleClicked(View itemView, StudioPhoto feedItem, int position) {
		List<String> selectedPhotos = LibraryPhotosSharedData.getInstance().getSelectedPhotos();
		Context context = itemView.getContext();
		String uuid = feedItem.getVscoPhoto().getImageUUID();
		ImageCache imageCache = ImageCache.getInstance(context);
		if (imageCache.isImageLargeCached(uuid)) {
			// Opens detail only for a photo whose large image is cached, and only when nothing is
			// selected or the tapped photo is the single selection. For example, with two photos
			// selected a double tap does nothing.
			if (selectedPhotos.size() == 1 && feedItem.isSelected() || selectedPhotos.isEmpty()) {
				recyclerView.startDetailActivity(itemView, uuid, selectionMenu.getCopiedImageId(), position);
			}
		}
	}

	@Override
	public void onLongPressDown(String imageId) {
		ImageCache imageCache = ImageCache.getInstance(recyclerView.getContext());
		// The quick view gets the cached one-up image path for the id, not the id itself.
		recyclerView.displayQuickView(imageCache.getImagePath(imageId, CachedSize.OneUp, "normal"));
	}

	@Override
	public void onLongPressReleased() {
		recyclerView.hideQuickView();
	}

	@Override
	public void onProfileCardClicked() {
		this.recyclerView.openPrivateProfile();
	}

	@Override
	public void onGoldCardClicked() {

	}

	public void initializeSelectionMenu() {
		// Creates the menu only once and adds it hidden to the screen view, so repeat calls leave
		// the existing menu in place.
		if (selectionMenu == null) {
			selectionMenu = new LibrarySelectionMenuView((Activity) recyclerView.getContext(),
				new StudioSelectionMenuListener(
					this));
			selectionMenu.hide();
			recyclerView.addView(selectionMenu);
		}
	}

	public void updatePhotoSyncInformation(String imageUUID) {
		Context context = recyclerView.getContext();
		// Refreshes one photo after a sync change. It copies the sync status, needed action and
		// flag from the database record onto the matching shown photo, and redraws that row only
		// if the flag changed. It then adds or removes the photo so the list still fits the active
		// filter. A UUID with no database record changes nothing.
		VscoPhoto syncedPhoto = DBManager.getVSCOPhotoFromUUID(context, imageUUID);

		boolean photoExists = false;
		boolean photoChanged = false;
		List<StudioPhoto> photos = LibraryPhotosSharedData.getInstance().getStudioPhotos();
		// Stops at the first photo with this UUID; entries without a VscoPhoto are skipped.
		for (int i = 0; i < photos.size(); i++) {
			StudioPhoto photo = photos.get(i);
			if (syncedPhoto != null && photo.getVscoPhoto() != null
				&& photo.getVscoPhoto().getImageUUID().equals(imageUUID)) {
				photoExists = true;

				photo.getVscoPhoto().setSyncStatus(syncedPhoto.getSyncStatus());
				photo.getVscoPhoto().setNeededSyncAction(syncedPhoto.getNeededSyncAction());

				if (photo.getVscoPhoto().getIsFlagged() != syncedPhoto.getIsFlagged()) {
					photo.getVscoPhoto().setIsFlagged(syncedPhoto.getIsFlagged());
					adapter.notifyPhotoChanged(i);
					photoChanged = true;
				}
				break;
			}
		}

		if (syncedPhoto != null) {
			// Maps the stored filter to a case number; "all" and any unknown value stay at -1 and
			// fall to the default case, which changes nothing.
			int filter = -1;
			String currentFilter = SettingsProcessor.getFilterState(context);

			switch (currentFilter) {
				case "edited":
					filter = 0;
					break;
				case "unedited":
					filter = 1;
					break;
				case "favorite":
					filter = 2;
					break;
			}

			switch (filter) {
				case 0:
					// Edited
					if (photoExists && !syncedPhoto.getHasEdits()) {
						adapter.deleteVscoPhoto(imageUUID);
					} else if (!photoExists && !syncedPhoto.getEdits().isEmpty()) {
						((StudioAdapter) adapter).addPhotoChronologically(new StudioPhoto(syncedPhoto));
					}
					break;
				case 1:
					// Unedited
					if (photoExists && !syncedPhoto.getEdits().isEmpty()) {
						adapter.deleteVscoPhoto(imageUUID);
					} else if (!photoExists && syncedPhoto.getEdits().isEmpty()) {
						((StudioAdapter) adapter).addPhotoChronologically(new StudioPhoto(syncedPhoto));
					}
					break;
				case 2:
					// Favorites
					if (syncedPhoto.getIsFlagged().intValue() != VscoPhoto.FlagStatus.FLAGGED.value() && photoExists) {
						adapter.deleteVscoPhoto(imageUUID);
					} else if (syncedPhoto.getIsFlagged().intValue() == VscoPhoto.FlagStatus.FLAGGED.value() && !photoExists) {
						((StudioAdapter) adapter).addPhotoChronologically(new StudioPhoto(syncedPhoto));
					}
					break;
				default:
					// Everything
			}
		}
	}

	public void handleDeleteBroadcast(String imageUUID) {
		adapter.deleteVscoPhoto(imageUUID);
	}

	public void handleNewImageBroadcast(String imageUUID) {
		Context context = recyclerView.getContext();
		VscoPhoto vscoPhoto = DBManager.getVSCOPhotoFromUUID(context, imageUUID);
		boolean addToStudioPhotos = true;

		// Decides by filter whether the new photo belongs in the list; "all" and unknown filters
		// leave it true.
		switch (SettingsProcessor.getFilterState(context)) {
			case "edited":
				addToStudioPhotos = !vscoPhoto.getEdits().isEmpty();
				break;
			case "unedited":
				addToStudioPhotos = vscoPhoto.getEdits().isEmpty();
				break;
			case "favorite":
				addToStudioPhotos = vscoPhoto.getIsFlagged().intValue() == VscoPhoto.FlagStatus.FLAGGED.value();
				break;
		}

		if (addToStudioPhotos) {
			// Placeholders are cleared before the first real photo is added, so it does not sit
			// beside the eight null entries.
			removePlaceholders();
			StudioPhoto studioPhoto = new StudioPhoto(vscoPhoto);
			((StudioAdapter) adapter).addPhotoChronologically(studioPhoto);
		}
	}


	public void handleThumbnailBroadcast(String imageUUID, String url, CachedSize imageSize, boolean isUpdate) {
		// Acts only on a first-time three-up thumbnail. removePlaceholders runs first, so a list
		// that starts with a placeholder is emptied before the search. A photo already in the list
		// is marked regenerated and its row redrawn; otherwise the photo is handled as a new
		// image.
		if (!isUpdate && imageSize == CachedSize.ThreeUp) {
			removePlaceholders();
			List<StudioPhoto> studioPhotos = LibraryPhotosSharedData.getInstance().getStudioPhotos();
			for (int i = 0; i < studioPhotos.size(); i++) {
				StudioPhoto studioPhoto = studioPhotos.get(i);
				if (studioPhoto.getVscoPhoto().getImageUUID().equals(imageUUID)) {
					LibraryPhotosSharedData.getInstance().getStudioPhotos().get(i).setPhotoRegenerated(true);
					adapter.notifyPhotoChanged(i);
					return;
				}
			}

			handleNewImageBroadcast(imageUUID);
		}
	}

	private void removePlaceholders() {
		// Only the first entry is checked, and when it is a placeholder the whole shared list is
		// cleared. The adapter check covers calls made before initRecyclerView.
		if (!LibraryPhotosSharedData.getInstance().getStudioPhotos().isEmpty()) {
			if ((LibraryPhotosSharedData.getInstance().getStudioPhotos().get(0).isPlaceholder())) {
				LibraryPhotosSharedData.getInstance().getStudioPhotos().clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	public boolean onBackPressed() {
		return selectionMenu.onBack();
	}

	public void onFilterStateChanged(List<VscoPhoto> vscoPhotos) {
		// Replaces the model's photos with the query result. The adapter is null until
		// initRecyclerView runs, and the constructor already starts a query, so the notify is
		// guarded.
		model.getStudioPhotos().clear();
		model.setVscoPhotos(vscoPhotos);

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}

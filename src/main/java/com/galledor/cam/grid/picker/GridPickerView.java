/*
 * Builds and drives the photo picker screen: a RelativeLayout that observes a GridPickerModel and
 * turns its change flags into view updates. The constructor inflates one of two layouts by the
 * NAVIGATION flag, derives the grid height from the screen and header sizes, and sets up a
 * three-column photo grid, a three-column album grid, a single-select list and a detail overlay,
 * with click listeners that call back into the controller. For the import action it moves both
 * grids and the header (and, without NAVIGATION, the control tray) onto this view so they can be
 * slid vertically. update() then applies each triggered change in turn, and album switching moves
 * the two grids with paired 300 ms animations.
 */
package com.galledor.cam.grid.picker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.ThreadUtil;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class GridPickerView extends RelativeLayout implements Observer
{
    AlbumAdapter albumAdapter;
    GridPickerController controller;
    private ItemArrayAdapter itemAdapter;
    private PhotoImportAdapter photoAdapter;
    private RecyclerView recyclerView;
    private RecyclerView albumRecyclerView;
    private ListView listView;
    private PickerDetailView detailView;

    private View acceptButton;
    private TextView headerText;

    /**
     * Pixel sizes cached once in the constructor; animateAlbumSwitch places both grids from them,
     * so they must be set before any model update arrives.
     */
    private int screenHeight;
    private int screenWidth;
    private int headerHeight;
    private int pickerHeight;
    private int controlHeight;

    public GridPickerView(Activity activity, GridPickerController controller, String action)
    {
        super(activity);
        this.controller = controller;

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            inflate(activity, R.layout.new_grid_picker, this);
        }
        else {
            inflate(activity, R.layout.grid_picker, this);
        }

        screenHeight = Utility.getScreenHeight(getContext());
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.header_height);
        // Under NAVIGATION no control tray is attached, so no height is reserved for it; e.g. a
        // 1920 px screen with a 150 px header gives pickerHeight 1920 - 150 - 200 = 1570 with a
        // 200 px tray, and 1770 without one.
        controlHeight = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? 0
                : getResources().getDimensionPixelOffset(R.dimen.picker_control_height);
        pickerHeight = screenHeight - headerHeight - controlHeight;
        screenWidth = Utility.getScreenWidth(getContext());

        acceptButton = findViewById(R.id.grid_picker_accept);
        listView = (ListView)findViewById(R.id.grid_picker_list);
        headerText = (TextView)findViewById(R.id.picker_header_text);
        recyclerView = (RecyclerView)findViewById(R.id.picker_recycler_view);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setHasFixedSize(true);

        albumRecyclerView = new RecyclerView(getContext());
        albumRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        albumRecyclerView.setHasFixedSize(true);

        // Only the import action moves the grids; other actions keep the inflated layout, and the
        // album grid is never attached.
        if ("com.galledor.cam.grid.open_grid_upload.import_action".equals(action))
        {
            //If the picker was opened by an import intent, add both controls and full recyclerview
            recyclerView.setVisibility(VISIBLE);

            //Reconfigure recyclerview LayoutParams
            ((ViewGroup) recyclerView.getParent()).removeView(recyclerView);
            // The grid must leave its inflated parent before addView accepts it; its own params
            // are reused so that only the height changes, to pickerHeight.
            RelativeLayout.LayoutParams mParams = (LayoutParams) recyclerView.getLayoutParams();
            mParams.height = pickerHeight;
            recyclerView.setLayoutParams(mParams);
            addView(recyclerView);
            // The photo grid starts fully below the screen, and the album grid under the header is
            // the one seen first.
            recyclerView.setY(screenHeight);

            //Configure album recyclerview dimensions
            albumRecyclerView.setLayoutParams(new RelativeLayout.
                    LayoutParams(screenWidth, pickerHeight));
            albumRecyclerView.setBackgroundColor(Color.BLACK);
            // Children draw in the order they are added, so the album grid covers the photo grid,
            // and the header and tray attached next cover both grids.
            addView(albumRecyclerView);
            albumRecyclerView.setY(headerHeight);

            //Add controls to view
            attachView(findViewById(R.id.picker_header_frame));
            // The tray is attached only when controlHeight was reserved for it.
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                attachView(findViewById(R.id.grid_picker_control_tray));
            }
        }
        else if (VscoCamApplication.isNavBuild() &&
                "com.galledor.cam.grid.choose_profile_image".equals(action)) {
            // When isNavBuild() is true and a profile image is being chosen, the header text is
            // hidden and the list is pushed down by one header height; copying the list's current
            // params keeps its size.
            headerText.setVisibility(GONE);
            RelativeLayout.LayoutParams params = new LayoutParams(listView.getLayoutParams());
            params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.header_height), 0, 0);
            listView.setLayoutParams(params);
        }

        invalidate();

        // Added after every other child, so this overlay, hidden until a detail is requested,
        // draws over the grids and the header.
        detailView = new PickerDetailView(getContext(), controller);
        addView(detailView);

        AlbumSelectForwarder albumSelectForwarder = new AlbumSelectForwarder(this);

        // Starts empty; update() fills it through controller.buildListViewItems when the model
        // reports added ids.
        itemAdapter = new ItemArrayAdapter(activity, new ArrayList<>(), null, null, null);
        itemAdapter.setController(controller);

        photoAdapter = new PhotoImportAdapter(controller);
        recyclerView.setAdapter(photoAdapter);

        albumAdapter = new AlbumAdapter(albumSelectForwarder, activity);
        albumRecyclerView.setAdapter(albumAdapter);

        headerText.setOnClickListener(new ToggleAlbumsClickListener(this, controller));

        // The accept and cancel targets follow the layout chosen above by the same flag: wrapper
        // views under NAVIGATION, the bare buttons otherwise.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.grid_picker_accept_wrapper).setOnClickListener(
                    new ConfirmUploadClickListener(this, controller, activity));
        }
        else {
            acceptButton.setOnClickListener(new ConfirmUploadTapListener(this, controller, activity));
        }

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.grid_picker_cancel_wrapper).setOnClickListener(
                    new CancelUploadClickListener(this, controller, activity));
        }
        else {
            findViewById(R.id.grid_picker_cancel).setOnClickListener(new CancelUploadTapListener(this, controller, activity));
        }

        itemAdapter.isSingleSelect = true;
        listView.setAdapter(itemAdapter);
    }

    ////////////////////////
    /// ON TOUCH CONTROL ///
    ////////////////////////

    private void attachView(View view)
    {
        // Moves a header or tray view onto this layout: GridPickerTouchListener takes its touches,
        // it is detached from its inflated parent (addView rejects a view that still has one),
        // added on top of the earlier children and forced visible.
        view.setOnTouchListener(new GridPickerTouchListener(this));
        ((ViewGroup)view.getParent()).removeView(view);
        addView(view);
        view.setVisibility(VISIBLE);
    }

    /////////////////////
    /// MOVEMENT LOGIC //
    /////////////////////

    private void animateAlbumSwitch(boolean showAlbums)
    {
        float albumStartY;
        float albumFinalY;
        float recyclerStartY;
        float recyclerFinalY;

        // A true argument slides the album grid up until its bottom edge meets the header's bottom
        // edge, and slides the photo grid up from the control tray to just under the header; false
        // reverses both moves.
        if (showAlbums)
        {
            //Positions of the views
            albumStartY = headerHeight;
            // With screenHeight 1920, headerHeight 150 and controlHeight 200, pickerHeight is
            // 1570, so the album grid's top goes to -1420 and its bottom to 150, behind the
            // header, while the photo grid rises from 1720 to 150.
            albumFinalY = -pickerHeight + headerHeight;

            recyclerStartY = screenHeight - controlHeight;
            recyclerFinalY = headerHeight;
        }
        else
        {
            //Positions of the views
            albumStartY = -pickerHeight + headerHeight;
            albumFinalY = headerHeight;

            recyclerStartY = headerHeight;
            recyclerFinalY = screenHeight - controlHeight;
        }

        // Both grids are snapped to their start positions first, so a switch begins from the
        // expected place even while the photo grid still sits at its initial screenHeight.
        albumRecyclerView.setY(albumStartY);
        recyclerView.setY(recyclerStartY);

        //Make the animators
        ObjectAnimator animatorAlbum = ObjectAnimator.ofFloat(albumRecyclerView, "Y",
                albumStartY, albumFinalY).setDuration(300);
        animatorAlbum.setInterpolator(new DecelerateInterpolator());
        animatorAlbum.start();

        ObjectAnimator animatorPhoto = ObjectAnimator.ofFloat(recyclerView, "Y",
                recyclerStartY, recyclerFinalY).setDuration(300);
        animatorPhoto.setInterpolator(new DecelerateInterpolator());
        animatorPhoto.start();
    }

    ////////////////////////////
    //// ADD MEDIA FOR PICKER //
    ////////////////////////////

    public void addAlbums(List<Album> newAlbums)
    {
        // The albums are not applied here: AlbumsSetRunnable is posted to ThreadUtil.UI_HANDLER
        // and runs later on that handler's thread, whichever thread calls this.
        ThreadUtil.UI_HANDLER.post(new AlbumsSetRunnable(this, newAlbums));
    }

    ///////////////
    /// UPDATES ///
    ///////////////

    @Override
    public void update(Observable o, Object arg)
    {
        // The cast assumes the only observed object is a GridPickerModel. Each flag below is
        // checked on its own, so one notification can add list items, albums, selection state, an
        // album switch and a detail change, in that order.
        GridPickerModel model = (GridPickerModel) o;

        // An empty id list is skipped, so buildListViewItems is never called with nothing to
        // build.
        if (model.isAddedIdsTriggered() && !model.getCurrentIds().isEmpty())
        {
            itemAdapter.addAll(controller.buildListViewItems(model.getCurrentIds(), itemAdapter));
        }

        if (model.isAddedAlbumsTriggered()) addAlbums(model.getAlbums());

        if (model.isSelectedTriggered())
        {
            // When submitting is off, the accept control is only dimmed to half alpha; its
            // listener stays attached.
            if (model.submitEnabled()) acceptButton.setAlpha(1.0f);
            else acceptButton.setAlpha(0.5f);

            photoAdapter.setSelected(model.getSelected());
        }

        if (model.isSwitchAlbumsTriggered())
        {
            // When the model says albums are showing, the header text goes back to full alpha, the
            // album grid is refreshed and it slides back under the header.
            if (model.isAlbumShowing())
            {
                headerText.setAlpha(1.0f);
                albumAdapter.notifyDataSetChanged();
                animateAlbumSwitch(false);
            }
            else
            {
                // Otherwise the selected album's photos are loaded into the grid before it slides
                // in, and the header shows the album name at half alpha.
                Album selectedAlbum = model.getSelectedAlbum();
                headerText.setText(selectedAlbum.getName());
                headerText.setAlpha(0.5f);
                photoAdapter.setPhotos(selectedAlbum.getPhotos());
                animateAlbumSwitch(true);
            }
        }

        if (model.isDetailVisibilityChangeTriggered())
        {
            if (model.isDetailShowing())
            {
                // Only showing needs the URI and the ratio; hiding just sets GONE and leaves the
                // image as it is.
                detailView.showDetailPicker(model.getDetailUri(), model.getDetailRatio());
            }
            else
            {
                detailView.setVisibility(GONE);
            }
        }
    }
}

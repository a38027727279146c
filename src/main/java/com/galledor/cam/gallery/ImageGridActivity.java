/*
 * Shows the photo library as a scrolling list of rows holding one, two or three thumbnails, paired
 * in a pager with a bin page, and imports images that are shared into the app or picked from a
 * chooser. onCreate builds the layout and wires the ItemArrayAdapter and BinView, then
 * resetImageGrid asks CamLibrary for the displayed photo ids, and populateGrid turns them into
 * rows by the stored grid state. An import runs in an ImportingAsyncTask that calls back through
 * onProgress, onComplete and onCancelled, and each of those paths ends with a grid reset. Local
 * broadcast receivers are registered in onResume and removed in onPause, and the static helpers
 * take the activity explicitly and work on its package-visible fields. The adapter holds the
 * selection, which drives the selection menu and whether the bottom menu is shown.
 */
package com.galledor.cam.gallery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.ImportProgressInterface;
import com.galledor.cam.ImportingAsyncTask;
import com.galledor.cam.ImportingAsyncTask.IMPORT_RESULTS;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.events.LibraryImageImportedEvent;
import com.galledor.cam.camera.CameraActivity;
import com.galledor.cam.gallery.header.StudioHeaderView;
import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuPresenter;
import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuView;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.ViewPagerCustomDuration;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.GridPickerViewUtility;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.librarybin.BinController;
import com.galledor.cam.librarybin.BinModel;
import com.galledor.cam.librarybin.BinView;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.onboarding.VscoOnboardingView;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity.InitialDrawerState;
import com.galledor.cam.utility.ItemArrayAdapter;
import com.galledor.cam.utility.LibraryPhotoViewGroup;
import com.galledor.cam.utility.PhotosViewHolder;
import com.galledor.cam.utility.ScrollDisableListView;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * Serves as its own import progress callback and observes BinModel changes through update.
 */
public class ImageGridActivity extends VscoSidePanelActivity
    implements ImportProgressInterface, Observer
{
    /**
     * Tag for every log call here, including the one in the static reportImportFailure.
     */
    static final String logTag = ImageGridActivity.class.getSimpleName();

    /**
     * Child 0 holds the grid and children 1 and 2 hold other layouts; populateGrid picks the child
     * to show, and shouldShowCameraButton reads whether child 1 is showing.
     */
    ViewFlipper viewFlipper;
    public ScrollDisableListView gridLayout;
    /**
     * Owns the row items plus the selected set and view map that the selection menu, back handling
     * and bottom menu read.
     */
    ItemArrayAdapter adapter;
    StudioHeaderView studioHeaderView;
    public BinView binView;
    LibrarySelectionMenuView selectionMenuView;
    ViewPagerCustomDuration viewPager;
    protected RelativeLayout mainLayout;

    /**
     * Image id requested by the intent; while it is non-null, onResume skips its grid reset, and
     * onResume then clears it.
     */
    String imageId;
    /**
     * Static, so they outlive one instance; when returnToEditMode is set, the next onNewIntent
     * clears it and opens the editor for returnImageId.
     */
    public static String returnImageId;
    public static boolean returnToEditMode;
    /**
     * Photo count at which populateGrid selects row 1, just past the list header view.
     */
    public static final int MIN_IMAGES = 10;
    private ImportingAsyncTask importingTask;
    /**
     * Placeholder id that populateGrid appends to make an odd two-column list even.
     */
    public static final String EMPTY = "EMPTY";
    public static final String BACK_FROM_CAMERA = "BACK FROM CAMERA";
    public static final String URIS_TO_IMPORT = "URIS TO IMPORT";
    public static final String OPEN_BIN_SECTION_INTENT = "OPEN_BIN_SECTION_INTENT";
    public static final String OPEN_LIBRARY_SECTION_INTENT = "OPEN_LIBRARY_SECTION_INTENT";

    private int screenHeight;
    /**
     * One scroll listener shared by the grid and the BinView, with a fast-scroll listener wrapped
     * inside a scroll-to-top listener.
     */
    private final SpeedOnScrollListener scrollListener = new ScrollToTopScrollListener(this,
            new GridFastScrollListener(this));

    // Analytics
    private LibraryImageImportedEvent importEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // With the navigation flag on, the same intent and its extras are forwarded to
        // NavigationBaseActivity, clearing activities above it in the task, and this activity is
        // finished.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            Intent intent = new Intent(getIntent());
            intent.setClass(this, NavigationBaseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        if(!staticTest){
            C.exe(logTag, "Static test is false. Test failed.", new Exception("StaticTest"));
        }

        // Sets the drawer default before super.onCreate runs, so the extra is on the intent when
        // the base activity starts; a value already present is kept.
        if (!getIntent().hasExtra("drawer_open")) {
            getIntent().putExtra("drawer_open", InitialDrawerState.KEEP_OPEN.toString());
        }

        super.onCreate(savedInstanceState);

        C.i(logTag, "Library opened");

        // Initial deep-link handling runs only on a fresh launch that is neither a return from the
        // camera nor under the navigation flag, so recreation and camera returns skip it.
        if(savedInstanceState == null &&
           !getIntent().hasExtra(BACK_FROM_CAMERA) &&
           !VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            DeepLinkingUtility.loadInitialActivity(this,false);
        }

        imageId = getIntent().getStringExtra("com.galledor.cam.IMAGE_ID");

        // Must run before the adapter is attached, since gridLayout is assigned inside it.
        initializeLayout();

        adapter = new ItemArrayAdapter(this, new ArrayList<>(),
            new ImageLongClickListener(this),
            new SelectionChangeClickListener(this),
            new ImageDoubleClickListener(this));

        gridLayout.setAdapter(adapter);

        gridLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gridLayout.setOnScrollListener(scrollListener);

        View[] headerViews = new View[] {viewFlipper, selectionMenuView};

        // BinView gets the saved bundle, which onSaveInstanceState fills with the bin model, and
        // it supplies the controller that onResume and openRequestedSection use.
        binView = new BinView(this, scrollListener, savedInstanceState);
        binController = binView.getBinController();
        viewPager = (ViewPagerCustomDuration) findViewById(R.id.library_pager);
        LibraryPagerTransitionUtility.setUpPagingTransitions(this, viewPager, studioHeaderView, headerViews, binView);

        // Clears the adapter and requests the displayed photo ids, which go to a
        // PhotoIdsRefreshListener.
        resetImageGrid();

        // Scroll to the requested image, if one was passed in.
        if (imageId != null) {
            // The current column count goes to the listener together with the ids it receives.
            int imageGridState = SettingsProcessor.getImageGridState(this);
            CamLibrary.getDisplayedPhotoIds(this, new ScrollToImageListener(this, imageGridState));
        }

        // Cleared here so the onResume that follows does reset the grid.
        imageId = null;
        screenHeight = Utility.getScreenHeight(this);

        // Only a fresh creation handles the launch intent, so a recreated activity does not import
        // the same shared images a second time.
        if(savedInstanceState == null){
            // Use the current intent to determine if we should setup the importer
            handleLaunchIntent(getIntent());
        }

        ImageCache.getInstance(this).verifyCaches(LocalBroadcastManager.getInstance(this), this);

        // Open the nav menu
        sidePanelController.openMenu();

        // Make sure the module transition carousel is on the correct section
        openRequestedSection();
    }

    /**
     * Moves the pager to the bin or library page when the intent asks for it; both flags stay
     * false while the pager has no children.
     */
    private void openRequestedSection()
    {
        boolean openBin = getIntent().getBooleanExtra(OPEN_BIN_SECTION_INTENT, false)
                && viewPager.getChildCount() > 0;
        boolean openLibrary = getIntent().getBooleanExtra(OPEN_LIBRARY_SECTION_INTENT, false)
                && viewPager.getChildCount() > 0;
        LibraryPagerTransitionUtility.openToSection(this, viewPager, studioHeaderView, binView,
                openBin, openLibrary);

        // The bin controller hears about the banner open only when the bin page was requested and
        // the pager has pages.
        if(openBin) binController.onResumingFromBannerIntent();
    }

    /**
     * Inflates the library layout and the flipper, adds the list header, wires the empty-state
     * buttons, then stacks the studio header and bottom menu on mainLayout.
     */
    protected void initializeLayout()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        mainLayout = (RelativeLayout)layoutInflater.inflate(R.layout.library, null, false);
        setContentView(mainLayout);

        viewFlipper = (ViewFlipper) View.inflate(getContext(), R.layout.library_flipper, null);

        gridLayout = (ScrollDisableListView) viewFlipper.findViewById(R.id.library_listview);

        // Add a header view to the top of the grid
        View header = View.inflate(getContext(), R.layout.library_listview_header, null);
        // Added before onCreate calls setAdapter, because older ListView versions reject header
        // views added after an adapter is set; this header is row 0, which is why getRowPosition
        // adds getHeaderViewsCount.
        gridLayout.addHeaderView(header);

        // Set the listener for the import from camera roll button
        View importButton = viewFlipper.findViewById(R.id.library_empty_import);
        importButton.setOnClickListener(new ImportButtonClickListener(this));

        // Set the listener for the capture button
        View capture = viewFlipper.findViewById(R.id.library_empty_capture);
        capture.setOnClickListener(new GridActionClickListener(this));

        selectionMenuView = new LibrarySelectionMenuView(this, new ImageGridSelectionListener(this));

        studioHeaderView = new StudioHeaderView(this, new StudioHeaderActionListener(this));
        mainLayout.addView(studioHeaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Added last, so the bottom menu sits above the header and grid, aligned to the parent
        // bottom.
        View bottomMenu = getBottomMenuView();
        RelativeLayout.LayoutParams bottomMenuParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        bottomMenuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mainLayout.addView(bottomMenu, bottomMenuParams);
    }

    /**
     * Sets up the import task based on the intent used to launch this activity.
     */
    private void handleLaunchIntent(Intent intent) {
        // A null intent or a navigation build leaves import untouched.
        if (intent == null || VscoCamApplication.isNavBuild()) {
            return;
        }

        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND or ACTION_SEND_MULTIPLE with an image MIME type starts an import, yet a
        // share of any non-null type clears returnToEditMode, so a share never reopens the editor.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            returnToEditMode = false;
            if (type.startsWith("image/")) {
                C.i(logTag, "App launched with ACTION_SEND: " + action);
                // A single shared image arrives as one EXTRA_STREAM Uri; if the extra is missing,
                // nothing is imported.
                Uri uriToImport = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uriToImport != null) {
                    importUri(uriToImport);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            returnToEditMode = false;
            if (type.startsWith("image/")) {
                C.i(logTag, "App launched with ACTION_SEND_MULTIPLE: " + action);
                // Several images arrive as a Uri list under the same EXTRA_STREAM key.
                ArrayList<Uri> urisToImport = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (urisToImport != null) {
                    importUriArray(urisToImport);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Applies the same navigation forward as onCreate to the new intent; without the flag,
        // deep-link handling runs instead.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            Intent navigationIntent = new Intent(intent);
            navigationIntent.setClass(this, NavigationBaseActivity.class);
            navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(navigationIntent);
            finish();
        } else {
            DeepLinkingUtility.followDeepLinkIfAvailable(this);
        }

        // Update the existing intent so that it is the same intent from which
        // the activity restarted.
        setIntent(intent);

        // Make sure the module transition carousel is on the correct section
        openRequestedSection();

        // Refreshes without clearing the adapter, so the current rows stay on screen until the new
        // ids replace them.
        boolean scroll = false;
        resetImageGrid(scroll);
        // Set after the reset call, so the onResume that follows sees a requested image and skips
        // its own reset.
        imageId = intent.getStringExtra("com.galledor.cam.IMAGE_ID");

        // Drops both the selected ids and the view map, then tells the selection menu the
        // selection is empty.
        if (intent.getBooleanExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", false)) {
            adapter.selected.clear();
            adapter.viewMap.clear();
            selectionMenuView.onChangeSelection(adapter.selected);
        }

        handleLaunchIntent(intent);
        // Checked after handleLaunchIntent, which clears the flag for share intents, so a pending
        // editor return is taken only when the new intent is not a share.
        if(returnToEditMode)
        {
            returnToEditMode = false;
            LibrarySelectionMenuPresenter.openEditImageActivity(returnImageId,this, true);
        }

        // Ensure the visibility of the main menu view is correct
        getBottomMenuView().setVisibility(areImagesSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Created once per instance, so onPause unregisters the same objects that onResume registered.
     */
    private BroadcastReceiver newThumbnailReceiver = new ImageInfoReceiver(this);
    private BroadcastReceiver newImageReceiver = new GridRefreshReceiver(this);
    private BroadcastReceiver deleteImageReceiver = new GridReloadReceiver(this);
    private BroadcastReceiver flagImageReceiver = new GridUpdateReceiver(this);
    private BroadcastReceiver pushFinishedReceiver = new ImageRemovedReceiver(this);

    @Override
    protected void onResume()
    {
        super.onResume();

        C.i(logTag, "ImageGridActivity resumed.");

        // Registered on resume and unregistered on pause, so broadcasts sent while the activity is
        // paused are not delivered to it.
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);
        mgr.registerReceiver(newThumbnailReceiver, new IntentFilter("new_thumbnail"));
        mgr.registerReceiver(deleteImageReceiver, new IntentFilter("delete_image"));
        mgr.registerReceiver(flagImageReceiver, new IntentFilter("flag_image"));
        mgr.registerReceiver(newImageReceiver, new IntentFilter("new_image"));
        mgr.registerReceiver(pushFinishedReceiver, new IntentFilter("push_finished_notification"));

        // If no specific image was requested for scrolling, reset the library grid after returning.
        if (imageId == null) {
            resetImageGrid();
        }
        imageId = null;

        // Brings the selection menu back in step with the adapter's current selection on every
        // resume.
        if (adapter != null) {
            selectionMenuView.onChangeSelection(adapter.selected);
        }

        // Reads the copied image id from the activity intent on every resume; a missing extra
        // passes null.
        String storedCopiedImageId = getIntent().getStringExtra("copiedImageId");
        selectionMenuView.updateCopiedImageId(storedCopiedImageId);

        studioHeaderView.refreshLibraryFilterState();

        binView.onResume();
        // The scroll-to-top button is pointed at the bin controller only while page 1, the bin, is
        // current.
        if(binController != null){
            binController.onResume(this);
            if(viewPager.getCurrentItem() == 1){
                studioHeaderView.setBinScrollToTopListener(binController);
            }
        }

        // The analytics section follows the pager: page 0 is the library, and any other page
        // counts as the bin.
        A.with(this).setCurrentSection(viewPager.getCurrentItem() == 0
                ? Section.LIBRARY
                : Section.BIN);
    }

    /**
     * Shows the header and hides its scroll-to-top button in one call.
     */
    public void showHeaderHideScrollButton()
    {
        studioHeaderView.show();
        studioHeaderView.toggleScrollToTopButtonVisibility(false);
    }

    /**
     * Shows the bin introduction once an image has been added to the bin, only while the library
     * page is current and the intro has not yet been marked as shown; any earlier onboarding view
     * is removed first, so at most one is stacked in mainLayout.
     */
    public void showCollectionsOnboardingIfNecessary()
    {
        if(viewPager.getCurrentItem() == 0 &&
           SettingsProcessor.getFirstBinImageAdded(getContext()) &&
           !SettingsProcessor.getBinIntroduced(getContext())){
            removeOnboardingScreenIfNecessary();
            VscoOnboardingView introScreen = new VscoOnboardingView(
                    getContext(),
                    R.string.onboarding_bin_text,
                    new BinOnboardingListener(this));
            mainLayout.addView(introScreen);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Drops any onboarding overlay when leaving the screen, so it is gone when the activity
        // resumes.
        removeOnboardingScreenIfNecessary();

        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(this);

        // Each receiver is unregistered in its own try block, so an IllegalArgumentException for
        // one that was not registered is logged and the rest are still released.
        try{
            mgr.unregisterReceiver(newThumbnailReceiver);
        }
        catch(IllegalArgumentException ex){
            C.exe(logTag, "Failed to unregister receiver.", ex);
        }
        try{
            mgr.unregisterReceiver(deleteImageReceiver);
        }
        catch(IllegalArgumentException ex){
            C.exe(logTag, "Failed to unregister receiver.", ex);
        }
        try{
            mgr.unregisterReceiver(flagImageReceiver);
        }
        catch(IllegalArgumentException ex){
            C.exe(logTag, "Failed to unregister receiver.", ex);
        }
        try{
            mgr.unregisterReceiver(newImageReceiver);
        }
        catch(IllegalArgumentException ex){
            C.exe(logTag, "Failed to unregister receiver.", ex);
        }
        try{
            mgr.unregisterReceiver(pushFinishedReceiver);
        }
        catch(IllegalArgumentException ex){
            C.exe(logTag, "Failed to unregister receiver.", ex);
        }
    }

    /**
     * Finds the overlay by the onboarding view's tag and does nothing when none is attached.
     */
    public void removeOnboardingScreenIfNecessary(){

        View onboardingView = mainLayout.findViewWithTag(VscoOnboardingView.TAG);
        if(onboardingView != null) mainLayout.removeView(onboardingView);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // cancel(false) asks the task to stop without interrupting a background thread that is
        // already running.
        if (importingTask != null) {
            C.i(logTag, "About to cancel importing task due to onPause.");
            importingTask.cancel(false);
        }
        // Releases the bin view along with the activity.
        binView.onDestroy();
    }

    /**
     * True while the adapter holds any selection; this decides bottom menu visibility after
     * imports and new intents.
     */
    public boolean areImagesSelected(){
        return !adapter.selected.isEmpty();
    }

    public void clearSelected(){
        adapter.clearSelections();
        selectionMenuView.onChangeSelection(adapter.selected);
    }

    /**
     * The image load sequencer loses its pending jobs before every refresh. With clearList, the
     * adapter and its selection are emptied and the selection menu is updated; without it, the
     * rows stay until the fetched ids reach the PhotoIdsRefreshListener.
     */
    public void resetImageGrid(final boolean clearList)
    {
        // Clear the JobSequencer of any pending jobs
        ImageCache.getInstance(this).imageLoadJobSequencer.clear();

        if (clearList) {
            adapter.clearAll();
            selectionMenuView.onChangeSelection(adapter.selected);
        }

        CamLibrary.getDisplayedPhotoIds(this, new PhotoIdsRefreshListener(this));
    }

    /**
     * Full reset that clears the adapter and selection first.
     */
    public void resetImageGrid()
    {
        resetImageGrid(true);
    }

    public void showImportView(){
        GridPickerViewUtility.show(this);
    }

    public RelativeLayout getMainLayout()
    {
        return mainLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
    {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Request code 101 reloads the grid, codes 2, 3 and 4 are ignored, and code 1 is handled
        // as an image chooser result.
        if (requestCode == 101) {
            resetImageGrid();
        } else if (requestCode == 2 ||
                requestCode == 4 ||
                requestCode == 3) {
            // do nothing
        } else if (requestCode == 1) {
            // Only RESULT_OK imports; CANCELED is just logged, and any other code is logged as an
            // error and shown as a chooser failure.
            if (resultCode == RESULT_OK) {
                ClipData clipData = null;
                // ClipData is read only on KitKat and newer; when it is present, the Uri of every
                // item is imported together, and otherwise the single Uri from getData is imported
                // if there is one.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    clipData = imageReturnedIntent.getClipData();
                }

                if (clipData != null) {
                    ArrayList<Uri> uris = new ArrayList<Uri>();

                    for(int i = 0; i < clipData.getItemCount(); i++){
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        uris.add(uri);
                    }
                    importUriArray(uris);
                } else {
                    Uri importUri = imageReturnedIntent.getData();
                    if (importUri != null) {
                        importUri(importUri);
                    }
                }
                // The picker is hidden after any OK result, even when no Uri was found.
                GridPickerViewUtility.hide(this);
            } else if (resultCode == RESULT_CANCELED) {
                C.i(logTag, "User cancelled importing a file.");
            } else {
                C.exe(logTag, "User returned from an import with "
                        + "an invalid resultCode: " + resultCode, new Exception("import"));
                Utility.showErrorMessage(getString(R.string.import_error_undetermined_chooser_failure), this);
            }
        }
    }

    /**
     * Wraps one Uri in a list, so single and multiple imports share importUris.
     */
    protected void importUri(Uri uri) {
        C.i(logTag, "User importing a Uri: " + uri.getPath());
        List<Uri> uris = new ArrayList<Uri>();
        uris.add(uri);
        importUris(uris);
    }

    public void importUriArray(ArrayList<Uri> uris) {
        C.i(logTag, "User importing an array of Uris");
        importUris(uris);
    }

    /**
     * Builds a fresh analytics event, opens the progress dialog with its dismiss button hidden,
     * then starts the task, which reports back through onProgress, onComplete and onCancelled.
     */
    private void importUris(List<Uri> uris) {

        importEvent = new LibraryImageImportedEvent();

        // For a non-empty list the event records the count and the directory of the first Uri, so
        // a path /a/b/photo.jpg becomes /a/b, and a path with no slash is kept whole; the event is
        // tracked only when onComplete sees SUCCESS.
        if (uris != null && !uris.isEmpty()) {

            // Get some information about this import for the analytics event
            // The first URI has a path that includes the filename
            String firstUriPath = uris.get(0).getPath();
            // Strip the part of the path containing the filename
            int lastSlash = firstUriPath.lastIndexOf("/");
            if (lastSlash >= 0) {
                firstUriPath = firstUriPath.substring(0, lastSlash);
            }

            importEvent.addCountAndFromProperties(uris.size(), firstUriPath);
        }

        Utility.showProgressDialog(getString(R.string.import_started), this);

        // Hide the dismiss button because importing is just starting.
        ImageButton dismissButton = (ImageButton) findViewById(R.id.generic_progress_close);
        // The button stays hidden while importing, and onComplete shows it again with the accept
        // icon.
        if (dismissButton != null) {
            dismissButton.setVisibility(View.GONE);
        }

        importingTask = new ImportingAsyncTask(uris);
        // The task is given this activity as the progress interface it calls back.
        importingTask.execute(this);
        C.i(logTag, "Importing image from the Gallery.");
    }

    @Override
    public void onBackPressed() {
        // Back goes to the first handler that accepts it: the header, the selection menu, the
        // import picker, then clearing a non-empty selection, then the bin view; the activity
        // closes only when none of them takes it.
        if (!studioHeaderView.onBack() && !selectionMenuView.onBack() && !GridPickerViewUtility.hide(this)){
            if(!adapter.selected.isEmpty()){
                clearSelected();
            }
            else if(!binView.onBackPressed()){
                super.onBackPressed();
            }
        }
    }

    //-----------------------------------
    // ImportProgressInterface Implementation
    //-----------------------------------
    @Override
    public void onProgress(int soFar, int total) {

        // If the progress layout is not on screen, this logs and returns.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.generic_progress_bar);
        if (progressBar == null) {
            C.e(logTag, "Progress bar was null. Not showing progress.");
            return;
        }

        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        TextView progressText = (TextView) findViewById(R.id.generic_progress_text);

        // Max and progress are both scaled by 100, so the integer animation gets 100 steps per
        // item: 3 of 10 sets max to 1000 and animates toward 300 over 1.5 seconds, slowing near
        // the end.
        progressBar.setMax(total * 100);

        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "Progress", soFar * 100);

        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();

        // The in-progress text is set only while items remain; the final text is left for
        // onComplete.
        if(total != soFar) {
            progressText.setText(getString(R.string.import_in_progress));
        }
    }

    /**
     * Gives the callback interface this activity as its context.
     */
    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Puts the dialog in its finished state, then branches: a failure closes the dialog, shows a
     * message chosen by the result and logs a report, while success tracks the import event,
     * closes the dialog and resets the library filter state. Both paths restore the bottom menu
     * and reload the grid.
     */
    @Override
    public void onComplete(List<String> uuids, IMPORT_RESULTS result) {

        // Success text, the accept icon and a full bar are set before the result is checked, and a
        // failing result then hides the dialog.
        TextView progressText = (TextView) findViewById(R.id.generic_progress_text);
        if (progressText != null) {
            progressText.setText(getString(R.string.import_success));
        }

        ImageButton dismissButton = (ImageButton) findViewById(R.id.generic_progress_close);
        if (dismissButton != null) {
            dismissButton.setImageDrawable(getResources().getDrawable(R.drawable.slider_accept));
            dismissButton.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.generic_progress_bar);
        if (progressBar != null) {
            // Max and progress of 1 fill the bar whatever scaled values onProgress left.
            progressBar.setMax(1);
            progressBar.setProgress(1);
        }

        if (result != IMPORT_RESULTS.SUCCESS) {
            Utility.hideProgressDialog(this);
            Utility.destroyProgressDialog(this);

            if (result == IMPORT_RESULTS.ERROR_WRONG_MIME) {
                String errorMessage = getString(R.string.import_error_unsupported_file_type);
                Utility.showErrorMessage(errorMessage, this);
                reportImportFailure(errorMessage);
            } else if (result == IMPORT_RESULTS.ERROR_STORAGE) {
                String errorMessage = getString(R.string.import_error_internal_storage);
                Utility.showErrorMessage(errorMessage, this);
                reportImportFailure(errorMessage);
            } else if (result == IMPORT_RESULTS.ERROR_STORAGE_MULTIPLE) {
                String errorMessage = getString(R.string.import_error_internal_storage_multiple);
                Utility.showErrorMessage(errorMessage, this);
                reportImportFailure(errorMessage);
            } else {
                // Any non-success result not matched above falls back to the generic error text.
                String errorMessage = getString(R.string.import_error_generic);
                Utility.showErrorMessage(errorMessage, this);
                reportImportFailure(errorMessage);
            }
        } else {
            A.with(this).track(importEvent);
            Utility.destroyProgressDialog(this);

            studioHeaderView.resetLibraryFilterState();
        }

        getBottomMenuView().setVisibility(areImagesSelected() ? View.GONE : View.VISIBLE);
        resetImageGrid();
    }

    /**
     * The exception message carries the text the user saw, so each distinct message is logged
     * under its own exception message.
     */
    private static void reportImportFailure(String errorMessage) {
        C.exe(logTag,
                "Failure on Import!  Issue while attempting to import an image.  User was shown this error: " + errorMessage,
                new Exception("import_" + errorMessage));
    }

    /**
     * Cancels the task if one exists and drops the dialog; the grid is reset in every case.
     */
    @Override
    public void onCancelled(IMPORT_RESULTS result) {
        C.i(logTag, "Cancelling share operation for TopMenuController. Result was: " + result);

        // Cancel the task if there is one.
        if (importingTask != null) {
            C.i(logTag, "About to cancel importing task due to onCancelled.");
            importingTask.cancel(false);

            Utility.destroyProgressDialog(this);
        }

        resetImageGrid();
    }
    //-----------------------------------
    // ImportProgressInterface Implementation OVER
    //-----------------------------------


    //static stuff
    public static boolean staticTest = false;
    /**
     * ListView keeps children only for visible rows, indexed from the first visible position: with
     * first visible 5, position 7 is child 2, and an off-screen position gives null.
     */
    static View getVisibleChildView(int position, ListView l) {
        return l.getChildAt(position - l.getFirstVisiblePosition());
    }

    // Maps an index in the photo id list to the list view row holding it.
    static int getRowPosition(ImageGridActivity activity, int imageIndex) {
        // Integer division by the column count, plus the header rows: index 7 in a three-column
        // grid with one header is 7 / 3 + 1 = 3.
        return imageIndex / SettingsProcessor.getImageGridState(activity) + activity.gridLayout.getHeaderViewsCount();
    }

    /**
     * Linear search by equals that returns the first match or -1; imageId must be non-null.
     */
    static int indexOfImageId(List list, String imageId) {
        for (int i = 0; i < list.size(); i++) {
            if (imageId.equals(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Refreshes only a row that is on screen and inside the adapter, and only mark image rows;
     * footer spacers and other item types are skipped.
     */
    static void refreshImageAtPosition(ImageGridActivity activity, int position, String imageId, CachedSize size) {
        View view = getVisibleChildView(position, activity.gridLayout);
        if (view != null && position < activity.gridLayout.getAdapter().getCount()) {
            ItemArrayAdapter.Item item = (ItemArrayAdapter.Item) activity.gridLayout.getAdapter().getItem(position);
            if (item.getViewType() == ItemArrayAdapter.RowType.MARK_ONE_IMAGE.ordinal()
                    || item.getViewType() == ItemArrayAdapter.RowType.MARK_TWO_IMAGE.ordinal()
                    || item.getViewType() == ItemArrayAdapter.RowType.MARK_THREE_IMAGE.ordinal()) {
                ((MarkImageItem) item).refreshImage(view, imageId, size);
            }
        }
    }

    /**
     * Fetches the displayed ids and hands them, along with imageId, to a
     * PhotoViewHolderUpdateListener.
     */
    static void locateImageInGrid(ImageGridActivity activity, String imageId) {
        CamLibrary.getDisplayedPhotoIds(activity, new PhotoViewHolderUpdateListener(activity, imageId));
    }

    /**
     * resetGrid reloads the grid without clearing it. Otherwise only the normal thumbnail type is
     * handled, and only when its size matches the current column count.
     */
    static void onThumbnailReady(ImageGridActivity activity, String imageId, String type, CachedSize size,
                                 boolean resetGrid) {
        if (resetGrid) {
            activity.resetImageGrid(false);
        } else if (type.equals("normal")) {
            // A size with ordinal 0 matches a one-column grid, and ordinal 2 matches a
            // three-column grid.
            int imageGridState = SettingsProcessor.getImageGridState(activity);
            // Only refresh when the thumbnail size matches the current grid layout
            if (size.ordinal() + 1 == imageGridState) {
                CamLibrary.getDisplayedPhotoIds(activity, new BinPhotoFetchListener(activity, imageId, size));
            }
        }
    }

    /**
     * Rebuilds the adapter rows from the id list with imageGridState ids per row, appends two
     * footer spacers, then picks the flipper child and camera button from the result; padding
     * changes the passed list in place.
     */
    static void populateGrid(ImageGridActivity activity, List photoIds) {
        int imageGridState = SettingsProcessor.getImageGridState(activity);
        activity.adapter.clear();
        // Pad the two-column grid so the last row is full
        if (imageGridState == 2 && photoIds.size() % 2 != 0) {
            // Five ids in two columns become six, giving rows (0,1), (2,3) and (4,EMPTY).
            photoIds.add(EMPTY);
        }
        // Ten or more ids select row 1, the first photo row after the header view.
        if (photoIds.size() >= MIN_IMAGES) {
            activity.gridLayout.setSelection(1);
        }
        // Slots past the end become null: seven ids in three columns give rows starting at 0, 3
        // and 6, with one id in the last row; a grid state other than 1, 2 or 3 adds no photo
        // rows.
        for (int i = 0; i < photoIds.size(); i += imageGridState) {
            String firstId = (String) photoIds.get(i);
            String secondId;
            if (imageGridState > 1 && i + 1 < photoIds.size()) {
                secondId = (String) photoIds.get(i + 1);
            } else {
                secondId = null;
            }
            String thirdId = imageGridState > 2 && i + 2 < photoIds.size() ? (String) photoIds.get(i + 2) : null;
            switch (imageGridState) {
                case 1:
                    activity.adapter.add(new MarkOneImageItem(activity.adapter, firstId));
                    break;
                case 2:
                    activity.adapter.add(new MarkTwoImageItem(activity.adapter, firstId, secondId));
                    break;
                case 3:
                    activity.adapter.add(new MarkThreeImageItem(activity.adapter, firstId, secondId, thirdId));
                    break;
                default:
                    break;
            }
        }
        // Two footer spacers, one for each flag value, close every list, even an empty one.
        activity.adapter.add(new LibraryFooterSpacer(false));
        activity.adapter.add(new LibraryFooterSpacer(true));
        // Flipper child 0 shows the grid when ids exist, child 2 when there are none and the
        // filter is not "all", and child 1, with the camera button hidden, for an empty unfiltered
        // library.
        if (!photoIds.isEmpty()) {
            activity.studioHeaderView.setBinToLibIcon((String) photoIds.get(0));
            activity.viewFlipper.setDisplayedChild(0);
            if (activity.shouldShowCameraButton()) {
                activity.showCameraButton();
            }
        } else if (!SettingsProcessor.getFilterState(activity.getApplicationContext()).equals("all")) {
            activity.viewFlipper.setDisplayedChild(2);
            if (activity.shouldShowCameraButton()) {
                activity.showCameraButton();
            }
        } else {
            activity.studioHeaderView.setBinToLibIcon(null);
            activity.viewFlipper.setDisplayedChild(1);
            activity.hideCameraButton();
        }
    }

    /**
     * Clears the syncing state on each of the holder's three slots whose main photo is tagged with
     * imageId; null slots are skipped.
     */
    static void clearSyncingState(PhotosViewHolder holder, String imageId) {
        LibraryPhotoViewGroup first = holder.first;
        LibraryPhotoViewGroup second = holder.second;
        LibraryPhotoViewGroup third = holder.third;
        if (first != null && imageId.equals(first.getMainPhoto().getTag())) {
            first.setIsSyncing(false);
        }
        if (second != null && imageId.equals(second.getMainPhoto().getTag())) {
            second.setIsSyncing(false);
        }
        if (third != null && imageId.equals(third.getMainPhoto().getTag())) {
            third.setIsSyncing(false);
        }
    }

    /**
     * True when the pager shows page 0, or whenever view is null, since && binds tighter than ||.
     */
    static boolean isLibraryPageShowing(ImageGridActivity activity, AbsListView view) {
        return activity.viewPager != null && activity.viewPager.getCurrentItem() == 0 || view == null;
    }

    /**
     * reloadGrid, refreshGrid and updateGrid all run the same non-clearing reset.
     */
    static void reloadGrid(ImageGridActivity activity) {
        activity.resetImageGrid(false);
    }

    static void refreshGrid(ImageGridActivity activity) {
        activity.resetImageGrid(false);
    }

    static void updateGrid(ImageGridActivity activity) {
        activity.resetImageGrid(false);
    }

    /**
     * The advanced camera flag picks which of the two camera activities opens, with the transition
     * set from the top side.
     */
    static void openCamera(ImageGridActivity activity) {
        activity.startActivity(new Intent(activity,
                VscoCamApplication.decidee.isEnabled(DeciderFlag.ADVANCED_CAMERA) ? CameraActivity.class
                : com.galledor.cam.oldcamera.CameraActivity.class));
        Utility.setTransition(activity, Utility.Side.Top, false);
    }

    /**
     * Scrolls to the top once the selection count reaches the adapter's row count, which includes
     * the footer spacers.
     */
    static void scrollToTopIfAllSelected(ImageGridActivity activity) {
        if (activity.adapter.selected.size() >= activity.adapter.getCount()) {
            activity.gridLayout.smoothScrollToPosition(0);
        }
    }

    /**
     * False on the bin page (page 1) or while flipper child 1 is shown; a null pager or flipper
     * counts as neither.
     */
    @Override
    protected boolean shouldShowCameraButton() {
        return (viewPager == null || viewPager.getCurrentItem() != 1)
                && !(viewFlipper != null && viewFlipper.getDisplayedChild() == 1);
    }

    /**
     * Reacts only to BinModel notifications: on the bin page the bottom menu follows the model's
     * nav button flag, a detail transition toggles the scroll-to-top button, added images can
     * trigger the bin onboarding, and added images or pending delete animations update the
     * library-to-bin icon.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        if(observable instanceof BinModel)
        {
            BinModel binModel = (BinModel) observable;

            if(viewPager.getCurrentItem() == 1){
                getBottomMenuView().setVisibility(binModel.getNavButtonVisibility() ? View.VISIBLE : View.GONE);
            }

            if(binModel.isDetailViewTransitionTriggered()){
                detailViewShowing = binModel.isDetailViewShowing();
                // The scroll-to-top button shows only with the detail view closed and a scroll
                // index of 3 or more.
                boolean big = binModel.getScrollIndex() >= 3;
                studioHeaderView.toggleScrollToTopButtonVisibility(!detailViewShowing && big);
            }
            if(binModel.getTriggerImageModelsAdded()){
                showCollectionsOnboardingIfNecessary();
            }
            if(binModel.getTriggerImageModelsAdded() || !binModel.getImagesToDeleteAnimate().isEmpty()){
                studioHeaderView.setLibToBinIcon(binModel);
            }
        }
    }

    /**
     * Last detail view state read from the bin model in update.
     */
    private boolean detailViewShowing;
    /**
     * Set from BinView in onCreate; onResume checks it for null before use.
     */
    BinController binController;

    /**
     * Saves the bin model under its simple class name before the base state, for the BinView that
     * onCreate builds from the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable(BinModel.class.getSimpleName(),binView.getBinController().getModel());
        super.onSaveInstanceState(savedInstanceState);
    }

}

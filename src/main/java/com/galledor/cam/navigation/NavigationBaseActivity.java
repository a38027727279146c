/*
 * Hosts a two-page view pager of fragment stacks, with a floating joystick and a camera view that
 * can slide over them; the transition methods treat page 0 as explore and page 1 as studio.
 * onCreate builds the pager and joystick, then on a fresh start handles imports, the tutorial,
 * deep links or a camera launch, and onNewIntent handles saved-images requests, deep links and
 * imports for later intents. A push to a stack other than the current one first scrolls the pager
 * and hands the push to a listener registered on the pager's scroll observer. The camera model and
 * controller are created once and reused, while a new camera view is built on each open and slides
 * in and out on its Y position; a non-null cameraView is what lifecycle, back and key handling
 * read as "camera open". Imports run as a task whose progress, completion and cancellation come
 * back through the ImportProgressInterface callbacks.
 */
package com.galledor.cam.navigation;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.ImportProgressInterface;
import com.galledor.cam.ImportingAsyncTask;
import com.galledor.cam.ImportingAsyncTask.IMPORT_RESULTS;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.AnalyticsUtil;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.events.LibraryImageImportedEvent;
import com.galledor.cam.explore.ExploreSearchHeaderView;
import com.galledor.cam.library.GridPickerViewUtility;
import com.galledor.cam.navigation.joystick.JoystickPresenter.JoystickActionsListener;
import com.galledor.cam.navigation.joystick.JoystickView;
import com.galledor.cam.navigation.tutorial.NavigationTutorialActivity;
import com.galledor.cam.oldcamera.CameraModel;
import com.galledor.cam.oldcamera.CameraView;
import com.galledor.cam.oldcamera.CameraViewController;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.studio.ImportUtil;
import com.galledor.cam.studio.views.SavedImagesFilterView;
import com.galledor.cam.studio.views.SavedImagesFragment;
import com.galledor.cam.studio.views.StudioFilterView;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

/**
 * The parent activity of the view pager / hidden joystick activity. This activity holds the two
 * top-level stacks and keeps track of which stack is open.
 */
public class NavigationBaseActivity extends VscoActivity implements ImportProgressInterface {

    private static final String logTag = NavigationBaseActivity.class.getSimpleName();
    /**
     * Boolean intent extra; when true, onNewIntent switches to studio, pops that stack back to its
     * studio fragment and pushes a new saved images page.
     */
    public static final String INTENT_EXTRA_OPEN_SAVED_IMAGES_SECTION = "open_saved_images";
    /**
     * Only the presence of this extra is checked, not its value; it suppresses the fresh-start
     * tutorial, deep-link and camera-launch handling in onCreate.
     */
    public static final String IS_OPENED_FROM_CAMERA = "isOpenedFromCamera";

    ViewPager viewPager;
    NavigationPagerAdapter pagerAdapter;
    /**
     * Analytics event for the latest import; importUris replaces it on each call and onComplete
     * tracks it only on success.
     */
    private LibraryImageImportedEvent importEvent;
    /**
     * Latest import task, kept so onDestroy can cancel it and onCancelled can pass it to
     * ImportUtil.
     */
    private ImportingAsyncTask importTask;
    JoystickView joystickView;

    ExploreSearchHeaderView exploreSearchHeader;
    StudioFilterView studioFilterView;
    SavedImagesFilterView savedImagesFilterView;

    /**
     * Controller and model stay set after the camera view closes and are reused by openCameraView;
     * only cameraView is nulled, in removeCameraView.
     */
    CameraViewController cameraViewController;
    private CameraModel cameraModel;
    CameraView cameraView;
    private final JoystickActionsListener joystickListener = new NavigationJoystickListener(this);
    /**
     * cameraEnterListener is attached to the slide-in animation in slideCameraIn and
     * cameraExitListener to the slide-out in closeCameraView; the same two instances serve every
     * open and close.
     */
    private final AnimatorListenerAdapter cameraEnterListener = new CameraViewHideListener(this);
    private final AnimatorListenerAdapter cameraExitListener = new CameraViewShowListener(this);

    /**
     * Tears down the camera view and shows the joystick again.
     */
    static void removeCameraView(NavigationBaseActivity activity) {
        // The controller is paused, then destroyed, then the model's observers are removed,
        // because the model is kept for the next openCameraView and would otherwise still notify
        // the detached view.
        activity.cameraViewController.onPause(activity);
        activity.cameraViewController.onDestroy(activity);
        activity.cameraViewController.getModel().deleteObservers();
        ((ViewGroup) activity.cameraView.getParent()).removeView(activity.cameraView);
        // cameraView must be null before showJoystick, which does nothing while a camera view is
        // present.
        activity.cameraView = null;
        activity.showJoystick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the navigation flag off the activity finishes and returns before any view or field
        // below is set up.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            finish();
            return;
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_base_navigation);

        viewPager = (ViewPager) findViewById(R.id.navigation_view_pager);
        // The adapter gets the saved state so the fragment stacks can be rebuilt after recreation;
        // onSaveInstanceState hands outState to the same adapter.
        pagerAdapter = new NavigationPagerAdapter(getSupportFragmentManager(), viewPager.getId(), savedInstanceState);
        viewPager.setAdapter(pagerAdapter);

        transitionToStudio();

        joystickView = new JoystickView(this, joystickListener);

        ViewGroup container = (ViewGroup) findViewById(R.id.navigation_activity_container);
        // The joystick is added to the same container that openCameraView later inserts the camera
        // view into, at the joystick's index.
        container.addView(joystickView);

        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));

        // Import URIs are read only on a fresh start, so a recreated activity does not import the
        // same intent a second time.
        if (savedInstanceState == null) {
            List<Uri> importUris = ImportUtil.checkIntentForImport(getIntent());
            if (!importUris.isEmpty()) {
                importUris(importUris);
            }
        }

        // Set up the explore header with a listener for what to do when the query changes
        exploreSearchHeader = (ExploreSearchHeaderView) findViewById(R.id.explore_search_header);
        exploreSearchHeader.setTextChangedListener(new SearchQueryWatcher(this));

        // Set up all the filters
        studioFilterView = (StudioFilterView) findViewById(R.id.studio_filter_view);
        savedImagesFilterView = (SavedImagesFilterView) findViewById(R.id.saved_images_filter_view);

        // only open the tutorial or deep link url if we're starting from a fresh start
        if (savedInstanceState == null && !getIntent().hasExtra(IS_OPENED_FROM_CAMERA)) {
            // Only one of three fresh-start actions runs: the tutorial flag wins over a
            // view-action deep link, which wins over the launch-camera setting.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.ALWAYS_OPEN_JOYSTICK_TUTORIAL)) {
                startActivity(new Intent(this, NavigationTutorialActivity.class));
            }
            else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                List<VscoFragment> fragmentsToPush = new ArrayList<>();
                // Fills fragmentsToPush and returns whether the link was understood; an understood
                // link with no pages leaves the stacks unchanged, while a failed one falls back to
                // loadInitialActivity.
                boolean success = DeepLinkingUtility
                        .getNavigationStackFromDeepLink(getIntent().getDataString(), fragmentsToPush, getContext());

                if (success) {
                    if (!fragmentsToPush.isEmpty()) {
                        pagerAdapter.pushVscoFragmentsToStack(fragmentsToPush);
                    }
                }
                else {
                    DeepLinkingUtility.loadInitialActivity(this, false);
                }
            }
            else if (SettingsProcessor.getLaunchCameraData(this)) {
                // The view has to exist, parked one screen height down, before slideCameraIn
                // animates its Y to 0.
                openCameraView();
                slideCameraIn();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Section currentAnalyticsSection;
        // An open camera covers the pager, so the analytics section is CAMERA rather than the
        // active fragment's section; it is set only when it differs from the current one.
        if (cameraView != null) {
            cameraViewController.onResume(this);
            currentAnalyticsSection = Section.CAMERA;
        }
        else {
            currentAnalyticsSection = pagerAdapter.getCurrentActiveFragment().getEventSection();
        }
        if (A.with(this).getCurrentSection() != currentAnalyticsSection) {
            A.with(this).setCurrentSection(currentAnalyticsSection);
        }
    }

    /**
     * A fragment for another stack is not pushed at once: PushFragmentTransitionListener is
     * wrapped in a PagerScrollListener on the pager's scroll-change observer and the pager
     * scrolls, animated, to that section; a fragment for the current stack goes straight to the
     * adapter.
     */
    public void pushNavigationPageToStack(VscoFragment vscoFragment) {
        if (vscoFragment.getNavigationSection() != pagerAdapter.getCurrentStack()) {
            PushFragmentTransitionListener pushFragmentTransitionListener =
                    new PushFragmentTransitionListener(this, vscoFragment);
            PagerScrollListener pagerScrollListener = new PagerScrollListener(pushFragmentTransitionListener, viewPager);
            viewPager.getViewTreeObserver().addOnScrollChangedListener(pagerScrollListener);
            viewPager.setCurrentItem(vscoFragment.getNavigationSection(), true);
        }
        else {
            pagerAdapter.pushVscoFragmentToStack(vscoFragment);
        }
    }

    public void pushVscoFragmentsToStack(List<VscoFragment> fragmentsToPush) {
        // A null or empty list is ignored.
        if (fragmentsToPush == null || fragmentsToPush.isEmpty()) {
            return;
        }

        // the section to which we wish to push to will be the last element of the list
        VscoFragment targetFragment = fragmentsToPush.get(fragmentsToPush.size() - 1);
        // Only the last fragment's section is compared with the current stack; the whole list is
        // then pushed, deferred through PushFragmentsTransitionListener or directly to the
        // adapter.
        if (targetFragment.getNavigationSection() != pagerAdapter.getCurrentStack()) {
            PushFragmentsTransitionListener pushFragmentsTransitionListener =
                    new PushFragmentsTransitionListener(this, fragmentsToPush);

            PagerScrollListener pagerScrollListener =
                    new PagerScrollListener(pushFragmentsTransitionListener, viewPager);

            viewPager.getViewTreeObserver().addOnScrollChangedListener(pagerScrollListener);
            viewPager.setCurrentItem(targetFragment.getNavigationSection(), true);
        }
        else {
            pagerAdapter.pushVscoFragmentsToStack(fragmentsToPush);
        }
    }

    public void transitionToExplore() {
        viewPager.setCurrentItem(0, true);
    }

    public void transitionToStudio() {
        viewPager.setCurrentItem(1, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraViewController.onPause(this);
        }
    }

    /**
     * Returns true when a camera view was open and its 300 ms slide-out to screen height was
     * started; cameraView itself is not cleared here.
     */
    public boolean closeCameraView() {
        boolean success = false;
        if (cameraView != null) {
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(cameraView, "Y", Utility.getScreenHeight(this));
            slideOut.addListener(cameraExitListener);
            slideOut.setDuration(300L);
            slideOut.start();
            success = true;
        }
        return success;
    }

    @Override
    public void onBackPressed() {
        // Back goes to each handler in turn (camera, explore search header, studio filter, saved
        // images filter, then the pager's stacks) and the first one returning true consumes it;
        // only when none does is the default back run.
        if (!closeCameraView()) {
            if (!exploreSearchHeader.onBack()) {
                if (!studioFilterView.onBack()) {
                    if (!savedImagesFilterView.onBack()) {
                        if (!pagerAdapter.onBackPressed()) {
                            super.onBackPressed();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is null only if the camera was never opened; since it is kept after the
        // view closes, this also runs after a closed camera.
        if (cameraViewController != null) {
            cameraViewController.onDestroy(this);
            cameraViewController.getModel().deleteObservers();
        }
        if (importTask != null) {
            C.i(logTag, "About to cancel importing task due to onDestroy.");
            // cancel(false) asks the task to stop without interrupting a running one.
            importTask.cancel(false);
        }
    }

    /** BEGIN CAMERA SPECIFIC CODE **/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the camera is open, volume up, volume down and camera keys are consumed on both
        // press and release, and a picture is taken only on ACTION_UP, so one press takes one
        // picture and the volume is not changed; every other case goes to the default dispatch.
        if (cameraView != null) {
            int keyCode = event.getKeyCode();

            boolean canHandle = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_CAMERA:
                    canHandle = true;
                    break;
            }

            if (canHandle) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    cameraViewController.takePictureAsync(getApplicationContext());
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    final void slideCameraIn() {
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(cameraView, "Y", 0);
        slideIn.addListener(cameraEnterListener);
        slideIn.setDuration(300L);
        slideIn.start();
    }

    final void openCameraView() {
        // Model and controller are made once; a new CameraView is made on each call and registered
        // as a model observer, which removeCameraView undoes with deleteObservers.
        if (cameraModel == null) {
            cameraModel = new CameraModel(this);
        }
        if (cameraViewController == null) {
            cameraViewController = new CameraViewController(cameraModel, this);
        }
        cameraView = new CameraView(this, cameraViewController);
        cameraModel.addObserver(cameraView);

        // Parked one screen height down, out of sight, for slideCameraIn; inserting at the
        // joystick's index places it before the joystick in drawing order, so the joystick stays
        // on top.
        cameraView.setY(Utility.getScreenHeight(this));
        ViewGroup container = (ViewGroup) findViewById(R.id.navigation_activity_container);
        container.addView(cameraView, container.indexOfChild(joystickView));
        cameraViewController.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pagerAdapter.onSaveInstanceState(outState);
    }

    public void popNavigationPageFromStack(int stackToPopOff) {
        boolean success = pagerAdapter.popVscoFragmentFromStack(stackToPopOff);
        // A false pop result finishes the activity; otherwise the analytics section follows the
        // fragment now on top.
        if (!success) {
            finish(); // end the activity
        }
        else {
            A.with(this).setCurrentSection(pagerAdapter.getCurrentActiveFragment().getEventSection());
        }
    }

    public VscoFragment getCurrentActiveFragment() {
        return pagerAdapter.getCurrentActiveFragment();
    }

    public VscoFragment peekExploreStack() {
        return pagerAdapter.getCurrentExploreFragment();
    }

    public VscoFragment peekStudioStack() {
        return pagerAdapter.getCurrentStudioFragment();
    }

    public void showJoystick() {
        // Suppressed while the camera view is open.
        if (cameraView == null) {
            joystickView.show();
        }
    }

    public void hideJoystick() {
        // Not hidden while the user is holding the joystick.
        if (!joystickView.isHeld()) {
            joystickView.hide();
        }
    }

    public void showJoystickWithoutAnimation() {
        joystickView.showWithoutAnimation();
    }

    public void hideJoystickWithoutAnimation() {
        joystickView.hideWithoutAnimation();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A saved-images request takes precedence over deep links; otherwise the URL is first
        // resolved to a fragment list, which is pushed, and the first fragment's section selects
        // the pager page.
        if (intent.getBooleanExtra(INTENT_EXTRA_OPEN_SAVED_IMAGES_SECTION, false)) {
            transitionToStudio();
            pagerAdapter.popStudioStackUntilStudioFragment();
            pagerAdapter.pushVscoFragmentToStack(SavedImagesFragment.newInstance());
        }
        else {
            String intentUrl = intent.getDataString();
            List<VscoFragment> studioFragments = DeepLinkingUtility.getFragmentFromDeepLink(intentUrl, getContext());
            if (studioFragments != null && !studioFragments.isEmpty()) {
                pagerAdapter.pushVscoFragmentsToStack(studioFragments);
                viewPager.setCurrentItem(studioFragments.get(0).getNavigationSection());
            }
            else if (Intent.ACTION_VIEW.equals(intent.getAction())
                    && !DeepLinkingUtility.getNavigationStackFromDeepLink(intentUrl, new ArrayList<VscoFragment>(), getContext())) {
                // A link that opens no page here opens its screen, as onCreate does; that reads the activity's intent.
                setIntent(intent);
                DeepLinkingUtility.loadInitialActivity(this, false);
            }
        }
        // Import URIs are checked on every new intent, after any navigation above; importUris then
        // switches to studio.
        List<Uri> importUris = ImportUtil.checkIntentForImport(intent);
        if (!importUris.isEmpty()) {
            importUris(importUris);
        }
    }

    @Override
    public void executeOnServiceConnected() {
        // The explore banner shows only from the second session on, for a user who has been in
        // explore but has not seen the banner, and only while stack 0 is current.
        if (AnalyticsUtil.getSessionCount(this) > 1 &&
                SettingsProcessor.hasBeenInExplore(this) &&
                !SettingsProcessor.hasSeenFirstTimeExploreBanner(this) &&
                pagerAdapter.getCurrentStack() == 0) {
            showFirstTimeExploreBanner();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is handled as an import picker result; 101 is forwarded, only on
        // RESULT_OK, to the top fragment of both stacks; other codes are ignored.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        List<Uri> importUris = new ArrayList<>();
                        ClipData clipData = null;
                        // getClipData is only read on KitKat and later; a null clipData, whether
                        // from an older release or a single pick, falls back to the one URI from
                        // getData.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            clipData = data.getClipData();
                        }
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                importUris.add(clipData.getItemAt(i).getUri());
                            }
                        }
                        else {
                            importEvent = new LibraryImageImportedEvent();
                            importUris.add(data.getData());
                        }

                        importUris(importUris);

                        // hide the grid picker
                        ViewGroup container = (ViewGroup) findViewById(R.id.navigation_activity_container);
                        if (container != null) {
                            GridPickerViewUtility.hide(container);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        C.i(logTag, "User cancelled importing a file.");
                        break;
                    default:
                        // Any result other than OK or canceled is logged with an exception and
                        // shown to the user as an error message.
                        C.exe(logTag, "User returned from an import with an invalid resultCode: " + resultCode, new Exception("import"));
                        Utility.showErrorMessage(getString(R.string.import_error_undetermined_chooser_failure), this);
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    peekExploreStack().onActivityResult(requestCode, resultCode, data);
                    peekStudioStack().onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * Each call replaces importTask and importEvent with the new import's, so onDestroy,
     * onCancelled and onComplete refer to the latest import.
     */
    public void importUris(List<Uri> importUris) {
        // move to studio regardless if we were in studio or explore before the import flow
        transitionToStudio();
        importEvent = new LibraryImageImportedEvent();
        importTask = ImportUtil.importUris(importUris, this, importEvent);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void onComplete(List<String> studioImageIds, IMPORT_RESULTS resultType) {
        ImportUtil.onComplete(this, resultType);
        if (resultType == IMPORT_RESULTS.SUCCESS) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            A.with(this).track(importEvent);

            // broadcast each imported image id
            if (studioImageIds != null) {
                for (int i = 0; i < studioImageIds.size(); i++) {
                    Intent refreshGridIntent = new Intent("new_image");
                    refreshGridIntent.putExtra("image_id", studioImageIds.get(i));
                    localBroadcastManager.sendBroadcast(refreshGridIntent);
                }
            }
        }
    }

    @Override
    public void onCancelled(IMPORT_RESULTS results) {
        ImportUtil.onCancelled(this, results, importTask);
    }

    @Override
    public void onProgress(int current, int maximum) {
        ImportUtil.onImportProgress(this, current, maximum);
    }

    @Override
    protected void onConnectionChanged(boolean isConnected) {
        // Connection changes go to the top fragment of both stacks, studio first.
        peekStudioStack().onConnectionChanged(isConnected);
        peekExploreStack().onConnectionChanged(isConnected);
    }

    public boolean isJoystickVisible() {
        return joystickView.isVisible();
    }

    public int getCurrentSection() {
        // Current stack index, which the transition methods treat as 0 for explore and 1 for
        // studio.
        return pagerAdapter.getCurrentStack();
    }

    public NavigationPagerAdapter getNavigationPagerAdapter() {
        return pagerAdapter;
    }
}

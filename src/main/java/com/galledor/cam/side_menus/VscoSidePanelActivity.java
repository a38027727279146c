package com.galledor.cam.side_menus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.notificationcenter.CheckNotificationService;

/**
 * Base of the screens that live inside the side panel (drawer): the subclass's content goes into
 * the drawer's main content frame, and a bottom menu with the nav (menu) and camera buttons is
 * offered through getBottomMenuView. In the nav build there is no panel.
 */
public class VscoSidePanelActivity extends VscoActivity {
    public static final String TAG = VscoSidePanelActivity.class.getSimpleName();
    public static final String INITIAL_DRAWER_STATE_KEY = "drawer_open";

    public enum InitialDrawerState {OPEN, KEEP_OPEN, CLOSED}

    public VscoSidePanelController sidePanelController;
    ImageView navButton;
    ImageView cameraButton;
    private View bottomMenuView;
    private NotificationReceiver notificationReceiver;

    public static void startSidePanelActivity(Context context, Class activityClass, InitialDrawerState state) {
        startSidePanelActivity(context, new Intent(context, activityClass), state);
    }

    public static void startSidePanelActivity(Context context, Intent intent, InitialDrawerState state) {
        intent.putExtra(INITIAL_DRAWER_STATE_KEY, state.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_side_panel);

        // The state travels as its name (callers such as ImageGridActivity put it before onCreate).
        String stateName = getIntent().getStringExtra(INITIAL_DRAWER_STATE_KEY);
        InitialDrawerState state = stateName == null ? null : InitialDrawerState.valueOf(stateName);
        sidePanelController = new VscoSidePanelController(this, (DrawerLayout) findViewById(R.id.drawer_layout),
                state == null ? InitialDrawerState.CLOSED : state,
                !VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION));

        bottomMenuView = LayoutInflater.from(this).inflate(R.layout.bottom_options, new FrameLayout(this), false);
        navButton = (ImageView) bottomMenuView.findViewById(R.id.nav_option);
        cameraButton = (ImageView) bottomMenuView.findViewById(R.id.camera_option);
        navButton.setOnClickListener(new OpenMenuClickListener(this));
        cameraButton.setOnClickListener(new CameraButtonClickListener(this));
        sidePanelController.setNavButton(navButton);
        sidePanelController.setCameraButton(cameraButton);
        if (!isNavigationViewEnabled()) {
            navButton.setVisibility(View.GONE);
        }
        if (!shouldShowCameraButton()) {
            cameraButton.setVisibility(View.GONE);
        }
        notificationReceiver = new NotificationReceiver(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, sidePanelController.getMainContentFrame(), false));
    }

    @Override
    public void setContentView(View view) {
        FrameLayout frame = sidePanelController.getMainContentFrame();
        frame.removeAllViews();
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraButton.setAlpha(1f);
        sidePanelController.onActivityResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter(CheckNotificationService.NEW_NOTIFICATIONS_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        sidePanelController.onActivityPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sidePanelController.onActivityDestroy();
    }

    @Override
    public void onBackPressed() {
        if (sidePanelController.isMenuVisible()) {
            sidePanelController.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    public VscoSidePanelController getSidePanelController() {
        return sidePanelController;
    }

    /**
     * The bottom menu (nav and camera buttons); the subclass adds it to its own layout.
     */
    public View getBottomMenuView() {
        return bottomMenuView;
    }

    public void showNavButton() {
        if (!isNavigationViewEnabled()) {
            return;
        }
        navButton.animate().setListener(null);
        cameraButton.animate().setListener(null);
        navButton.setVisibility(View.VISIBLE);
        navButton.animate().alpha(1f).translationY(0).setDuration(200);
        if (shouldShowCameraButton()) {
            cameraButton.setVisibility(View.VISIBLE);
            cameraButton.animate().alpha(1f).translationY(0).setDuration(200);
        }
    }

    public void hideNavButton() {
        navButton.animate().alpha(0f).translationY(navButton.getHeight()).setDuration(200)
                .setListener(new NavViewHideAnimatorListener(this));
        cameraButton.animate().alpha(0f).translationY(cameraButton.getHeight()).setDuration(200)
                .setListener(new CameraViewHideAnimatorListener(this));
    }

    /**
     * Whether the bottom menu's nav (menu) button shows on this screen; subclasses may say no.
     */
    protected boolean isNavigationViewEnabled() {
        return true;
    }

    /**
     * Whether the camera button shows on this screen now; subclasses may say no.
     */
    protected boolean shouldShowCameraButton() {
        return true;
    }

    public void showCameraButton() {
        cameraButton.animate().setListener(null).cancel();
        cameraButton.setAlpha(1f);
        cameraButton.setTranslationY(0);
        cameraButton.setVisibility(View.VISIBLE);
    }

    public void hideCameraButton() {
        cameraButton.animate().setListener(null).cancel();
        cameraButton.setVisibility(View.GONE);
    }

    public void showCameraButtonWithAnimation() {
        cameraButton.animate().setListener(null);
        cameraButton.setVisibility(View.VISIBLE);
        cameraButton.animate().alpha(1f).translationY(0).setDuration(200);
    }

    public void hideCameraButtonWithAnimation() {
        cameraButton.animate().alpha(0f).translationY(cameraButton.getHeight()).setDuration(200)
                .setListener(new CameraViewHideAnimatorListener(this));
    }

    /**
     * Moves the nav button from the bottom menu up to just below a header of the given height.
     */
    public void moveScrollButtonToTop(int headerHeight) {
        View frame = (View) navButton.getParent(); // moved as a whole: the button alone would be clipped by its frame
        int[] location = new int[2];
        frame.getLocationOnScreen(location);
        int[] rootLocation = new int[2];
        sidePanelController.getMainContentFrame().getLocationOnScreen(rootLocation);
        // A header of the whole screen's height (the library's) is its bar of header_height.
        frame.setTranslationY(frame.getTranslationY() - (location[1] - rootLocation[1] - Math.min(headerHeight, getResources().getDimensionPixelSize(R.dimen.header_height))));
    }

    public boolean isNavButtonVisible() {
        return navButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Called once the nav button has finished hiding; subclasses may react.
     */
    public void onNavButtonHidden() {
    }

    public void lockDrawers() {
        sidePanelController.lockMenu();
    }

    public void unlockDrawers() {
        sidePanelController.unlockMenu();
    }
}

/*
 * Owns the left-side navigation drawer of a side panel activity. The constructor wires a drawer
 * listener into the DrawerLayout, inflates and adds the menu view when the activity has a side
 * panel, and sets the first drawer state. After that, the activity drives it through its pause,
 * resume and destroy calls and the open, close, lock and unlock methods. When hasSidePanel is
 * false, the menu view is never created and most methods return at once. The nav and camera
 * buttons are kept so that a drawer listener installed later still gets them.
 */
package com.galledor.cam.side_menus;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.GridStatus;
import com.galledor.cam.notificationcenter.NotificationCenterSettings;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class VscoSidePanelController {
    public static final String TAG = VscoSidePanelController.class.getSimpleName();

    private final DrawerLayout drawerLayout;
    private FrameLayout mainContentFrame;
    private VscoDrawerListener drawerListener;
    /**
     * Kept so setDrawerListener can hand this button to a replacement listener set after it.
     */
    private ImageView navButton;
    private ImageView cameraButton;
    private NavigationMenuView navigationMenuView;
    /**
     * Fixed at construction; false means navigationMenuView stays null and drawer calls are
     * skipped.
     */
    private boolean hasSidePanel;

    public VscoSidePanelController(VscoSidePanelActivity activity, DrawerLayout drawerLayout,
                                   VscoSidePanelActivity.InitialDrawerState state,
                                   boolean hasSidePanel) {
        this.drawerLayout = drawerLayout;
        this.hasSidePanel = hasSidePanel;
        mainContentFrame = (FrameLayout) activity.findViewById(R.id.main_content_frame);

        // The listener exists before any setNavButton or setCameraButton call, both of which
        // forward to it.
        drawerListener = new VscoDrawerListener(this);

        if (this.hasSidePanel) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            navigationMenuView = (NavigationMenuView) inflater.inflate(R.layout.side_panel, null, false);
        }

        this.drawerLayout.setScrimColor(activity.getResources().getColor(R.color.transparent_black));
        this.drawerLayout.setDrawerListener(drawerListener);
        this.drawerLayout.setFocusableInTouchMode(false);

        if (this.hasSidePanel) {
            // The drawer's width is the open distance, and it is pinned to the left edge at full
            // height.
            this.drawerLayout.addView(navigationMenuView,
                    new DrawerLayout.LayoutParams(getOpenDistance(this.drawerLayout.getContext()),
                            DrawerLayout.LayoutParams.MATCH_PARENT,
                            Gravity.LEFT));
        }

        // Runs last because KEEP_OPEN opens the menu view, which must already be in the layout.
        initializeDrawerState(state);
    }

    public void initializeDrawerState(VscoSidePanelActivity.InitialDrawerState state) {
        if (!hasSidePanel) {
            return;
        }

        // OPEN and CLOSED both post a close; only KEEP_OPEN shows the drawer open.
        switch (state) {
            case OPEN:
                scheduleCloseMenu();
                break;
            case KEEP_OPEN:
                // Locks the drawer open so it can be opened, shifts the main content by the open
                // distance to match, then unlocks so the user can close it again.
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.LEFT);
                mainContentFrame.setX(getOpenDistance(drawerLayout.getContext()));
                this.drawerLayout.openDrawer(navigationMenuView);
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                break;
            case CLOSED:
                scheduleCloseMenu();
                break;
        }
    }

    private void scheduleCloseMenu() {
        // Posting with a 1 ms delay runs the close later on the UI thread rather than inside the
        // caller.
        this.drawerLayout.postDelayed(new CloseMenuRunnable(this), 1);
    }

    public void setDrawerListener(VscoDrawerListener vscoDrawerListener) {
        this.drawerListener = vscoDrawerListener;

        // Buttons set before this call are passed to the new listener so it still controls them.
        if (navButton != null) {
            this.drawerListener.setNavButton(navButton);
        }

        if (cameraButton != null) {
            this.drawerListener.setCameraButton(cameraButton);
        }

        drawerLayout.setDrawerListener(vscoDrawerListener);
    }

    public void onActivityPause() {
        if (!hasSidePanel) {
            return;
        }
        // Pairs with the register call in onActivityResume.
        navigationMenuView.unregisterProfileImageReceiver();
    }

    public void onActivityDestroy() {
        if (hasSidePanel) {
            navigationMenuView.unregisterSignInOrOutBroadcastReceiver();
        }
    }

    public void onActivityResume() {
        // The menu view exists only with a side panel, so this returns when there is none.
        if (navigationMenuView == null) {
            return;
        }
        Context context = navigationMenuView.getContext();

        navigationMenuView.setInitiallySelectedButton();

        if (hasSidePanel) {
            //Menu
            navigationMenuView.initializeGridProfileImage(context);
            navigationMenuView.initializeUserName();
            navigationMenuView.registerProfileImageReceiver();
        }

        // Notification center
        updateNotificationCenterIcon(NotificationCenterSettings.getAreNewNotificationsAvailable(
                context), context);
    }

    public void openMenu() {
        if (!hasSidePanel) {
            return;
        }
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeMenu() {
        if (!hasSidePanel) {
            return;
        }
        drawerLayout.closeDrawer(Gravity.LEFT);
    }


    public void togglePushNotification() {
        if (!hasSidePanel) {
            return;
        }
        navigationMenuView.togglePushNotification();
    }

    public void lockMenu() {
        if (!hasSidePanel) {
            return;
        }
        // LOCKED_CLOSED keeps the drawer shut and blocks swipes until unlockMenu is called.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
    }

    public void unlockMenu() {
        if (!hasSidePanel) {
            return;
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
    }

    public boolean isMenuVisible() {
        // Without a side panel this is false and the drawer is not queried.
        return hasSidePanel && drawerLayout.isDrawerVisible(Gravity.LEFT);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public FrameLayout getMainContentFrame() {
        return mainContentFrame;
    }

    public void setNavButton(ImageView navButton) {
        this.navButton = navButton;
        drawerListener.setNavButton(navButton);
    }

    public void setCameraButton(ImageView cameraButton) {
        this.cameraButton = cameraButton;
        drawerListener.setCameraButton(cameraButton);
    }

    public void updateNotificationCenterIcon(boolean areNewNotificationsAvailable, Context context) {
        if (navigationMenuView != null) {
            // The notification center is set up for the logged-in grid state before the icon flag
            // is applied.
            navigationMenuView.initializeNotificationCenter(GridManager.getGridStatus(context) == GridStatus.LOGGED_IN);
            navigationMenuView.setNotificationCenterIcon(areNewNotificationsAvailable);
        }
    }

    // hold onto the open distance here
    private static int cachedOpenDistance = -1;

    /**
     * Returns the width the side panel opens to: the screen width less 120dp,
     * but never more than 300dp. The value is computed once and then cached.
     *
     * @return The open distance in pixels.
     */
    public static int getOpenDistance(Context context) {
        // A value of -1 means not yet computed. For example, on a screen 1080 px wide where 120 dp
        // is 360 px and 300 dp is 900 px, 1080 - 360 = 720 is under the cap and is cached; later
        // calls return 720 whatever context is passed.
        if (cachedOpenDistance == -1) {
            int width = Utility.getScreenWidth(context);
            int openDistance = width - Utility.getPixelFromDp(context, 120);

            if (openDistance > Utility.getPixelFromDp(context, 300)) {
                openDistance = Utility.getPixelFromDp(context, 300);
            }

            cachedOpenDistance = openDistance;
        }

        return cachedOpenDistance;
    }
}

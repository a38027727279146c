/*
 * When the layout inflates, each menu button is mapped to its view. Every button except the
 * notification centre then gets a touch listener; the notification centre's click handling waits
 * for the login state. Selection lives in the shared NavigationMenu record and shows as alpha: the
 * last-pressed view opaque, the rest dimmed. Two receivers listen on the application context for
 * the same action. The sign-in/out receiver is registered from inflation until its unregister
 * call, the profile-image receiver only between registerProfileImageReceiver and
 * unregisterProfileImageReceiver.
 */
package com.galledor.cam.side_menus;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galledor.cam.R;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.GridStatus;
import com.galledor.cam.notificationcenter.NotificationCenterSettings;
import com.galledor.cam.utility.Utility;

import java.util.EnumMap;
import java.util.Map;

/**
 * The side panel (root of R.layout.side_panel): the profile/home entry, notification centre,
 * explore, library, store, camera and settings buttons. Sign in and out (the grid profile
 * broadcast) refresh the home entry, the profile image and the user name.
 */
public class NavigationMenuView extends LinearLayout {
    /**
     * Both receivers filter on this action, so one broadcast reaches both.
     */
    static final String PROFILE_CHANGED_ACTION = "com.galledor.cam.gridprofileservice.receiver";
    /**
     * Alpha for dimmed buttons, and for the notification centre when signed out.
     */
    private static final float UNSELECTED_ALPHA = 0.65f;

    /**
     * EnumMap iterates in enum order. A view may be null when the layout lacks its id, and every
     * method here that reads the map checks for that.
     */
    final Map<NavigationMenu.MenuButton, View> buttonViews = new EnumMap<>(NavigationMenu.MenuButton.class);
    private ImageView profileImage;
    private TextView homeLabel;
    private View notificationDot;
    private ProfileRefreshReceiver profileRefreshReceiver;
    private HomeActionReceiver signInOrOutReceiver;
    /**
     * Tracks registration so unregisterReceiver is never called on a receiver that is not
     * registered, which throws IllegalArgumentException.
     */
    private boolean profileReceiverRegistered;

    public NavigationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        profileImage = (ImageView) findViewById(R.id.side_panel_profile_image);
        homeLabel = (TextView) findViewById(R.id.side_panel_home_label);
        notificationDot = findViewById(R.id.side_panel_notification_dot);
        // Views must be mapped before the loop below, which reads them through setClickAction.
        buttonViews.put(NavigationMenu.MenuButton.HOME, findViewById(R.id.side_panel_home_group));
        buttonViews.put(NavigationMenu.MenuButton.NOTIFICATION_CENTER, findViewById(R.id.side_panel_notification_center_button));
        buttonViews.put(NavigationMenu.MenuButton.EXPLORE, findViewById(R.id.side_panel_explore_button));
        buttonViews.put(NavigationMenu.MenuButton.LIBRARY, findViewById(R.id.side_panel_library_button));
        buttonViews.put(NavigationMenu.MenuButton.STORE, findViewById(R.id.side_panel_store_button));
        buttonViews.put(NavigationMenu.MenuButton.CAMERA, findViewById(R.id.side_panel_camera_button));
        buttonViews.put(NavigationMenu.MenuButton.SETTINGS, findViewById(R.id.side_panel_settings_button));
        for (NavigationMenu.MenuButton button : NavigationMenu.MenuButton.values()) {
            // The notification centre gets its click listener from initializeNotificationCenter
            // instead, since that listener depends on the login state.
            if (button != NavigationMenu.MenuButton.NOTIFICATION_CENTER) {
                setClickAction(button);
            }
        }
        profileRefreshReceiver = new ProfileRefreshReceiver(this);
        signInOrOutReceiver = new HomeActionReceiver(this);
        // Registered on the application context, so it stays registered past this view until
        // unregisterSignInOrOutBroadcastReceiver runs. The profile-image receiver is only created
        // here, not registered.
        getContext().getApplicationContext().registerReceiver(signInOrOutReceiver, new IntentFilter(PROFILE_CHANGED_ACTION));
    }

    /**
     * Wires a button: the camera opens over the current screen; the others open inside the panel.
     * Home goes to the personal grid, or to sign-in (with the referrer) when signed out.
     */
    public void setClickAction(NavigationMenu.MenuButton button) {
        View view = buttonViews.get(button);
        if (view == null) {
            return;
        }
        if (button == NavigationMenu.MenuButton.CAMERA) {
            view.setOnTouchListener(new MenuButtonClickListener(this, view, button));
        } else if (button == NavigationMenu.MenuButton.HOME) {
            // Sign-in state and target are read when the listener is built, so
            // setClickAction(HOME) must run again after signing in or out to change them.
            boolean signedIn = GridManager.getGridStatus(getContext()) == GridStatus.LOGGED_IN;
            view.setOnTouchListener(new SidePanelButtonTouchListener(this, view,
                    GridManager.getCurrentGridActivity(getContext()), !signedIn));
        } else {
            // Other buttons pass their enum's activity class, and false for the flag that HOME
            // sets when signed out.
            view.setOnTouchListener(new SidePanelButtonTouchListener(this, view, button.getActivityClass(), false));
        }
    }

    public void initializeGridProfileImage(Context context) {
        if (profileImage == null) {
            return;
        }
        // 50 dp in pixels is both the icon size asked of the account settings and Glide's decode
        // size, e.g. 150 px at density 3.
        int size = Utility.getPixelFromDp(context, 50);
        // No URL is requested when the grid is inactive, so signed-out users see the placeholder.
        String url = GridManager.isGridActive(context) ? AccountSettings.getGridIconUrl(context, size) : null;
        if (url == null) {
            profileImage.setImageResource(R.drawable.placeholder_circle);
        } else {
            Glide.with(context).load(url).override(size, size).centerCrop().into(profileImage);
        }
    }

    public void initializeUserName() {
        if (homeLabel == null) {
            return;
        }
        String gridName = AccountSettings.getGridName(getContext());
        // Falls back to the sign-in label when no grid is active or its name is missing.
        if (GridManager.isGridActive(getContext()) && gridName != null) {
            homeLabel.setText(gridName);
        } else {
            homeLabel.setText(R.string.side_panel_sign_in);
        }
    }

    /**
     * The notification centre opens only for a signed-in user with a grid.
     */
    public void initializeNotificationCenter(boolean isLoggedIn) {
        View button = buttonViews.get(NavigationMenu.MenuButton.NOTIFICATION_CENTER);
        if (button != null) {
            // Dimmed when signed out, yet still clickable; the listener is given the login state.
            button.setAlpha(isLoggedIn ? 1f : UNSELECTED_ALPHA);
            button.setOnClickListener(new NotificationCenterClickListener(this, isLoggedIn));
        }
    }

    public void setNotificationCenterIcon(boolean areNewNotificationsAvailable) {
        if (notificationDot != null) {
            notificationDot.setVisibility(areNewNotificationsAvailable ? View.VISIBLE : View.GONE);
        }
    }

    public void setInitiallySelectedButton() {
        // Reads the shared last-pressed record, so a new panel shows the same button selected as
        // the previous one.
        View view = buttonViews.get(NavigationMenu.getInstance().getLastButtonPressed());
        if (view != null) {
            setSelectedButton(view);
        }
    }

    /**
     * Marks the view's button as the last pressed: it is fully opaque, the others dimmed.
     */
    public void setSelectedButton(View selected) {
        // The comparison is by identity: a view that is not one of the mapped instances marks no
        // button and dims them all.
        for (Map.Entry<NavigationMenu.MenuButton, View> entry : buttonViews.entrySet()) {
            View view = entry.getValue();
            if (view == null) {
                continue;
            }
            if (view == selected) {
                NavigationMenu.getInstance().setLastButtonPressed(entry.getKey());
                view.setAlpha(1f);
            } else {
                view.setAlpha(UNSELECTED_ALPHA);
            }
        }
    }

    /**
     * Flips the new-notifications flag and its dot.
     */
    public void togglePushNotification() {
        // Reads the stored flag, inverts it, then stores and shows the result: true becomes false
        // and the dot hides.
        boolean available = !NotificationCenterSettings.getAreNewNotificationsAvailable(getContext());
        NotificationCenterSettings.setAreNewNotificationsAvailable(getContext(), available);
        setNotificationCenterIcon(available);
    }

    public void registerProfileImageReceiver() {
        // Registering and unregistering both go through the application context, so the pair
        // matches.
        if (!profileReceiverRegistered) {
            getContext().getApplicationContext().registerReceiver(profileRefreshReceiver, new IntentFilter(PROFILE_CHANGED_ACTION));
            profileReceiverRegistered = true;
        }
    }

    public void unregisterProfileImageReceiver() {
        if (profileReceiverRegistered) {
            getContext().getApplicationContext().unregisterReceiver(profileRefreshReceiver);
            profileReceiverRegistered = false;
        }
    }

    public void unregisterSignInOrOutBroadcastReceiver() {
        // The field is nulled after unregistering, so a second call does nothing, and nothing here
        // registers it again.
        if (signInOrOutReceiver != null) {
            getContext().getApplicationContext().unregisterReceiver(signInOrOutReceiver);
            signInOrOutReceiver = null;
        }
    }
}

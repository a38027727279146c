/*
 * Shows the notification list and reacts to model changes. As an observer of
 * NotificationCenterModel, its update method reads the model's trigger flags and applies each one
 * that is set: list or empty section, loading indicators, error state view, scroll reset and item
 * removal. The NAVIGATION decider flag picks the layout; when enabled it has header buttons, an
 * error state view and rainbow loading bars, otherwise an animated loading icon. Scrolling, touch,
 * pull to refresh, retry and header taps go to listener objects built with this view.
 */
package com.galledor.cam.notificationcenter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;

import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * This view represents the user's notifications.
 */

public class NotificationCenterView extends FrameLayout implements Observer {

    private static final String TAG = NotificationCenterView.class.getSimpleName();
    private ImageView loadingIcon;
    private View rainbowLoadingBar;
    private View rainbowP2rBar;
    private NotificationAdapter adapter;
    private RelativeLayout noNotificationSection;
    private LinearLayoutManager layoutManager;
    private EndlessNotificationScrollListener scrollListener;
    private View errorStateView;

    final Context context;
    final NotificationCenterController controller;

    public NotificationCenterView(Context context, NotificationCenterController controller) {
        super(context);
        this.controller = controller;
        // The application context is kept in the field, while the passed-in context is still used
        // for inflation.
        this.context = context.getApplicationContext();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            inflate(context, R.layout.new_notification_center_view, this);

            // set up header
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                findViewById(R.id.close_button_wrapper).setOnClickListener(new BackButtonListener(this));
            } else {
                findViewById(R.id.close_button).setOnClickListener(new CloseButtonListener(this));
            }
            findViewById(R.id.header_text_view).setOnClickListener(new ScrollToTopClickListener(this));

            // set up error state view
            errorStateView = findViewById(R.id.error_state_view);
            errorStateView.findViewById(R.id.try_again_text_view).setOnClickListener(new RetryClickListener(this));

            // set up loading/pull-to-refresh
            rainbowP2rBar = findViewById(R.id.rainbow_p2r_bar);
            rainbowLoadingBar = findViewById(R.id.rainbow_loading_bar);
        } else {
            inflate(context, R.layout.notification_center_view, this);
        }

        // Same flag as above: the rainbow bar is shown for the new layout, otherwise loadingIcon
        // is assigned and its animation started, so loadingIcon is null whenever the flag is on.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.notification_center_loading_icon).setVisibility(GONE);
            RainbowLoadingBarHelper.showLoading(rainbowLoadingBar, false);
        } else {
            loadingIcon = (ImageView) findViewById(R.id.notification_center_loading_icon);
            ((AnimationDrawable) loadingIcon.getDrawable()).start();
        }

        // Section shown when there are no notifications
        noNotificationSection = (RelativeLayout) findViewById(R.id.notification_center_no_notification_section);

        this.layoutManager = new FastScrollingLinearLayoutManager(this.context);
        this.recyclerView = (RecyclerView) findViewById(R.id.notification_recycler_view);

        // Starts empty; it is filled when the model raises its updated-map trigger.
        adapter = new NotificationAdapter(new LinkedHashMap<String, Notification>());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(adapter);

        // Pagination for endless scrolling:
        scrollListener = new NotificationScrollListener(this, layoutManager);

        this.recyclerView.setOnScrollListener(scrollListener);
        this.recyclerView.setOnTouchListener(new RefreshTouchListener(this));

        this.refreshLayout = (PullToRefreshLayout) findViewById(R.id.swipe_container);
        this.refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        // rainbowLoadingBar is non-null only with the NAVIGATION layout, so the pull-to-refresh
        // bar is attached only there.
        if (rainbowLoadingBar != null) {
            this.refreshLayout.setRainbowPullToRefreshBar(rainbowP2rBar);
        }
    }

    RecyclerView recyclerView;
    PullToRefreshLayout refreshLayout;

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof NotificationCenterModel) {
            NotificationCenterModel model = (NotificationCenterModel) observable;
            // The hasNotifications trigger chooses between list and empty section and ends the
            // initial loading indicator of whichever layout is in use.
            if (model.getHasNotificationsTrigger()) {
                boolean userHasNotifications = model.getHasNotifications();
                recyclerView.setVisibility(userHasNotifications ? VISIBLE : GONE);
                noNotificationSection.setVisibility(userHasNotifications ? GONE : VISIBLE);
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    RainbowLoadingBarHelper.hideLoading(rainbowLoadingBar, false);
                } else {
                    loadingIcon.setVisibility(View.GONE);
                    ((AnimationDrawable) loadingIcon.getDrawable()).stop();
                }
            }
            if (model.getHasUpdatedNotificationsMapTrigger()) {
                LinkedHashMap<String, Notification> notifications = model.getNotificationsList();
                // The adapter is handed the model's current map each time the map trigger fires.
                adapter.setNotifications(notifications);
            }
            if (model.getEndlessScrollResetTrigger()) {
                scrollListener.reset();
            }
            if (model.getRemoveNotificationTrigger()) {
                // The id must be read now, because present clears it after observers return.
                adapter.removeNotification(model.getNotificationIdToRemove());
            }
            // Both error checks need errorStateView, so without the NAVIGATION layout these
            // triggers have no visible effect.
            if (model.getShowErrorStateViewTrigger() && errorStateView != null) {
                errorStateView.setVisibility(VISIBLE);
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    RainbowLoadingBarHelper.hideLoading(rainbowLoadingBar, false);
                } else {
                    loadingIcon.setVisibility(View.GONE);
                    ((AnimationDrawable) loadingIcon.getDrawable()).stop();
                }
            }
            if (model.getHideErrorStateViewTrigger() && errorStateView != null) {
                errorStateView.setVisibility(GONE);
            }
        }
    }
}

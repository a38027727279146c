/*
 * Header bar above the explore feed. The left button opens the following list and the right button
 * opens notifications or search, through listeners that hold this view for its context. On each
 * resume the following button is shown only for Grid accounts. Under the NAVIGATION flag, the
 * whole header is also hidden for signed-out users and the badge is refreshed when new
 * notifications are flagged. The same flag chooses between the two header layouts.
 */
package com.galledor.cam.explore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.notificationcenter.NotificationCenterSettings;

import java.util.Locale;

import com.galledor.cam.R;

public class ExploreHeaderView extends BaseHeaderView {

    /**
     * Null when the inflated layout has no R.id.notification_count, which is why
     * updateNotificationIndicator checks it.
     */
    private TextView notificationCount;

    public ExploreHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        notificationCount = (TextView)findViewById(R.id.notification_count);
        setLeftButtonClickListener(new FollowingClickListener(this));
        setRightButtonClickListener(new NotificationClickListener(this));
    }

    @Override
    public void onResume() {
        // show following button only for Grid accounts
        leftButton.setVisibility(GridManager.isGridActive(getContext()) ? View.VISIBLE : View.GONE);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // INVISIBLE rather than GONE, so the header keeps its space when signed out.
            setVisibility(GridManager.isAuthed(getContext()) ? VISIBLE : INVISIBLE);

            if (NotificationCenterSettings.getAreNewNotificationsAvailable(getContext())) {
                updateNotificationIndicator();
            }
        }
    }

    /**
     * Swaps the right icon for the new-notification drawable, then shows the count capped at 20: 5
     * shows "5", 19 shows "19", and 20 or 57 shows "20+". A count of 0 or less leaves the badge's
     * visibility and text as they were.
     */
    public void updateNotificationIndicator() {
        int newNotificationCount = NotificationCenterSettings.getNewNotificationCount(getContext());
        if (rightButton != null) {
            ImageView notificationIcon = (ImageView)rightButton.findViewById(R.id.right_button);
            notificationIcon.setImageResource(R.drawable.new_notification_indicator);
        }

        if (notificationCount != null) {
            if (newNotificationCount > 0) {
                notificationCount.setVisibility(View.VISIBLE);
                if (newNotificationCount < 20) {
                    notificationCount.setText(String.valueOf(newNotificationCount));
                } else {
                    notificationCount.setText(
                        String.format(Locale.getDefault(), "%d+", 20)
                    );
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
            R.layout.new_explore_header_view :
            R.layout.explore_header_view;
    }
}

/*
 * Shows notification cards from an id-keyed map, keeping a list copy of its values so rows have
 * positions. setNotifications replaces both the map and the list, and removeNotification drops one
 * card from both and animates its row away. Binding gives each card's root a
 * NotificationClickListener built from the adapter and the card. openNotification resolves a deep
 * link either into fragments pushed onto the navigation stack or into a started activity,
 * depending on the context and the NAVIGATION flag.
 */
package com.galledor.cam.notificationcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The notification cards, in the map's order: headline, subhead, new dot and thumbnail. A tap
 * opens the card's deep link and marks it read.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LinkedHashMap<String, Notification> notifications;
    /**
     * Holds the map's values in its iteration order, indexed by adapter position; the map and this
     * list must change together.
     */
    private List<Notification> items;

    public NotificationAdapter(LinkedHashMap<String, Notification> notifications) {
        setNotifications(notifications);
    }

    public void setNotifications(LinkedHashMap<String, Notification> notifications) {
        this.notifications = notifications;
        // The list is a fresh copy, so later changes to the passed map do not reach the rows until
        // this method runs again.
        this.items = new ArrayList<>(notifications.values());
        notifyDataSetChanged();
    }

    public void removeNotification(String id) {
        // Null or unknown ids are ignored, so a second removal of the same id does nothing.
        if (id == null || !notifications.containsKey(id)) {
            return;
        }
        // The removed value is searched for in the list to find which row to animate away.
        int position = items.indexOf(notifications.remove(id));
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the NAVIGATION flag, which is read each time a holder is created.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                        ? R.layout.new_notification_item_view : R.layout.notification_item_view, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        Notification notification = items.get(position);
        holder.headline.setText(notification.getHeadline());
        // A missing subhead hides its view with GONE; a recycled holder needs the VISIBLE branch
        // to show it again.
        if (notification.getSubhead() != null) {
            holder.subheader.setVisibility(View.VISIBLE);
            holder.subheader.setText(notification.getSubhead());
        } else {
            holder.subheader.setVisibility(View.GONE);
        }
        // INVISIBLE, unlike GONE, keeps the dot's space; a null isNew counts as not new.
        holder.newIndicator.setVisibility(Boolean.TRUE.equals(notification.getIsNew()) ? View.VISIBLE : View.INVISIBLE);
        // The thumbnail is 50dp square, converted to pixels, for example 150 px on a 3x screen.
        int size = Utility.getPixelFromDp(holder.rootView.getContext(), 50);
        holder.thumbnail.displayImage(size, size, notification.getImgUrl());
        holder.rootView.setOnClickListener(new NotificationClickListener(this, notification));
    }

    /**
     * Opens the notification's deep link: in the nav build its screens are pushed onto the
     * current stack, otherwise its activity is started. The card counts as read.
     */
    static void openNotification(Notification notification, Context context) {
        // The card is marked read before its link is resolved, so it counts as read even when
        // nothing opens.
        notification.setRead();
        String deepLink = notification.getDeepLink();
        if (context instanceof NavigationBaseActivity && VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            List<VscoFragment> fragments = new ArrayList<>();
            // Only a link the helper can turn into screens pushes them; otherwise nothing opens,
            // and the activity path is not tried.
            if (DeepLinkingUtility.getNavigationStackFromDeepLink(deepLink, fragments, context)) {
                ((NavigationBaseActivity) context).pushVscoFragmentsToStack(fragments);
            }
            return;
        }
        Intent intent = DeepLinkingUtility.getIntentFromDeepLink(deepLink, context);
        if (intent != null) {
            context.startActivity(intent);
            // The slide transition needs an Activity; other contexts only start the intent.
            if (context instanceof Activity) {
                Utility.setTransition((Activity) context, Utility.Side.Right, false);
            }
        }
    }
}

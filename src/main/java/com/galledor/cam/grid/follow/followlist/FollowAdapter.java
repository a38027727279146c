package com.galledor.cam.grid.follow.followlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.grid.follow.SimpleHeaderAdapterDelegate;

import java.util.List;

/**
 * FollowAdapter is responsible for handling the use of a FollowListItem in individual table cells.
 */
public class FollowAdapter extends BaseRecyclerViewAdapter {

    public static final int ITEM_TYPE_FOLLOWER = 0;
    public static final int ITEM_TYPE_FOLLOW_HEADER = 1;
    private static final String TAG = FollowAdapter.class.getSimpleName();

    /**
     * Header and footer delegates are added before the item delegate.
     */
    public FollowAdapter(List<FollowListItem> items,
                         Context context,
                         FollowItemAdapterDelegate.FollowItemListener listener,
                         int listType) {

        super(items);

        final LayoutInflater inflater = LayoutInflater.from(context);
        addDefaultHeaderDelegate(inflater);
        addDefaultFooterDelegate(inflater);

        //Note: depending on the navigation flag, use the newer delegate class.
        final boolean isNavigationEnabled = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        addDelegate(isNavigationEnabled
                ? new NewFollowItemAdapterDelegate(context, listener, ITEM_TYPE_FOLLOWER, listType, this)
                : new FollowItemAdapterDelegate(context, listener, ITEM_TYPE_FOLLOWER));

    }

    /**
     * Both clear and addAll refresh the whole list rather than individual rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<FollowListItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Each call adds another header delegate with the same view type.
     */
    public void addFollowHeader(View followHeader) {
        addHeaderDelegate(new SimpleHeaderAdapterDelegate(followHeader, ITEM_TYPE_FOLLOW_HEADER));
    }

    /**
     * position is an adapter position: less the headers it indexes the backing items list, and it
     * is passed unchanged to notifyItemRemoved.
     */
    public void onRemoveFollower(int position) {
        items.remove(position - getHeaderCount());
        notifyItemRemoved(position);
    }

}

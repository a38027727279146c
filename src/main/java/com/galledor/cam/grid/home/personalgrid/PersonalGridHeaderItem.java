/*
 * A list row that shows the home header at the top of the grid. getView reuses a recycled view
 * only when it carries this class's tag; otherwise it builds a new HomeHeaderView and tags it. It
 * then refreshes the view and remembers it, so the pull-to-refresh spinner and text can be reached
 * later. The activity is held weakly.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.grid.ListViewItem;
import com.galledor.cam.grid.home.HomeHeaderView;

import java.lang.ref.WeakReference;

public class PersonalGridHeaderItem implements ListViewItem
{
    private static final String logTag = PersonalGridHeaderItem.class.getSimpleName();
    private final WeakReference<Activity> activityRef;
    private HomeHeaderView headerView;

    public PersonalGridHeaderItem(Activity activity)
    {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater)
    {
        final Activity activity = activityRef.get();

        if (activity != null)
        {
            // The tag check ensures that a recycled view from another row type is never cast to
            // HomeHeaderView.
            if (convertView != null && logTag.equals(convertView.getTag()))
            {
                headerView = (HomeHeaderView) convertView;
            }
            else
            {
                headerView = new HomeHeaderView(activity);
                headerView.setTag(logTag);
            }

            headerView.refresh();

            return headerView;
        }

        // Once the activity is gone, the recycled view is handed back unchanged, which may be
        // null.
        return convertView;
    }

    public ImageView getPullToRefreshSpinner()
    {
        // headerView is set only after getView has run with a live activity; before that, these
        // getters fail with a NullPointerException.
        return headerView.getPullToRefreshSpinner();
    }

    public TextView getPullToRefreshText()
    {
        return headerView.getPullToRefreshText();
    }
}

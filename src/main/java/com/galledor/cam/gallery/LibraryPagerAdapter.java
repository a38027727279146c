/*
 * Two-page pager adapter for the library. Page 0 wraps a set of existing views in a new
 * FrameLayout, and page 1 is a single prebuilt view. Each page's key object is the view itself,
 * which is why isViewFromObject compares by identity and destroyItem removes that object from the
 * container.
 */
package com.galledor.cam.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class LibraryPagerAdapter extends PagerAdapter {
    final Context context;
    final View[] pageViews;
    final View secondPage;

    LibraryPagerAdapter(Context context, View[] pageViews, View secondPage) {
        this.context = context;
        this.pageViews = pageViews;
        this.secondPage = secondPage;
    }

    @Override
    public final int getCount() {
        // The count is fixed at two pages, matching the two cases in instantiateItem.
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public final Object instantiateItem(ViewGroup parent, int position) {
        View view = null;

        // Any position other than 0 or 1 returns null.
        switch (position) {
            case 0:
                FrameLayout frame = new FrameLayout(context);
                for (View v : pageViews) {
                    // A view can have only one parent, and adding one that is still attached
                    // throws. Each page view is therefore detached first, which lets the frame be
                    // rebuilt whenever page 0 is created again.
                    if (v.getParent() != null) {
                        ViewGroup parentView = (ViewGroup) v.getParent();
                        parentView.removeView(v);
                    }

                    frame.addView(v);
                }
                parent.addView(frame, position);
                view = frame;
                break;
            case 1:
                // Adding at index 1 to an empty container would be out of range. With no children
                // present, the view is returned without being attached.
                if (parent.getChildCount() > 0) {
                    parent.addView(secondPage, position);
                }
                view = secondPage;
                break;
        }

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

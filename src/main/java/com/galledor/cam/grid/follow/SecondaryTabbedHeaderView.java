package com.galledor.cam.grid.follow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galledor.cam.R;

/**
 * The suggested / following / followers tab row of the following screen, inflated from
 * grid_follow_tabbed_header. The selected tab is drawn black, the others gray. The suggested tab
 * shows only once a click listener is set for it, and the followers tab only once
 * showFollowersTab is called (the user has followers).
 */
public class SecondaryTabbedHeaderView extends LinearLayout {
    private TextView suggestedTab;
    private TextView followingTab;
    private TextView followersTab;

    public SecondaryTabbedHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        suggestedTab = (TextView) findViewById(R.id.suggested_text);
        followingTab = (TextView) findViewById(R.id.following_text);
        followersTab = (TextView) findViewById(R.id.followers_text);
        suggestedTab.setVisibility(View.GONE);
        followersTab.setVisibility(View.GONE);
        switchToFollowing();
    }

    public void switchToSuggested() {
        select(suggestedTab);
    }

    public void switchToFollowing() {
        select(followingTab);
    }

    public void switchToFollowers() {
        select(followersTab);
    }

    public void showFollowersTab() {
        followersTab.setVisibility(View.VISIBLE);
    }

    public void setSuggestedTabOnClickListener(View.OnClickListener listener) {
        suggestedTab.setVisibility(View.VISIBLE);
        suggestedTab.setOnClickListener(listener);
    }

    public void setFollowingTabOnClickListener(View.OnClickListener listener) {
        followingTab.setOnClickListener(listener);
    }

    public void setFollowerTabOnClickListener(View.OnClickListener listener) {
        followersTab.setOnClickListener(listener);
    }

    private void select(TextView selectedTab) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.vsco_black);
        int otherColor = ContextCompat.getColor(getContext(), R.color.vsco_mid_gray);
        for (TextView tab : new TextView[] {suggestedTab, followingTab, followersTab}) {
            tab.setTextColor(tab == selectedTab ? selectedColor : otherColor);
            tab.setSelected(tab == selectedTab);
        }
    }
}

/*
 * Pull-to-refresh header content that inflates a layout holding a spinner image and a status text,
 * then updates them as PullToRefreshHeader forwards states and pull progress. With the NAVIGATION
 * flag on, the spinner is hidden and the alternate "_new" strings are used. Otherwise the spinner
 * steps through animation frames as the pull grows and plays an animation while refreshing. The
 * constructor reads the decider flag, while setState and the non-apex branch of
 * setTriggerPercentage read isNavBuild.
 */
package com.galledor.cam.custom_views.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

public class DefaultVscoPullToRefreshHeader extends LinearLayout implements PullToRefreshHeader$PullToRefreshHeaderLayout {

    private LinearLayout headerLayout;
    private ImageView spinner;
    private TextView text;

    /**
     * Starts at WAITING, so a first setState(WAITING) returns early and the text set up in the
     * constructor stays.
     */
    private PullToRefreshHeader$STATE state = PullToRefreshHeader$STATE.WAITING;
    private AnimationDrawable spinnerAnimation;

    public DefaultVscoPullToRefreshHeader(Context context) {
        super(context);
        setWillNotDraw(false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.default_vsco_pull_to_refresh_header, null);
        addView(headerLayout, lp);
        spinner = (ImageView) findViewById(R.id.pull_to_refresh_spinner);
        text = (TextView) findViewById(R.id.pull_to_refresh_text);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            //remove spinner and modify text
            spinner.setVisibility(View.GONE);
            text.setTextSize(11);
            text.setText(R.string.pull_to_refresh_new);
        } else {
            setUpAnimationDrawables(getContext().getApplicationContext());
        }
    }

    private void setUpAnimationDrawables(Context context) {

        // This ImageView only loads the resource as an AnimationDrawable so its frames can be
        // fetched one by one; it is never added to a layout.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.pull_to_refresh);
        spinnerAnimation = (AnimationDrawable) (imageView.getDrawable());
    }

    private void setRefreshDrawable(float percentage) {
        // Maps the fraction to a frame index. With 20 frames, 0.5 gives 10-1=9 and 1.0 gives 19,
        // the last frame; anything below one frame's share clamps to 0.
        int idx = Math.max(0, (int) (spinnerAnimation.getNumberOfFrames() * percentage) - 1);
        spinner.setImageDrawable(spinnerAnimation.getFrame(idx));
    }

    @Override
    public void setState(PullToRefreshHeader$STATE state) {
        // Skipping repeats keeps REFRESHING from restarting the animation; COMPLETE has no case,
        // so it only records the state.
        if (state == this.state) return;

        boolean navBuild = VscoCamApplication.isNavBuild();

        switch (state) {
            case WAITING:
                text.setText(navBuild ? R.string.pull_to_refresh_new : R.string.pull_to_refresh);
                break;
            case APEX_REACHED:
                text.setText(navBuild ? R.string.release_to_refresh_new : R.string.release_to_refresh);
                break;
            case REFRESHING:
                if (!navBuild) {
                    spinner.setImageResource(R.drawable.refresh_anim);
                    ((AnimationDrawable) (spinner.getDrawable())).start();
                }
                text.setText(navBuild ? R.string.refreshing_new : R.string.refreshing);
                break;
        }
        this.state = state;
    }

    @Override
    public void setTriggerPercentage(float percentage) {
        // Before the apex the spinner frame follows the pull; at the apex it shows the last frame.
        if (state != PullToRefreshHeader$STATE.APEX_REACHED) {

            if (!VscoCamApplication.isNavBuild()) {
                setRefreshDrawable(percentage);
            }

        } else if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            spinner.setImageDrawable(spinnerAnimation.getFrame(spinnerAnimation.getNumberOfFrames() - 1));
        }
    }
}

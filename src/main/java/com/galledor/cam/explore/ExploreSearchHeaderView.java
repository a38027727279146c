/*
 * Search bar header for the explore grid that fades in and out over 300 ms and forwards typed text
 * to any TextWatcher registered on its search box. Hiding it also brings back the activity's
 * joystick, and it is hidden on back presses. The hosting context must be a NavigationBaseActivity
 * for hide() to work.
 */
package com.galledor.cam.explore;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class ExploreSearchHeaderView extends FrameLayout {

    EditText searchBox;

    // Hides the soft keyboard together with the search header.
    static void hideKeyboardAndHeader(ExploreSearchHeaderView view) {
        Utility.hideKeyboard(view.getContext(), view);
        view.hide();
    }

    public ExploreSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout as children of this view, so the findViewById lookups below search
        // that layout.
        inflate(context, R.layout.explore_search_header_view, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        searchBox = (EditText) findViewById(R.id.grid_search_box);
        findViewById(R.id.search_header_main_layout).setOnClickListener(new SearchHeaderClickListener(this));
        findViewById(R.id.search_close_button_wrapper).setOnClickListener(new SearchHeaderTapListener(this));
    }

    public void setTextChangedListener(TextWatcher onTextChangeListener){
        this.searchBox.addTextChangedListener(onTextChangeListener);
    }

    public void updateAlpha(float alpha){
        setAlpha(alpha);
        // Also makes the view visible, so a partially transparent header is shown rather than
        // staying gone.
        setVisibility(View.VISIBLE);
    }

    public void showCompletely() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator fadeOutAnimation =
                ObjectAnimator.ofFloat(this, "alpha", 1.0f).setDuration(300L);
        fadeOutAnimation.addListener(new SearchHeaderShowKeyboardListener(this));
        fadeOutAnimation.start();
    }

    public void hide() {
        ((NavigationBaseActivity) getContext()).showJoystick();

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator fadeOutAnimation =
                ObjectAnimator.ofFloat(this, "alpha", 0.0f).setDuration(300L);
        fadeOutAnimation.addListener(new SearchHeaderHideListener(this));
        fadeOutAnimation.start();
    }

    // Handler for back press.  Returns whether or not the event was handled.
    public boolean onBack(){
        // Only a visible header consumes the back press; otherwise the caller handles it.
        if(getVisibility() == View.VISIBLE){
            hide();
            return true;
        }else {
            return false;
        }
    }

    public void clearSearchQuery(){
        // Setting empty text notifies the registered TextWatchers, just as typing would.
        this.searchBox.setText("");
    }
}

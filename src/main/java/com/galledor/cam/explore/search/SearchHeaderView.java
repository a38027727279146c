/*
 * Search header with two layouts chosen by the NAVIGATION flag. With the flag off, initHeader adds
 * an all-caps filter to the box. With it on, initHeader finds the close button, movable container
 * and summary text, and adds a clear-button watcher. Those three fields are assigned only with the
 * flag on, so lockSearch, updateMovableHeaderPosition and setHeaderBarTextClickListener need it
 * on. getCurrenSearchTerm reads the summary text too, so it also needs the flag. With the flag on,
 * selectTab stores the chosen tab's label, which lockSearch and the scroll update join with the
 * box text into the summary "box text, tab label".
 */
package com.galledor.cam.explore.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;
import com.galledor.cam.interfaces.IViewLifecycleEvents;
import com.galledor.cam.utility.CustomFontEditText;
import com.galledor.cam.utility.SimpleTextWatcher;

import com.galledor.cam.R;

public class SearchHeaderView extends BaseHeaderView implements IViewLifecycleEvents {

    CustomFontEditText searchBox;
    View clearButton;

    //begin new explore ui properties
    private ImageView closeButton;
    private View movableContainer;
    private TextView currentSearchText;
    /**
     * Null until selectTab runs with the flag on, in which case String.format writes "null" in the
     * summary.
     */
    private String currentSearchTerm;
    //end new explore UI properties

    public SearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initHeader() {
        super.initHeader();

        searchBox = (CustomFontEditText) findViewById(R.id.grid_search_box);
        findViewById(R.id.header_center_layout).setVisibility(VISIBLE);

        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // set all caps for the search box
            InputFilter[] FilterArray = new InputFilter[1];
            // setFilters replaces the whole filter array, so this leaves uppercase as the only
            // filter.
            FilterArray[0] = new InputFilter.AllCaps();
            searchBox.setFilters(FilterArray);
        }
        else {
            closeButton = (ImageView) findViewById(R.id.search_close_button);
            closeButton.setOnClickListener(new BackClickListener(this));

            movableContainer = findViewById(R.id.search_header_movable_container);
            currentSearchText = (TextView) findViewById(R.id.search_header_current_search_text);

        }

        clearButton = findViewById(R.id.grid_search_clear_button);
        // The clear button is shown in both layouts.
        clearButton.setVisibility(VISIBLE);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            searchBox.addTextChangedListener(new ClearButtonTextWatcher(this));
        }

    }

    /**
     * Sets a listener on the search text field, firing when the user presses enter.
     */
    public void setSearchBoxEnterListener(TextView.OnEditorActionListener enterListener) {
        searchBox.setOnEditorActionListener(enterListener);
    }

    /**
     * Sets a listener on the search text field, firing when the user changes the edit box text.
     */
    public void setSearchBoxTextChangedListener(SimpleTextWatcher textWatcher) {
        searchBox.addTextChangedListener(textWatcher);
    }

    public void setClearButtonClickListener(OnClickListener clearListener) {
        clearButton.setOnClickListener(clearListener);
    }

    public EditText getSearchBox() {
        return searchBox;
    }

    public void setSearchBoxTextCursorToEnd() {
        // Selecting at the text length puts the cursor after the last character.
        searchBox.setSelection(searchBox.getText().length());
        searchBox.requestFocus();
    }

    public void setHeaderBarTextClickListener(OnClickListener listener) {
        currentSearchText.setOnClickListener(listener);
    }

    public void lockSearch() {
        // The target y puts the container's bottom edge at header_height; e.g. with header 56 px
        // and container 150 px, y = 56 - 150 = -94.
        ObjectAnimator animator = ObjectAnimator.ofFloat(movableContainer, "y", getResources().getDimension(R.dimen.header_height) - movableContainer.getHeight());
        animator.setDuration(300);
        animator.start();
        // Summary text, e.g. box "cats" on a tab labelled "X" reads "cats, X".
        currentSearchText.setText(String.format("%s, %s", (CharSequence) searchBox.getText(), currentSearchTerm));
        currentSearchText.setVisibility(VISIBLE);
        closeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.down_arrow_black));
    }

    @Override
    public int getLayout() {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.explore_search_header_view : R.layout.search_header_view;
    }

    @Override
    public void selectTab(int index) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // centerLayout can be null, and then no tab is highlighted and currentSearchTerm keeps
            // its old value.
            if (centerLayout == null) {
                return;
            }

            for (int i = 0; i < centerLayout.getChildCount(); i++) {
                // Every child of centerLayout must be a TextView.
                TextView textView = (TextView) centerLayout.getChildAt(i);
                if (i == index) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.vsco_black));
                    currentSearchTerm = textView.getText().toString();
                } else {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.vsco_fairly_light_gray));
                }
            }
        }
        else {
            super.selectTab(index);
        }
    }

    @Override
    public void showHeader() {
        // With the flag on, show and hide do nothing, because the movable container follows
        // scrolling instead.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            super.showHeader();
        }
    }

    @Override
    public void hideHeader() {
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            super.hideHeader();
        }
    }

    public void updateMovableHeaderPosition(float yDiff) {
        // Subtracts dy, so a 20 px downward scroll lifts the container 20 px.
        movableContainer.setY(movableContainer.getY() - yDiff);

        // The summary appears once the container's bottom is above header_height: with header 56,
        // y -100 and height 150, the bottom is 50 < 56, so it shows. The visibility checks skip
        // work on repeated scroll events.
        if (movableContainer.getY() + movableContainer.getHeight() < getResources().getDimensionPixelOffset(R.dimen.header_height)) {
            if (currentSearchText.getVisibility() != View.VISIBLE) {
                currentSearchText.setText(String.format("%s, %s", (CharSequence) searchBox.getText(), currentSearchTerm));
                currentSearchText.setVisibility(VISIBLE);
            }
        } else {
            if (currentSearchText.getVisibility() != View.GONE) {
                currentSearchText.setVisibility(GONE);
            }
        }
    }

    public String getCurrenSearchTerm() {
        // Returns the shown summary text, not the stored tab label.
        return currentSearchText.getText().toString();
    }

}

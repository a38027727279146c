/*
 * The base for selection bars. It inflates the new or old bar layout according to the navigation
 * flag, binds the four buttons, and sends close and more taps to the controller a subclass returns
 * from getPresenter. Back presses go first to the more menu. If the more menu declines, the bar
 * hides itself only under the navigation flag and only while visible.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

abstract class StudioSelectionMenuView extends FrameLayout
{
    @Bind(R.id.studio_selection_menu_close) protected View closeButtonView;
    @Bind(R.id.studio_selection_menu_edit) protected View editButtonView;
    @Bind(R.id.studio_selection_menu_publish_to_grid) protected View publishToGridButtonView;
    @Bind(R.id.studio_selection_menu_more) protected View moreButtonView;

    StudioSelectionMenuView(Context context)
    {
        // Delegates with null attributes, so code-built and inflated bars are inflated and bound
        // the same way.
        this(context, null);
    }

    StudioSelectionMenuView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // new layout behind the navigation decider flag
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            inflate(getContext(), R.layout.studio_selection_menu_new, this);
        }
        else
        {
            inflate(getContext(), R.layout.studio_selection_menu, this);
        }
        // Binding must come after inflation, because the buttons live in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.studio_selection_menu_publish_to_grid)
    abstract void onClickPublishButton();

    @OnClick(R.id.studio_selection_menu_close)
    void onClickCloseButton()
    {
        getPresenter().hideMenu();
    }

    @OnClick(R.id.studio_selection_menu_more)
    void onClickMoreMenuButton()
    {
        getPresenter().openMoreMenu();
    }

    abstract StudioMoreMenuView getMoreMenuView();

    abstract BaseStudioMenuController getPresenter();

    public void show()
    {
        setVisibility(VISIBLE);
    }

    public void hide()
    {
        setVisibility(GONE);
    }

    /**
     * Only forwards to the more menu view's onDestroy.
     */
    public void onDestroy()
    {
        getMoreMenuView().onDestroy();
    }

    public boolean onBack()
    {
        boolean handled = getMoreMenuView().onBack();

        // Hide the selection menu if the more menu isn't visible
        if (!handled)
        {
            // Without the navigation flag, a back press the more menu did not handle is reported
            // as unhandled even when the bar is showing.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
            {
                if (isVisible())
                {
                    getPresenter().hideMenu();
                    handled = true;
                }
            }
        }
        return handled;
    }

    public boolean isVisible()
    {
        return getVisibility() == VISIBLE;
    }
}

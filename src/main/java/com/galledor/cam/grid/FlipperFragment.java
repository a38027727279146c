package com.galledor.cam.grid;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab page of a profile screen (grid, journal, collection). The tab controller tells the page
 * when it is shown, hidden or tapped again, and forwards the share and back buttons to it.
 * Subclasses build their view and then call super.onCreateView, which reports the creation to the
 * OnFragmentCreatedListener.
 */
public abstract class FlipperFragment extends Fragment
{
    private OnFragmentCreatedListener onFragmentCreatedListener;

    public interface OnFragmentCreatedListener
    {
        void onFragmentCreated();
    }

    public void setOnFragmentCreatedListener(OnFragmentCreatedListener listener)
    {
        onFragmentCreatedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (onFragmentCreatedListener != null)
        {
            onFragmentCreatedListener.onFragmentCreated();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called when the tab of this page becomes the selected one. Does nothing by default.
     */
    public void onShowFragment(Context context)
    {
    }

    /**
     * Called when another tab is selected. Does nothing by default.
     */
    public void onHideFragment(Context context)
    {
    }

    /**
     * Called when the tab of the page already shown is tapped again.
     */
    public abstract void onReselectCurrentFragment();

    public abstract void onShareButtonClicked();

    /**
     * @return true when the page consumed the back press.
     */
    public abstract boolean onBackPressed();
}

/*
 * Hosts the grid detail. Each onCreateView builds a controller around either the model restored
 * from saved state or a new empty one. It wraps that controller in a GridDetailView and
 * initializes it with the view's first child. The model is saved under a fixed key, and the
 * controller is torn down when the view is destroyed.
 */
package com.galledor.cam.detail.grid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GridDetailFragment extends Fragment
{
    public GridDetailController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Restore the saved instance state to preserve state across Activity
        // lifecycle (i.e. rotation changes).
        GridDetailModel model = null;
        if (savedInstanceState != null)
        {
            // Uses the same key that onSaveInstanceState writes. A missing entry gives null and
            // falls through to a fresh model.
            model = (GridDetailModel) savedInstanceState.getParcelable("grid_detail_fragment_model");
        }

        // Otherwise, no suitable model exists. Create a new one and start fresh.
        if (model == null)
        {
            model = new GridDetailModel();
        }

        controller = new GridDetailController(model);
        FrameLayout gridDetailView = new GridDetailView(getActivity(), controller);
        // init searches this child for the hover image container and the info views.
        View containerView = gridDetailView.getChildAt(0);

        controller.init(containerView, getActivity());

        return gridDetailView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        savedInstanceState.putParcelable("grid_detail_fragment_model", controller.getModel());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        // Runs before the superclass call, so the model's observers are removed while the view
        // still exists.
        controller.onDestroy();
        super.onDestroyView();
    }

    public GridDetailController getController()
    {
        return controller;
    }
}

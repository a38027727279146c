/*
 * Builds the personal grid detail screen: it restores the detail model from saved state or starts
 * an empty one, wraps it in a personal controller and view, then initializes the controller with
 * the view's first child.
 */
package com.galledor.cam.detail.grid.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galledor.cam.detail.grid.GridDetailFragment;
import com.galledor.cam.detail.grid.GridDetailModel;
import com.galledor.cam.detail.grid.GridDetailView;

public class PersonalGridDetailFragment extends GridDetailFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        GridDetailModel detailModel = null;

        if (savedInstanceState != null) {
            detailModel = savedInstanceState.getParcelable("grid_detail_fragment_model");
        }

        // A new empty model is used both on first creation and when the saved bundle holds no
        // model.
        if (detailModel == null) {
            detailModel = new GridDetailModel();
        }

        controller = new PersonalGridDetailController(detailModel);
        FrameLayout fresco = new GridDetailView(getActivity(), controller);
        // The view's first child is taken as the image-info view passed to init.
        View detailImageInfo = fresco.getChildAt(0);
        controller.init(detailImageInfo, getActivity());
        return fresco;
    }

    @Override
    public PersonalGridDetailController getController() {
        // The cast relies on onCreateView having set a personal controller.
        return (PersonalGridDetailController) controller;
    }

}

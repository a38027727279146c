/*
 * Fragment hosting one detail page. newInstance stores a page model in the arguments. onCreateView
 * restores the model, wires controller, view and observer, then pushes the model once. The same
 * bundle key serves both arguments and saved state, so either path yields the same model type.
 */
package com.galledor.cam.detail.grid.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.utility.FeedModel;

public class GridDetailPageFragment extends Fragment {
    private GridDetailPageController controller;

    public static GridDetailPageFragment newInstance(FeedModel feedModel, boolean shouldShowGridTitle) {
        GridDetailPageFragment page = new GridDetailPageFragment();
        Bundle pageArgs = new Bundle();
        pageArgs.putParcelable("grid_detail_page_model_key", new GridDetailPageModel(feedModel, shouldShowGridTitle));
        page.setArguments(pageArgs);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridDetailPageModel model;

        // Saved state is preferred; the arguments are the fallback on first creation.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable("grid_detail_page_model_key");
        }
        else {
            model = getArguments().getParcelable("grid_detail_page_model_key");
        }

        controller = new GridDetailPageController(model, getActivity());
        GridDetailPageView view = new GridDetailPageView(getActivity(), controller);
        // The view must observe before present() is called, or the single initial notification
        // would not fill its texts.
        model.addObserver(view);

        controller.present();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("grid_detail_page_model_key", controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed with the view, so a later notify does not reach a destroyed view.
        controller.getModel().deleteObservers();
        super.onDestroyView();
    }
}

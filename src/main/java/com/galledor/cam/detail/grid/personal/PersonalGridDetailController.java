/*
 * Specializes the grid detail controller for personal grid images. It swaps in a personal
 * image-info controller that has delete handling, fades the hover image in from the grid, and
 * hides the edit button when showing. After editing, it replaces the edited entry and rebuilds the
 * model's item list.
 */
package com.galledor.cam.detail.grid.personal;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.detail.HoverImageController;
import com.galledor.cam.detail.grid.GridDetailController;
import com.galledor.cam.detail.grid.GridDetailModel;
import com.galledor.cam.grid.PersonalDetailImageInfoController;
import com.galledor.cam.utility.ImageMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid Detail Controller for showing detail view for images in the Personal Grid.
 */
public class PersonalGridDetailController extends GridDetailController {

    public PersonalGridDetailController(GridDetailModel model) {
        super(model);
    }

    @Override
    protected void initializeImageInfoController(View rootView, Activity context) {
        // The casts elsewhere in this class assume imageInfoController has the personal type set
        // here.
        imageInfoController = new PersonalDetailImageInfoController(context, rootView);
    }

    @Override
    protected void createAndShowHoverImage(int position, int targetViewIndex, HoverImageController.HoverImageSource source) {
        // Create and fade in hover image
        ImageMeta meta = (ImageMeta) model.getItemModels().get(targetViewIndex);
        // The item at targetViewIndex must be an ImageMeta; position and the passed source are
        // ignored, and the source is always GRID.
        hoverImageController.createAndFadeInImage(meta, 300, HoverImageController.HoverImageSource.GRID);

    }

    @Override
    public void hideDetailView(boolean shouldAnimate) {
        super.hideDetailView(shouldAnimate);
    }

    public void setOnDeletePressedListener(PersonalDetailImageInfoController.OnDeletePressedListener listener) {
        ((PersonalDetailImageInfoController) imageInfoController).setOnDeletePressedListener(listener);
    }

    /**
     * @param position      Initial position to show in the detail view
     * @param metas         List of image model data to show in the detail view
     */
    public void showDetailView(int position, List<ImageMeta> metas, GridDetailController.DetailViewActionListener listener) {
        ((PersonalDetailImageInfoController) imageInfoController).hideEditButton();
        // The first argument is always 0 here, and position passes through as the starting index.
        super.showDetailView(0, position, metas, listener);
    }

    public void hideDeleteButton() {
        ((PersonalDetailImageInfoController) imageInfoController).hideDeleteButton();
    }

    public void updateImageModelAfterEditing(ImageMeta meta, int index) {
        // A copy is edited, and the model is then cleared and refilled from it. For example,
        // editing index 2 of five items removes and reinserts at 2, so the count stays five.
        List metas = new ArrayList<>(model.getItemModels());
        metas.remove(index);
        metas.add(index, meta);
        imageInfoController.setData(meta, index);
        model.clearItemModels();
        model.addItemModels(metas);
        // Shows the detail view again at the edited index.
        model.setDetailViewVisible(true, index);
    }
}

/*
 * Holds the bin model shared with BinPickerView and turns button presses into activity exits.
 * confirmSelection returns the selected images as the activity result when there are any, and
 * dismiss finishes the activity with a transition toward the top.
 */
package com.galledor.cam.grid.picker.librarybin;

import android.app.Activity;
import android.content.Intent;

import com.galledor.cam.librarybin.BinModel;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;

public class BinPickerController {

    /**
     * Set by BinPickerView's constructor; confirmSelection and the activity's onDestroy assume it
     * is non-null by then.
     */
    private BinModel binModel;

    public void setBinModel(BinModel binModel) {
        this.binModel = binModel;
    }

    public BinModel getBinModel() {
        return binModel;
    }

    public void confirmSelection(Activity activity) {
        // Copies the selection into an ArrayList, the type putParcelableArrayListExtra takes. For
        // example, two selected images give a result intent carrying both under bin_picker_images
        // with result code 6.
        ArrayList selectedImages = new ArrayList<>(binModel.getSelectedImages());

        // With nothing selected no result is set, so the caller receives the default cancelled
        // result.
        if (selectedImages.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("bin_picker_images", selectedImages);
            activity.setResult(6, intent);
        }

        dismiss(activity);
    }

    public void dismiss(Activity activity) {
        activity.finish();
        Utility.setTransition(activity, Utility.Side.Top, true);
    }
}

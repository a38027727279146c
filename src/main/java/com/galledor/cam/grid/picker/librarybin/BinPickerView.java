/*
 * Builds the picker screen from two layers: a BinView that fills the frame, shifted down by a
 * dimension offset, with the picker's own layout inflated over it. The BinView's model is shared
 * with BinPickerController and observed by this view, so each selection change enables or dims the
 * accept button. Before the layout is added, the bin either reloads its media from the first page
 * or only re-notifies its current data, depending on a stored refresh setting.
 */
package com.galledor.cam.grid.picker.librarybin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.cam.librarybin.BinController;
import com.galledor.cam.librarybin.BinModel;
import com.galledor.cam.librarybin.BinView;
import com.galledor.cam.utility.SettingsProcessor;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class BinPickerView
        extends FrameLayout
        implements Observer {


    private final BinView binView;
    private ImageView acceptButton;

    public BinPickerView(FragmentActivity activity, BinPickerController controller) {
        super(activity);

        binView = new BinView(activity);
        binView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binView.setTranslationY(getResources().getDimension(R.dimen.bin_picker_recycle_view_offset));
        addView(binView);

        setUpBinPickerSpecifics(activity);

        // Inflated after the BinView is added, so in this FrameLayout the picker layout draws
        // above the grid.
        inflate(activity, R.layout.activity_bin_picker, this);

        // Registered only after setUpBinPickerSpecifics, so a notification fired synchronously
        // during that setup does not reach update while acceptButton is still null.
        binView.getBinController().getModel().addObserver(this); // for listening to updates to the image selection
        controller.setBinModel(binView.getBinController().getModel());


        acceptButton = (ImageView) findViewById(R.id.bin_picker_accept);
        acceptButton.setOnClickListener(new BinPickerAcceptListener(this, controller, activity));
        // Starts disabled whatever the model already holds; only update changes it, the next time
        // the model notifies.
        acceptButton.setEnabled(false); // initial case

        View cancelButton = findViewById(R.id.bin_picker_cancel);
        cancelButton.setOnClickListener(new BinPickerCancelListener(this, controller, activity));
    }

    /**
     * Chooses between a full reload and a redisplay. When the stored refresh setting is true, the
     * model's paging is reset and media is loaded again through the bin controller. Otherwise the
     * model's observers are only told to redraw the data it already holds.
     */
    private void setUpBinPickerSpecifics(Activity activity) {
        BinController binController = binView.getBinController();

        if (SettingsProcessor.getBinNeedsRefresh(getContext())) {
            binController.getModel().resetPage();
            binController.loadBinMedias(activity);
        } else {
            binController.getModel().notifyDataSetChanged();
        }
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof BinModel) {
            BinModel model = (BinModel) observable;
            acceptButton.setAlpha(model.getSelectedImages().isEmpty() ? 0.5f : 1.0f);
            acceptButton.setEnabled(!model.getSelectedImages().isEmpty());
        }
    }
}

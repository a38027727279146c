/*
 * Builds the preset-ordering settings screen and keeps its draggable list in step with the model.
 * The constructor uses two decider flags to pick the layout, the close or back button, and the
 * list adapter. It then attaches listeners that forward back, drop, double tap and A–Z sort
 * actions to the controller. When a SettingsPresetsOrderModel notifies this Observer, update
 * passes the model's current list to the adapter that matches the VSFX flag. That flag must read
 * the same at construction and at update time, because update casts the adapter to the type chosen
 * in the constructor.
 */
package com.galledor.cam.settings.presetsorder;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.utility.DragNDropAdapter;
import com.galledor.cam.utility.DragNDropAdapterNew;
import com.galledor.cam.utility.DragNDropListView;
import com.vsfxdaogenerator.VscoEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class SettingsPresetsOrderView extends FrameLayout implements Observer
{
    /**
     * Package-private so the listener classes in this package can reach the activity and
     * controller.
     */
    Activity activity;
    SettingsPresetsOrderController controller;
    private DragNDropListView listView;

    public SettingsPresetsOrderView(Activity activity, SettingsPresetsOrderController controller)
    {
        super(activity);

        this.activity = activity;
        this.controller = controller;

        // Inflates into this FrameLayout itself, so the findViewById calls below only work after
        // this step.
        inflate(this.getContext(),
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.settings_presets_order_new
                : R.layout.settings_presets_order,
                             this);

        // The NAVIGATION layout has a close button and the legacy layout a back button. Both get
        // the same back handler, so this check must match the layout choice above.
        findViewById(
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.id.close_button
                : R.id.back_button)
                .setOnTouchListener(new BackButtonTouchListener(this));


        listView = (DragNDropListView)findViewById(R.id.settings_presets_order_listview);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX))
        {
            // VSFX mode binds the VscoEffect list together with the disabled states, and sets no
            // drop listener in this branch.
            listView.setAdapter(
                    new DragNDropAdapterNew(
                            getContext(),
                            VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                            ? R.layout.dragged_item_new
                            : R.layout.dragitem,
                            controller.getSettingsPresetsOrderModel().getPresetsListNew(),
                            controller.getSettingsPresetsOrderModel().getPresetsDisabledStates()));
        }
        else
        {
            // Legacy mode binds EffectDefinition objects and maps each one onto the effect-name
            // text view of the dragitem row.
            listView.setAdapter(
                    new DragNDropAdapter(
                            getContext(),
                            new int[]{R.layout.dragitem},
                            new int[]{R.id.settings_order_item_effect_name},
                            controller.getSettingsPresetsOrderModel().getPresetsArrayList(),
                            controller.getSettingsPresetsOrderModel().getPresetsDisabledStates()));

            listView.setDropListener(new PresetDropListener(this));
        }
        // Double tap is wired in both modes.
        listView.setOnItemDoubleTapListener(new PresetDoubleTapListener(this));

        findViewById(R.id.settings_presets_order_a_z_button)
                .setOnClickListener(new AlphabeticalSortClickListener(this));
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Notifications from any other Observable are ignored.
        if (observable instanceof SettingsPresetsOrderModel)
        {
            SettingsPresetsOrderModel model = (SettingsPresetsOrderModel) observable;

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX))
            {
                List<VscoEffect> list = model.getPresetsListNew();

                // This cast only holds if the VSFX flag was also on when the constructor built the
                // adapter.
                DragNDropAdapterNew adapterNew = (DragNDropAdapterNew)listView.getAdapter();
                adapterNew.refreshList(list);
            }
            else
            {
                ArrayList<EffectDefinition> effectArray = model.getPresetsArrayList();

                // Legacy counterpart of the cast above; it fails if the adapter was built in VSFX
                // mode.
                DragNDropAdapter
                        adapter =
                        (DragNDropAdapter)
                                listView.getAdapter();
                adapter.refreshList(effectArray);
            }
        }
    }
}

package com.galledor.cam.utility;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galledor.cam.grid.picker.GridPickerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.galledor.cam.R;

/**
 * Shows a list of Item rows, each of which builds its own view, and tracks a set of selected image
 * ids. selected holds those ids, and viewMap keeps the view of each one so it can be unchecked
 * later. The GridPickerController, when set, gets the selected list after each change. The size
 * fields are computed once in the constructor and exposed as public fields.
 */
public class ItemArrayAdapter extends ArrayAdapter<ItemArrayAdapter.Item> {
    public final LayoutInflater inflater;

    public final ItemArrayAdapter.OnLongClickListener longClickListener;
    public final ItemArrayAdapter.OnClickListener clickListener;
    public final ItemArrayAdapter.OnDoubleClickListener doubleClickListener;

    public final int screenWidth;
    public final int loadingIconSize;
    public final int marginSize;

    public final ArrayList<String> selected = new ArrayList<String>();
    public final HashMap<String, View> viewMap = new HashMap<String, View>();

    public boolean isSingleSelect = false;

    private GridPickerController controller;

    public ItemArrayAdapter(Activity context, List<ItemArrayAdapter.Item> items,
                            ItemArrayAdapter.OnLongClickListener longClickListener,
                            ItemArrayAdapter.OnClickListener clickListener,
                            ItemArrayAdapter.OnDoubleClickListener doubleClickListener) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
        this.doubleClickListener = doubleClickListener;
        this.screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        loadingIconSize = Utility.getPixelFromDp(context, 70);
        marginSize = context.getResources().getDimensionPixelOffset(R.dimen.library_margin_width);
    }


    @Override
    public int getViewTypeCount() {
        // Every Item's getViewType must return a value from 0 up to this count minus 1, as
        // ArrayAdapter requires.
        return ItemArrayAdapter.RowType.values().length;
    }


    @Override
    public int getItemViewType(int position) {
        ItemArrayAdapter.Item item = getItem(position);
        return item.getViewType();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemArrayAdapter.Item item = getItem(position);
        return item.getView(this, convertView);
    }

    public void setController(GridPickerController controller) {
        this.controller = controller;
    }

    private void notifyController() {
        if (controller != null) {
            controller.updateSelected(selected);
        }
    }

    public void clearAll() {
        super.clear();
        selected.clear();
        notifyController();
        viewMap.clear();
    }

    /**
     * Toggles imageUuid and returns true only when it ends up selected. A null id or "EMPTY" is
     * ignored and returns false. In single-select mode, the previous selection is dropped first
     * and its view unchecked, and that view must be a MarkableImageView in viewMap. Tapping the
     * already-selected item in that mode therefore removes it and adds it back, returning true.
     */
    public boolean handleSelectionChanges(View gridItemView, String imageUuid) {
        boolean selectionChanged = false;

        if (imageUuid == null || imageUuid.equals("EMPTY")) {
            //Empty view, don't do anything with it
        } else {
            if (isSingleSelect && !selected.isEmpty()) {
                String oldUuid = selected.get(0);
                selected.clear();
                notifyController();
                MarkableImageView oldView = (MarkableImageView) viewMap.get(oldUuid);
                oldView.setChecked(false);
                viewMap.clear();
            }

            if (selected.contains(imageUuid)) {
                selected.remove(imageUuid);
                notifyController();
                selectionChanged = false;
                viewMap.remove(imageUuid);
            } else {
                selected.add(imageUuid);
                notifyController();
                selectionChanged = true;
                viewMap.put(imageUuid, gridItemView);
            }
        }

        return selectionChanged;
    }

    /**
     * Turns single-select off for the loop so each call takes the removal branch, returns false
     * and unchecks that view. It loops over a copy because each call removes the id from selected.
     * Passing a null view is fine because removal never uses it.
     */
    public void clearSelections() {
        boolean wasSingleSelect = isSingleSelect;
        isSingleSelect = false;
        for (String uuid : new ArrayList<String>(selected)) {
            ((MarkableImageView) viewMap.get(uuid)).setChecked(handleSelectionChanges(null, uuid));
        }
        isSingleSelect = wasSingleSelect;
    }

    public interface Item {
        int getViewType();

        View getView(ItemArrayAdapter adapter, View convertView);
    }

    public interface OnClickListener {
        void onClick(String item);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(String item);
    }

    public interface OnLongClickListener {
        void onLongClick(String item);
    }

    public enum RowType {
        LIBRARY_FOOTER,
        GRID_HEADER,
        GRID_THREE_IMAGE,
        GRID_ONE_IMAGE,
        GRID_TWO_IMAGE,
        PLUS_GRID_THREE_IMAGE,
        PLUS_GRID_ONE_IMAGE,
        MARK_THREE_IMAGE,
        MARK_TWO_IMAGE,
        MARK_ONE_IMAGE
    }
}

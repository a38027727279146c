package com.galledor.cam.detail.grid;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.galledor.cam.utility.FeedModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Model for the grid detail grid view.
 *
 */
public class GridDetailModel extends Observable implements Parcelable
{
    /**
     * Observable state for the detail pager. Notifications carry a PagerMessage (ADD or CLEAR) or
     * null for plain state changes.
     */
    private boolean detailViewVisible;
    private boolean pagerVisible;
    private int pagerIndex;
    private List<FeedModel> itemModels = new ArrayList<FeedModel>();
    /**
     * Index where the most recent addItemModels batch begins. Example: 5 items, then 3 added,
     * gives 5, so the latest items are 5 to 7.
     */
    private int latestItemsStart;

    public enum PagerMessage { CLEAR, ADD, NONE }

    public static Parcelable.Creator<GridDetailModel> CREATOR = new GridDetailModelCreator();

    /**
     * Must read in exactly the order writeToParcel writes: flags, pagerIndex, latestItemsStart,
     * items.
     */
    GridDetailModel(Parcel in)
    {
        // Sized 2 to match the two flags written in writeToParcel.
        boolean[] booleans = new boolean[2];

        in.readBooleanArray(booleans);

        detailViewVisible = booleans[0];
        pagerVisible = booleans[1];

        pagerIndex = in.readInt();
        latestItemsStart = in.readInt();

        Parcelable[] parcelables = in.readParcelableArray(FeedModel.class.getClassLoader());

        for (Parcelable parcelable : parcelables)
        {
            itemModels.add((FeedModel) parcelable);
        }
    }

    public GridDetailModel()
    {
        // Intentionally left empty.
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeBooleanArray(new boolean[] { this.detailViewVisible, this.pagerVisible });

        out.writeInt(this.pagerIndex);
        out.writeInt(this.latestItemsStart);

        out.writeParcelableArray(itemModels.toArray(new FeedModel[itemModels.size()]), 0);
    }

    /**
     * Sets the visibility of the detail view together with the pager index to show.
     *
     * @param visible set to true if the user has initiated a detail view.
     * @param position the pager index of the item shown in the detail view.
     */
    public void setDetailViewVisible(boolean visible, int position)
    {
        // The index is set before notifying so observers read the new position.
        this.pagerIndex = position;
        this.detailViewVisible = visible;
        forceUpdate();
    }

    /**
     * Sets the pager visible flag.
     *
     * @param pagerVisibility for the pager itself.
     */
    public void setPagerVisibility(int pagerVisibility)
    {
        // INVISIBLE and GONE both count as hidden.
        pagerVisible = pagerVisibility == View.VISIBLE;
        forceUpdate();
    }

    /**
     * Does not notify observers, so page swipes cause no redraw of GridDetailView.
     */
    public void setPagerIndex(int position)
    {
        pagerIndex = position;
    }

    public int getPagerIndex()
    {
        return pagerIndex;
    }

    /**
     * Checks if the detail view is visible.
     *
     * @return true if a detail view is initiated. False if the detail view is not visible.
     */
    public boolean isDetailViewVisible()
    {
        return detailViewVisible;
    }

    public boolean isPagerVisible()
    {
        return pagerVisible;
    }

    public List<FeedModel> getItemModels()
    {
        return itemModels;
    }

    public List<FeedModel> getLatestItemModels()
    {
        // A view over itemModels. Use it before the list is structurally changed again.
        return itemModels.subList(latestItemsStart, itemModels.size());
    }

    /**
     * Adds objects to the List of items present in the data set for the Detail views and updates
     * the latest items appended.
     *
     * @param newItemModels to include in the Detail view dataset
     */
    public void addItemModels(List<? extends FeedModel> newItemModels)
    {
        // Recorded before appending. An empty batch gives an empty latest list but still sends
        // ADD.
        latestItemsStart = itemModels.size();

        itemModels.addAll(newItemModels);

        setChanged();
        notifyObservers(PagerMessage.ADD);
    }

    /**
     * Clear item models from detail view
     */
    public void clearItemModels()
    {
        itemModels.clear();

        setChanged();
        notifyObservers(PagerMessage.CLEAR);
    }

    public FeedModel getCurrentItem()
    {
        // Throws IndexOutOfBoundsException when pagerIndex is out of range, for example after
        // clearItemModels.
        return itemModels.get(pagerIndex);
    }

    /**
     * Notifies with null data, which GridDetailView treats as PagerMessage.NONE.
     */
    public void forceUpdate()
    {
        setChanged();
        notifyObservers();
    }
}

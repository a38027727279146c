package com.galledor.cam.studio.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.presenters.SavedImagesRecyclerViewPresenter;

import java.util.List;

/**
 * Adapter for saved images. List items are offset by any headers, and the view types registered
 * here decide which rows span the full grid width.
 */
public class SavedImagesAdapter extends BaseRecyclerViewAdapter<List<SavedImage>> implements IFeedModelAdapter, IQuickViewAdapter
{
    private SavedPhotosEmptyStateAdapterDelegate emptyStateAdapterDelegate;

    public SavedImagesAdapter(LayoutInflater inflater, SavedImagesRecyclerViewPresenter savedImagesRecyclerViewPresenter,
                              IErrorStatePresenter savedErrorStatePresenter, List<SavedImage> savedImages)
    {
        super(savedImages);
        this.addDefaultFooterDelegate(inflater);
        this.addDefaultHeaderDelegate(inflater, 40);
        this.addDelegate(new SavedImageItemAdapterDelegate(inflater, savedImagesRecyclerViewPresenter, 0));
        // The view types -2 (error state), 1 (empty state) and 0 (item) are checked by number in
        // isFullSpanAdapter. Changing one here needs the same change there.
        this.errorStateItemAdapter = new ErrorStateItemAdapter(savedErrorStatePresenter, true, inflater, -2);
        this.emptyStateAdapterDelegate = new SavedPhotosEmptyStateAdapterDelegate(inflater, 1);
    }

    public void setItems(List<SavedImage> items)
    {
        // The list reference is replaced without any notify call, so the caller must notify the
        // adapter.
        this.items = items;
    }

    @Override
    public void addFeedModels(List feedModels)
    {
        items.addAll(feedModels);
        notifyDataSetChanged();
    }

    @Override
    public void clearFeedModels()
    {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size()
    {
        return items.size();
    }

    public void notifyPhotoChanged(int absPos)
    {
        // absPos is an index into items. Adding the header count gives the adapter position: with
        // 2 headers, item 0 is adapter position 2.
        super.notifyItemChanged(getHeaderCount() + absPos);
    }

    public void notifyPhotoRemoved(int absPos)
    {
        super.notifyItemRemoved(getHeaderCount() + absPos);
    }

    public void deletePhoto(String photoId)
    {

    }

    public void clearSelected()
    {
        // Each deselected item is notified on its own, so unselected rows are not rebound.
        for (int i = 0; i < items.size(); i++)
        {
            SavedImage image = items.get(i);
            if (image.isSelected())
            {
                image.setSelected(false);
                notifyPhotoChanged(i);
            }
        }
    }

    /**
     * This method is used to determine if a view type will cause an item to occupy the entire width
     * of a grid or list. Use this method when creating a custom layout manager or adapter that needs
     * to be aware of views that should span the entire adapter.
     *
     * @param position - the adapter position of the item in question
     * @return true            if the provided view type takes up the entire grid span (regardless of column count)
     */
    public boolean isFullSpanAdapter(int position)
    {
        // -2 and 1 match the error and empty-state types from the constructor. -3 also spans the
        // full width.
        int viewType = getItemViewType(position);
        boolean isFullSpan = false;
        if (viewType == -2
                || viewType == 1
                || viewType == -3)
        {
            isFullSpan = true;
        }

        return isFullSpan;
    }

    public void showEmptyState()
    {
        // The header-type check keeps the empty state from being added a second time on repeated
        // calls.
        if (emptyStateAdapterDelegate != null
                && !delegatesManager.hasHeaderForViewType(emptyStateAdapterDelegate.getItemViewType()))
        {
            addHeaderDelegate(emptyStateAdapterDelegate);
        }
    }

    @Override
    public String getImagePathFromPosition(int position, Context context)
    {
        // The position is an item index, not an adapter position. Out of range it returns null
        // instead of throwing.
        return position < 0 || position >= items.size() ? null :
                items.get(position).getFeedModel().getResponsiveUrl();
    }
}

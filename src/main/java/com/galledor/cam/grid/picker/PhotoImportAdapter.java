/*
 * Feeds the photo grid: holds the URIs of the album on display and the selected URIs, and binds
 * each cell with its selection border and its bitmap through one LRU cache shared by every holder.
 * setPhotos and setSelected keep the caller's list itself and redraw the whole grid.
 */
package com.galledor.cam.grid.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

public class PhotoImportAdapter extends RecyclerView.Adapter
{
    private GridPickerController controller;
    /**
     * An eighth of the heap ceiling in KiB; e.g. a 256 MiB limit gives 262144 / 8 = 32768.
     */
    private final int cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024) / 8;
    private LruCache<Uri, Bitmap> bitmapCache = new BitmapSizeLruCache(this, cacheSize);
    private List<Uri> photos = new ArrayList<>();
    private List<Uri> selectedPhotos = new ArrayList<>();

    private int cellSize;

    public PhotoImportAdapter(GridPickerController controller)
    {
        this.controller = controller;
    }

    public void setPhotos(List<Uri> newUris)
    {
        photos = newUris;
        notifyDataSetChanged();
    }

    public void setSelected(List<Uri> selected)
    {
        selectedPhotos = selected;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        int resId = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                R.layout.new_import_image_view : R.layout.import_image_view;
        View view = LayoutInflater.from(context).inflate(resId, parent, false);

        // Recomputed for each new holder as a third of the screen width minus twice the cell
        // padding; e.g. 1080 / 3 = 360, less 2 * 24 px for 8 dp at density 3, gives 312.
        cellSize = Utility.getScreenWidth(context) / 3;

        // Don't change this
        cellSize -= VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                context.getResources().getDimensionPixelOffset(R.dimen.selectable_image_cell_padding) * 2 :
                (Utility.getPixelFromDp(context, 8) * 2);
        // Don't change this

        return new PhotoImportViewHolder(view, controller, cellSize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        Uri uri = photos.get(i);
        PhotoImportViewHolder importViewHolder = (PhotoImportViewHolder)viewHolder;

        // Selection is a linear contains check against the selected list; the holder decides
        // between a cache hit and a background load.
        importViewHolder.showBorder(selectedPhotos.contains(uri));
        importViewHolder.setImageViewBitmap(uri, bitmapCache, i);
    }

    @Override
    public int getItemCount()
    {
        return photos.size();
    }
}

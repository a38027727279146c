/*
 * Builds a grid of album tiles followed by one extra "more" tile, and reports taps to an
 * AlbumSelectListener. setAlbums replaces the data and picks the first album as the highlighted
 * one. With the NAVIGATION flag on, it also opens the album whose name matches a string resource.
 * Each album tile shows the album's first photo. The image comes from bitmapCache if present,
 * otherwise it is loaded on VscoCamApplication.IP_EXECUTOR with this adapter as the task owner.
 * onCreateViewHolder must set cellSize before a holder is built, because the holder constructor
 * reads it.
 */
package com.galledor.cam.grid.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.utility.LoadingImageView;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.galledor.cam.R;

public class AlbumAdapter extends RecyclerView.Adapter implements Owner {
    final AlbumSelectListener listener;
    /**
     * Preview bitmaps keyed by an album's first photo URI. It is a concurrent map because the
     * adapter is also handed to AlbumBitmapCallback for loads that run on the executor.
     */
    Map<Uri, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    /* package */ int cellSize;
    /* package */ Album selectedAlbum = null;
    /**
     * Starts empty, so getItemCount is 1 (only the "more" tile) until setAlbums is called.
     */
    private List<Album> albums = new ArrayList<>();
    private String defaultAlbumName;
    static final String TAG = AlbumAdapter.class.getSimpleName();

    public void setAlbums(List<Album> albums) {
        C.i(TAG, "Albums added size: " + albums.size());
        // Wraps the caller's list without copying it, so later changes to that list still show
        // through, but changes through this adapter throw.
        this.albums = Collections.unmodifiableList(albums);
        if (!this.albums.isEmpty()) {
            // When the new list is empty, the previous selectedAlbum is kept.
            selectedAlbum = this.albums.get(0);
        }
        // The grid is refreshed before the listener fires, so the tiles are already current when
        // an album is opened.
        notifyDataSetChanged();

        // Open default album after adding them.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) &&
                !this.albums.isEmpty())
        {
            // Matches by name and stops at the first match. If no album has the default name,
            // nothing is opened.
            for (Album album : this.albums) {
                if (defaultAlbumName.equals(album.getName())) {
                    listener.albumSelected(album);
                    return;
                }
            }
        }
    }

    public AlbumAdapter(AlbumSelectListener listener, Context context) {
        this.listener = listener;
        // Read once here. setAlbums compares album names against it.
        defaultAlbumName = context.getResources().getString(R.string.import_picker_default_category);
    }

    /**
     * The Owner methods pass fixed answers to the executor: a constant HIGH priority, no
     * cancellation, and never destroyed.
     */
    @Override
    public void setPriority(Priority priority) {
    }

    @Override
    public boolean cancelAllTasks() {
        return false;
    }

    @Override
    public boolean isOwnerDestroyed() {
        return false;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Recomputed for every new holder as a third of the screen width minus padding on both
        // sides. For example, a 1080 px wide screen with 4 px padding gives 360 − 8 = 352 px.
        cellSize = (Utility.getScreenWidth(context) / 3)
                - (context.getResources().getDimensionPixelOffset(R.dimen
                .selectable_image_cell_padding) * 2);
        RecyclerView.ViewHolder holder;
        // View type 0 is an album tile. In each branch the NAVIGATION flag chooses between the
        // newer and older layout.
        if (viewType == 0) {  // preview
            int pickeridlayout;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                pickeridlayout = R.layout.new_import_picker_album_layout;
            } else {
                pickeridlayout = R.layout.import_picker_album_layout;
            }
            View img_preview = LayoutInflater.  from(context).inflate(
                    pickeridlayout,
                    parent, false);
            holder = new AlbumImportViewHolder(this, img_preview);
        } else {  // more
            int morelayoutid;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                morelayoutid = R.layout.new_more_album_preview;
            } else {
                morelayoutid = R.layout.more_album_preview;
            }
            holder = new AlbumMoreViewHolder(
                    this, LayoutInflater.  from(context).inflate(
                            morelayoutid,
                    parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position below the album count is an album tile. The single position after them is
        // the "more" tile.
        return position < albums.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The "more" tile gets no binding here, because it shows no album data.
        if (position < albums.size()) {
            final AlbumImportViewHolder albumHolder = ((AlbumImportViewHolder) holder);
            final Album album = albums.get(position);
            albumHolder.setAlbum(album, position);
        }
    }

    /**
     * For example, 3 albums give 4 items, and position 3 is the "more" tile.
     */
    @Override
    public int getItemCount() {
        // + 1 for more option
        return albums.size() + 1;
    }

    public interface AlbumSelectListener {
        void albumSelected(Album album);
    }

    public static final class AlbumImportViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        /* package */ final AlbumAdapter adapter;
        private final int selectedColor;
        private final int normalColor;
        private LoadingImageView preview;
        private TextView displayName;
        private Album album;

        public AlbumImportViewHolder(AlbumAdapter adapter, View item) {
            super(item);
            this.adapter = adapter;
            preview = (LoadingImageView) item.findViewById(R.id.import_album_preview);
            // Uses the cellSize that onCreateViewHolder computed just before building this holder.
            preview.init(adapter.cellSize, adapter.cellSize);
            displayName = ((TextView) item.findViewById(R.id.import_album_display_name));

            item.setOnClickListener(this);

            boolean isNavigationEnabled = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);

            // The two colours swap roles with the flag. With NAVIGATION on, the selected name is
            // white; with it off, white is the normal colour and gold marks the selection.
            selectedColor = isNavigationEnabled ? Color.WHITE : item.getContext().getResources().getColor(R.color.vsco_gold);
            normalColor = isNavigationEnabled ? item.getContext().getResources().getColor(R.color.vsco_slate_gray) : Color.WHITE;
        }

        public final void setAlbum(Album album, int index) {
            C.i(AlbumAdapter.TAG, "Album set at index " + index);
            this.album = album;
            displayName.setText(album.getName());
            // Selection is decided by name, not by identity, so two albums with the same name
            // would both be highlighted.
            if (adapter.selectedAlbum != null &&
                    album.getName().equals(adapter.selectedAlbum.getName()))
            {
                displayName.setTextColor(selectedColor);
            } else {
                displayName.setTextColor(normalColor);
            }

            // set view height to the cell size
            ViewGroup.LayoutParams params = preview.getLayoutParams();
            // Only the height is forced to the cell size. The width comes from the layout.
            params.height = adapter.cellSize;
            preview.setLayoutParams(params);

            // Expects every album to hold at least one photo. An empty album makes get(0) throw.
            Uri imageUri = album.getPhotos().get(0);

            // clear the recycled preview before showing this album's image
            preview.initAndClearImage(adapter.cellSize, adapter.cellSize);

            // if selected image is in cache, don't load a background image, get from cache
            Bitmap cachedBitmap = adapter.bitmapCache.get(imageUri);
            // On a cache miss, the load task is given the adapter, the URI and the index so that
            // its callback can fill the cache and refresh this tile.
            if (cachedBitmap == null) {
                AlbumBitmapCallback callback = new AlbumBitmapCallback(adapter, imageUri, index);

                VscoCamApplication.IP_EXECUTOR.submit(new LoadMediaBitmapAction(preview
                        .getContext(), Priority.HIGH, adapter, callback, imageUri, adapter.cellSize));
            } else {
                preview.setImageBitmap(cachedBitmap);
            }

        }

        /**
         * Notifies the listener before updating selectedAlbum. The full refresh then recolours
         * every visible album name.
         */
        @Override
        public final void onClick(View v) {
            // open selected photos album
            adapter.listener.albumSelected(album);
            adapter.selectedAlbum = album;
            C.i(AlbumAdapter.TAG, "Album selected: " + album.getName());
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Renders one studio photo tile for a RecyclerView that dispatches by view type, and claims only
 * non-placeholder photos whose stored width and height are both nonzero. Binding may first swap in
 * a fresh database copy of the photo. It then sizes the photo view, the item and the selection
 * border from one dimension pair, loads the cached local image with Glide and installs a
 * long-press touch listener. That gesture listener receives this delegate, the photo, the holder
 * and the position, and the presenter field is package-visible.
 */
package com.galledor.cam.studio.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.galledor.cam.adapters.RecyclerViewAdapterDelegate;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.studio.StudioViewUtils;
import com.galledor.cam.studio.interfaces.IPhotoItemPresenter;
import com.galledor.cam.studio.models.StudioPhoto;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

import com.galledor.cam.R;

public class PhotoItemAdapterDelegate implements RecyclerViewAdapterDelegate<List<StudioPhoto>>
{
    private final LayoutInflater inflater;
    final IPhotoItemPresenter presenter;
    private final int viewType;

    public PhotoItemAdapterDelegate(LayoutInflater inflater, IPhotoItemPresenter presenter, int viewType)
    {
        this.inflater = inflater;
        this.presenter = presenter;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType()
    {
        return viewType;
    }

    @Override
    public boolean isForViewType(@NonNull List<StudioPhoto> studioPhotos, int i)
    {
        // Both stored dimensions must be nonzero, so a photo with a missing width or height is not
        // claimed by this delegate.
        return !studioPhotos.get(i).isPlaceholder() && studioPhotos.get(i).getVscoPhoto().getImageHeight() != 0 && studioPhotos.get(i).getVscoPhoto().getImageWidth() != 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        return new PhotoItemViewHolder(inflater.inflate(R.layout.photo_item_adapter_delegate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<StudioPhoto> studioPhotos, int position, @NonNull RecyclerView.ViewHolder holder)
    {
        PhotoItemViewHolder photoItemViewHolder = (PhotoItemViewHolder) holder;

        // skip photos whose width is unknown
        if (studioPhotos.get(position).getVscoPhoto().getImageWidth() == 0)
        {
            return;
        }

        // The regenerated entry is removed, and a new StudioPhoto built from the database row with
        // the same UUID is inserted at the same index, so the caller's list is changed in place
        // and every later read below sees the new entry. Only the selected flag is carried over
        // from the old entry.
        if (studioPhotos.get(position).isPhotoRegenerated())
        {
            // get new photo from database, update list
            Context context = holder.itemView.getContext();
            VscoPhoto newVscoPhoto = DBManager.getVSCOPhotoFromUUID(context, studioPhotos.get(position).getVscoPhoto().getImageUUID());
            StudioPhoto oldStudioPhoto = studioPhotos.remove(position);
            StudioPhoto newStudioPhoto = new StudioPhoto(newVscoPhoto);
            // sync up selected photo state
            newStudioPhoto.setSelected(oldStudioPhoto.isSelected());
            studioPhotos.add(position, newStudioPhoto);
        }

        // Index 0 is the width and index 1 the height; the item takes the photo's width, but its
        // height is left to the layout.
        int[] dimensions = StudioViewUtils.findPhotoViewDimensions(studioPhotos.get(position).getVscoPhoto(), inflater.getContext());
        photoItemViewHolder.photoView.getLayoutParams().width = dimensions[0];
        photoItemViewHolder.photoView.getLayoutParams().height = dimensions[1];
        photoItemViewHolder.itemView.getLayoutParams().width = dimensions[0];
        //set photo
        StudioPhoto photo = studioPhotos.get(position);
        ImageView photoView = photoItemViewHolder.photoView;

        String imageUUID = photo.getVscoPhoto().getImageUUID();
        String localPath = ImageCache.getInstance(photoView.getContext()).getImagePath(imageUUID, CachedSize.OneUp, "normal");
        // The edit date is the Glide cache signature, so after an edit the cached result for the
        // same local path is not reused and the file is decoded again.
        String signatureString = String.valueOf(photo.getVscoPhoto().getEditDate());
        photoView.getLayoutParams().width = dimensions[0];
        photoView.getLayoutParams().height = dimensions[1];

        // override decodes at the view's pixel size, and DiskCacheStrategy.ALL keeps both the
        // source and the resized result on disk; the gray color shows until the load completes.
        Glide.with(photoView.getContext())
                .load(localPath)
                .override(dimensions[0], dimensions[1])
                .signature(new StringSignature(signatureString))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.bin_holder_dark_gray)
                .into(photoView);

        photoItemViewHolder.photoView.setOnTouchListener(new LongPressableTouchListener(
                inflater.getContext(),
                new PhotoItemGestureListener(this, photo, photoItemViewHolder, position),
                null,
                photo.getVscoPhoto().getImageUUID()
        ));
        // The border is sized to the photo and shown only for selected items; INVISIBLE rather
        // than GONE keeps its layout space.
        boolean isSelected = studioPhotos.get(position).isSelected();
        photoItemViewHolder.border.getLayoutParams().width = dimensions[0];
        photoItemViewHolder.border.getLayoutParams().height = dimensions[1];
        photoItemViewHolder.border.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}

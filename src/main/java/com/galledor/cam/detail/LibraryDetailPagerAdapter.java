package com.galledor.cam.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.studio.models.StudioPhoto;
import com.galledor.cam.utility.ImageModel;
import com.galledor.cam.utility.ImageModelUtil;
import com.galledor.cam.utility.ScalableImage;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.Locale;

import com.galledor.cam.R;

/**
 * Interfaces with the image cache and loads up any necessary images.
 */

public class LibraryDetailPagerAdapter extends BaseDetailPagerAdapter {

    private static final String logTag = LibraryDetailPagerAdapter.class.getSimpleName();

    private final LibraryDetailActivity activity;
    private final LibraryDetailModel model;
    private final LayoutInflater inflater;

    /** image this adapter is maintaining. Set in setPrimaryItem */
    private ScalableImage currentImage;

    public LibraryDetailPagerAdapter(LibraryDetailActivity activity, LibraryDetailModel model, LayoutInflater inflater) {
        this.activity = activity;
        this.model = model;
        this.inflater = inflater;
    }

    @Override
    public boolean isPagingEnabledForCurrentImage() {
        // currentImage is null until the first setPrimaryItem, so paging queries before then throw
        // NullPointerException.
        return currentImage.pagingEnabled();
    }

    /**
     * Instantiates the image container, adds it to the view pager,
     * and then retrieves the image from the cache to set to the image container.
     *
     * @param container The container in which the images are being added to
     * @param position  The position of the item to be instantiated.
     * @return The item to be instantiated.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Both the layout and the data list follow the navigation flag; the new layout must
        // contain library_detail_image_info.
        View itemLayout = inflater.inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.library_detail_image_new :
                R.layout.library_detail_image, container, false);
        final ScalableImage image = (ScalableImage) itemLayout.findViewById(R.id.image);

        if ( VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ) {
            TextView tv = (TextView)itemLayout.findViewById(R.id.library_detail_image_info);
            VscoPhoto vp = model.getStudioPhotos().get(position).getVscoPhoto();
            String left = ImageModelUtil.getDate(ImageModelUtil.getDateTimeCreation(vp.getCreationDate()));
            if ( vp.getPresetName() != null ) {
                // Tabs separate the fields; Locale.US keeps uppercasing independent of the device
                // locale.
                left += "\t\t\t" + (vp.getPresetName()).toUpperCase(Locale.US);
            }
            ImageModel im = new ImageModel(vp.getImageUUID(),itemLayout.getContext());
            String right = ImageModelUtil.getLocationFromCoordinates(itemLayout.getContext(), im);
            tv.setText(left + "\t\t\t" + right);
        }

        image.setListener(activity);
        image.setImageBitmap(null); // reset the image so we don't see duplicates

        // Load the image from the cache
        String imageId;
        if ( VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ) {
            // position must index the same list getCount measured: studioPhotos with the flag,
            // imageIds without.
            imageId = model.getStudioPhotos().get(position).getVscoPhoto().getImageUUID();
        }
        else {
            imageId = model.getImageIds().get(position);
        }
        C.i(logTag, "Fetching image with imageID " + imageId + " from cache.");
        ImageCache.getInstance(activity.getActivity()).getImage(imageId, CachedSize.OneUp, "normal",
                new BitmapHandler(LibraryDetailPagerAdapter.this, image));

        // The returned layout is the object later passed to setPrimaryItem, which looks up
        // R.id.image inside it.
        container.addView(itemLayout);

        return itemLayout;
    }

    /** @return number of items this adapter will load up */
    @Override
    public int getCount() {
        if ( VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ) {
            return model.getStudioPhotos().size();
        }
        return model.getImageIds() == null ? 0 : model.getImageIds().size();
    }

    // method override from paging adapter to keep track of the current image
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this on every populate, not only on page changes, so the shown image can
        // be reset more than once.
        if (currentImage != null) {
            currentImage.resetImageSize();
        }
        // A null object leaves currentImage pointing at the previous image.
        if (object != null) {
            currentImage = (ScalableImage) ((View) object).findViewById(R.id.image);
        }
    }

}

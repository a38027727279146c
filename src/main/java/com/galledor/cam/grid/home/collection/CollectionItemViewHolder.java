/*
 * Binds one cell of the collection grid. The constructor finds the image and author views in the
 * inflated item and attaches tap, double-tap and author-tap listeners, each given this holder.
 * setImageModel then fills the cell for each bind and stores the ImageMeta in a package-visible
 * field that those listeners receive through the holder.
 */
package com.galledor.cam.grid.home.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

public class CollectionItemViewHolder extends RecyclerView.ViewHolder {

    static final String logTag = CollectionItemViewHolder.class.getSimpleName();

    private View rootView;
    private TextView author;
    private VscoImageView image;
    ImageMeta imageMeta;

    public CollectionItemViewHolder(View itemView, PersonalCollectionController controller) {
        super(itemView);
        image = (VscoImageView) itemView.findViewById(R.id.personal_collection_item_image);
        author = (TextView) itemView.findViewById(R.id.personal_collection_item_author);
        this.rootView = itemView;
        image.setOnClickListener(new ItemDetailClickListener(this, controller));

        image.setOnDoubleTapListener(new SaveToBinClickListener(this));

        author.setOnClickListener(new UserGridClickListener(this, controller, itemView));
    }

    public void setImageModel(ImageMeta imageMeta) {
        this.imageMeta = imageMeta;

        // sets the image
        int[] dimensions = GlideUtil.getScaledDimensionsTwoUp(imageMeta.getWidth(), imageMeta.getHeight(), rootView.getContext());
        // The image URL is requested at the scaled width, dimensions[0], before the margin is
        // subtracted below.
        String imageURL = NetworkUtils.getImgixImageUrl(imageMeta.getResponsiveUrl(),
                dimensions[0], false);
        int contentMargin = rootView.getResources().getDimensionPixelSize(R.dimen.content_margin);
        // Both sides shrink by one and a half content margins, and the cast truncates: a 540 by
        // 720 scaled size with a 16 px margin displays at 516 by 696.
        int width = (int) (dimensions[0] - contentMargin * 1.5F);
        int height = (int) (dimensions[1] - contentMargin * 1.5F);
        image.displayImage(width, height, imageURL);


        author.setText(imageMeta.getGridName());
    }
}

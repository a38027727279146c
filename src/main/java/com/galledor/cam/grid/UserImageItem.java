/*
 * Binds one image row in a list: the author's grid name, an optional curator name, and the image,
 * loaded at a size scaled to the screen. A recycled convertView is reused only when it carries
 * this class's tag. Both name views share one click listener and carry their site id as a view tag
 * so the listener can tell which site was tapped. The image gets the image click listener and a
 * double-tap listener built from the model.
 */
package com.galledor.cam.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

public class UserImageItem implements ListViewItem {

    private UserImageItemModel model;
    private View.OnClickListener nameClickListener;
    private View.OnClickListener imageClickListener;

    public static final String TAG = UserImageItem.class.getSimpleName();

    public UserImageItem(UserImageItemModel model,
                         View.OnClickListener nameClickListener,
                         View.OnClickListener imageClickListener) {
        this.model = model;
        this.nameClickListener = nameClickListener;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {

        // A view from another row type carries a different tag, so it is re-inflated and tagged
        // instead of reused.
        if (convertView == null || convertView.getTag() != TAG) {
            convertView = inflater.inflate(R.layout.user_image_row, parent, false);
            convertView.setTag(TAG);
        }

        TextView name = (TextView) convertView.findViewById(R.id.user_image_row_author);
        final TextView via = (TextView) convertView.findViewById(R.id.user_image_row_curator);
        View desc = convertView.findViewById(R.id.user_image_row_desc);

        String curator = model.getViaName();
        // The curator line is shown only when the model has a via name. Its tag holds the via site
        // id, so the shared name listener knows which site was tapped.
        if (curator != null) {
            via.setVisibility(View.VISIBLE);
            via.setText(curator);
            via.setTag(model.getViaSiteId());
            via.setOnClickListener(nameClickListener);
        } else if (via.getVisibility() == View.VISIBLE) {
            via.setVisibility(View.GONE);
        }

        name.setText(model.getGridName());
        // Same scheme as the curator line: the tag holds the site id for the shared listener.
        name.setTag(model.getSiteId());
        name.setOnClickListener(nameClickListener);

        VscoImageView vscoImageView =
                (VscoImageView) convertView.findViewById(R.id.user_image_row_image);

        int width = model.getWidth();
        int height = model.getHeight();

        // dim[0] is the display width and dim[1] the height. The width also sets the size
        // requested in the image URL, so the download matches what is drawn.
        int[] dim = GlideUtil.getScaledDimensionsOneUp(
                width, height, vscoImageView.getContext());

        String url = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), dim[0], false);

        vscoImageView.displayImage(dim[0], dim[1], url);

        vscoImageView.setOnClickListener(imageClickListener);
        vscoImageView.setOnDoubleTapListener(new DoubleTapToCollectListener(TAG, model));

        // The description view is made visible on every bind.
        desc.setVisibility(View.VISIBLE);

        return convertView;
    }

    public UserImageItemModel getModel() {
        return model;
    }

}

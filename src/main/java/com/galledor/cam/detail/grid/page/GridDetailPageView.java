/*
 * Inflates one detail page layout and loads its image once at construction. It then fills title
 * and description whenever the observed page model notifies. The item type is read once in the
 * constructor and reused in update, which picks between collection text and ordinary item text.
 */
package com.galledor.cam.detail.grid.page;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel.VscoItemModelType;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class GridDetailPageView extends FrameLayout implements Observer {

    private VscoImageView imageView;
    private TextView gridTitleView;
    private TextView descriptionView;
    protected View descriptionContainer;
    private TextView seeCollectionText;

    private VscoItemModelType itemType;
    /**
     * Raw pixel padding, applied left and right only to collection images; setPadding takes
     * pixels, so it is not scaled for density.
     */
    public static final int COLLECTION_ITEM_PADDING_DIMEN = 70;
    /**
     * Kept so click listeners can start activities and transitions from this page.
     */
    Activity activity;

    public GridDetailPageView(Activity context, GridDetailPageController controller) {
        super(context);
        this.activity = context;

        inflate(context, R.layout.detail_page, this);
        gridTitleView = (TextView) findViewById(R.id.detail_page_grid_title);
        descriptionView = (TextView) findViewById(R.id.detail_page_description);
        imageView = (VscoImageView) findViewById(R.id.detail_page_image);
        seeCollectionText = (TextView) findViewById(R.id.see_collection_text);
        descriptionContainer = findViewById(R.id.detail_page_description_container);

        // The title listener is attached here; the description listener is attached only in
        // update, and only for collections.
        gridTitleView.setOnClickListener(new GridDetailPageGoToGridClickListener(this, controller));

        itemType = controller.getModel().getItemType();
        if (itemType.equals(VscoItemModelType.COLLECTION)) {
            imageView.setPadding(COLLECTION_ITEM_PADDING_DIMEN, 0, COLLECTION_ITEM_PADDING_DIMEN, 0);
        }

        GridDetailPageModel pageModel = controller.getModel();
        // The scaled width sets both the requested image URL width and the displayed width; the
        // scaled height sets the displayed height.
        int[] dimens = GlideUtil.getScaledDimensionsOneUp(pageModel.getImageWidth(), pageModel.getImageHeight(), imageView.getContext());
        String url = NetworkUtils.getImgixImageUrl(pageModel.getResponsiveUrl(), dimens[0], false);
        imageView.displayImage(dimens[0], dimens[1], url);
    }

    @Override
    public void update(Observable observable, Object data) {

        // Update the view with the data from the model

        if (observable instanceof GridDetailPageModel) {

            GridDetailPageModel pageModel = (GridDetailPageModel) observable;

            // Collections show fixed text and a see-collection label, and tapping the description
            // opens that site id's profile; other items hide the label and show their trimmed
            // description.
            if (itemType.equals(VscoItemModelType.COLLECTION)) {
                final String siteId = pageModel.getSiteId();
                descriptionView.setText(R.string.collection_updated_detail_text);
                seeCollectionText.setVisibility(VISIBLE);
                // Each update sets a new listener, replacing the previous one.
                descriptionContainer.setOnClickListener(new GridDetailPageProfileClickListener(this, siteId));
            }
            else {
                seeCollectionText.setVisibility(GONE);
                descriptionView.setText(pageModel.getDescription());
            }

            gridTitleView.setText(pageModel.getGridName());
            // The title text is always set, but it stays visible only when the model's flag is
            // true.
            gridTitleView.setVisibility(pageModel.shouldShowGridTitle() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Draws one row of the store product list from a StoreProductModel, as the ListViewItem getView
 * implementation. It reuses the recycled row or inflates a layout chosen by the NAVIGATION flag.
 * It then sets the "new" badge, price view and status view for one of three product cases,
 * attaches the two click listeners given at construction, and loads the front image at scaled
 * dimensions. Text and visibility are recorded before they change, so only the views that actually
 * changed ask for a new layout.
 */
package com.galledor.cam.billing;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.ListViewItem;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

import org.apache.commons.lang3.text.WordUtils;

public class StoreProductItem implements ListViewItem
{
    private StoreProductModel model;
    /**
     * detailClickListener is attached to the detail container and imageClickListener to the
     * product image, on every getView call, so a recycled row always gets this item's listeners.
     */
    private View.OnClickListener detailClickListener;
    private View.OnClickListener imageClickListener;

    public StoreProductItem(StoreProductModel model,
                            View.OnClickListener detailClickListener,
                            View.OnClickListener imageClickListener)
    {
        this.model = model;
        this.detailClickListener = detailClickListener;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater)
    {
        View row = convertView;
        if (row == null)
        {
            // The layout is chosen only when inflating. A recycled convertView keeps whatever
            // layout it was built with, even if the flag has since changed.
            int resLayout = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                    R.layout.store_product_item_new : R.layout.store_product_item;
            //noinspection ConstantConditions
            row = inflater.inflate(resLayout, parent, false);
        }

        boolean navOn = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);

        View newBadge = row.findViewById(R.id.store_product_item_new);
        TextView productPriceTextView = (TextView) row.findViewById(R.id.store_product_item_price);
        TextView statusTextView = (TextView) row.findViewById(R.id.store_product_item_status);
        // These values are taken before any change so the checks after the three cases can tell
        // whether this row's content differs from what the recycled view showed.
        CharSequence tempStatusText = statusTextView.getText();
        CharSequence tempPriceText = productPriceTextView.getText();
        int tempNewBadgeVisibility = newBadge.getVisibility();
        // The gold background is set on every call because the paid branch switches it to light
        // gold, and a recycled row would otherwise keep that color.
        statusTextView.setBackgroundColor(ContextCompat.getColor(row.getContext(), R.color.vsco_gold));

        // There are three cases. With a status description, the status view shows the localized
        // description. A new product without one shows its price in the status view. Anything else
        // shows the price view plus a buy button label.
        if (model.getStatusDescription() != null)
        {
            if (model.isNew()
                    && model.getStatus() == StoreProductModel.StoreProductStatus.FREE
                    && StoreProductModel.ProductInstallationStatus.NEVER_DOWNLOADED.equals(model.getInstallationStatus()))
            {
                // If the product is new, free, and has not been downloaded: show it as "NEW"
                newBadge.setVisibility(View.VISIBLE);
            }
            else
            {
                newBadge.setVisibility(View.GONE);
            }
            productPriceTextView.setVisibility(View.GONE);
            String status = model.getStatusDescriptionTextLocalized(row.getContext());
            // With the navigation flag on, text is recased by capitalizeFully; for example
            // "DOWNLOAD NOW" becomes "Download Now".
            statusTextView.setText(navOn ? WordUtils.capitalizeFully(status) : status);
        }
        else if (model.isNew())
        {
            // No statusDescription but is a new product
            newBadge.setVisibility(View.VISIBLE);
            productPriceTextView.setVisibility(View.GONE);
            // The separate price view is hidden here, so the price appears only inside the status
            // view.
            statusTextView.setText(model.getPrice());
        }
        else
        {
            // Not new and doesn't have a statusDescription (so it's a paid product)
            newBadge.setVisibility(View.GONE);
            // A null price leaves whatever text the price view already had, which on a recycled
            // row can be the previous item's price.
            if (model.getPrice() != null) productPriceTextView.setText(model.getPrice());
            productPriceTextView.setVisibility(View.VISIBLE);
            statusTextView.setBackgroundColor(ContextCompat.getColor(row.getContext(), R.color.vsco_light_gold));

            final String buyButtonText = row.getContext().getResources().getString(R.string.store_buy_button);
            statusTextView.setText(navOn ? WordUtils.capitalizeFully(buyButtonText) : buyButtonText);
        }
        View detailClick = row.findViewById(R.id.store_product_item_detail_container);
        detailClick.setOnClickListener(detailClickListener);

        // Each requestLayout call is made only when the text or visibility really changed, so
        // rebinding a row with identical content skips extra layout passes.
        if (!tempStatusText.equals(statusTextView.getText()))
        {
            statusTextView.requestLayout();
        }

        if (!tempPriceText.equals(productPriceTextView.getText()))
        {
            productPriceTextView.requestLayout();
        }

        if (tempNewBadgeVisibility != newBadge.getVisibility())
        {
            newBadge.requestLayout();
        }

        VscoImageView imageView = (VscoImageView) row.findViewById(R.id.store_product_item_image);
        imageView.setOnClickListener(imageClickListener);

        int widthToLoad;
        int heightToLoad;
        if (model.getFrontImage() != null)
        {
            // GlideUtil returns the target size as a two-element array, width first and height
            // second.
            int[] scaledDimensions = GlideUtil.getScaledDimensionsOneUp(model.getFrontImage().getImageWidth(),
                                                                        model.getFrontImage().getImageHeight(),
                                                                        row.getContext());
            widthToLoad = scaledDimensions[0];
            heightToLoad = scaledDimensions[1];

            imageView.displayImage(widthToLoad, heightToLoad, model.getFrontImage().getFilename());
        }
        else
        {
            // No front image: load without an image url at screen width.
            widthToLoad = Utility.getScreenWidth(row.getContext());
            // The placeholder height is 0.67 of the screen width, truncated; for example a 1080 px
            // wide screen gives 723 px (1080 × 0.67 = 723.6).
            heightToLoad = (int) ((float) widthToLoad * 0.67f);
            imageView.displayImage(widthToLoad, heightToLoad, (String) null);
        }

        return row;
    }
}

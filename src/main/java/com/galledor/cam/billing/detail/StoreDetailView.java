/*
 * Builds the product detail screen. The constructor inflates one of two layouts, depending on the
 * NAVIGATION flag, and picks and labels the bottom purchase button. It fills a list header with
 * the name, description and image, loads up to ten preview rows, adds a see-all footer for
 * bundles, and wires the back, footer and purchase clicks to the controller. The included presets
 * view inside the layout is registered as a model observer here, so footer taps reach it through
 * the controller and model.
 */
package com.galledor.cam.billing.detail;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.billing.StoreProductModel;
import com.galledor.cam.billing.StoreSampleImage;
import com.galledor.cam.billing.XrayPreview;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galledor.cam.R;

import org.apache.commons.lang3.text.WordUtils;

public class StoreDetailView extends FrameLayout
{
    private View footerView;
    private View bottomButton;

    public StoreDetailView(Activity activity, StoreDetailController controller)
    {
        super(activity);

        inflate(activity, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                R.layout.activity_store_product_detail_new : R.layout.activity_store_product_detail, this);

        StoreProductModel model = controller.getModel().getStoreProductModel();

        // With the flag on, the description button is always used. Its text is the custom text in
        // full title case, so "SEE ALL presets" becomes "See All Presets"; otherwise the formatted
        // price; otherwise whatever text the layout supplies.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            TextView viewButtonTextView = (TextView) findViewById(
                    R.id.store_product_detail_bottom_button_with_description);
            if (model.getDetailButtonText() != null)
            {
                //Use custom text and capitalize the button text.
                final String detailButtonText = model.getDetailPageButtonTextLocalized(viewButtonTextView.getContext());
                final String capitalized = WordUtils.capitalizeFully(detailButtonText);
                viewButtonTextView.setText(capitalized);
            }
            else if (model.getPrice() != null)
            {
                viewButtonTextView.setText(
                        String.format(
                                getContext().getString(R.string.store_detail_button_buy_string_format),
                                model.getPrice()));
            }
            bottomButton = viewButtonTextView;
        }
        else
        {
            // Set the text for the bottom button
            // If there's custom button text, use the button with a description
            if (model.getDetailButtonText() != null)
            {
                TextView viewButtonTextView = (TextView) findViewById(
                        R.id.store_product_detail_bottom_button_with_description);
                viewButtonTextView.setText(
                        model.getDetailPageButtonTextLocalized(viewButtonTextView.getContext()));
                bottomButton = viewButtonTextView;
            }
            else
            {
                // Without custom text, the price goes into an inner text view, while the clickable
                // button is the enclosing with-price view. With no price, the layout's text stays.
                TextView tv = (TextView) findViewById(R.id.store_product_detail_bottom_button_price);
                if (model.getPrice() != null)
                {
                    tv.setText(model.getPrice());
                }
                bottomButton = findViewById(R.id.store_product_detail_bottom_button_with_price);
            }
        }
        // Only the chosen button is made visible here.
        bottomButton.setVisibility(View.VISIBLE);

        // Add a footer which views all the included presets if this product has a set of presets.
        footerView = inflate(getContext(), VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.footer_store_product_detail_new : R
                .layout.footer_store_product_detail, null);

        ListView listView = (ListView) findViewById(R.id.store_detail_listview);

        // The header and footer are inflated without a parent because the list attaches them
        // itself.
        View headerView =
                inflate(getContext(), VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                        ? R.layout.header_store_product_detail_new : R.layout
                        .header_store_product_detail,
                        null);
        ((TextView) headerView.findViewById(R.id.store_product_detail_name)).setText(model.getName());
        ((TextView) headerView.findViewById(R.id.store_product_detail_description)).setText(model.getDescription());

        // Display the image
        VscoImageView imageView = (VscoImageView) headerView.findViewById(R.id.store_product_detail_image);
        // The top image is preferred, falling back to the front image. If both are null,
        // displayProductImage shows a screen-width square with no file.
        StoreSampleImage image = model.getTopImage();
        if (image == null)
        {
            image = model.getFrontImage();
        }
        displayProductImage(imageView, image);

        listView.addHeaderView(headerView);

        XrayPreviewAdapter adapter = new XrayPreviewAdapter(this, getContext(),
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout
                .store_product_detail_xray_preview_item_new : R
                .layout.store_product_detail_xray_preview_item);
        // The previews are copied so that shuffling leaves the model's list untouched; the
        // included presets view later sorts that same list in place.
        List<XrayPreview> xrayPreviews = new ArrayList<>(model.getXrayPreviews());
        // The adapter shows at most ten rows, so with more than ten, a random ten appear each
        // time. For example, 14 previews are shuffled and the first ten after shuffling are shown,
        // while ten or fewer keep the model's order.
        if (xrayPreviews.size() > 10)
        {
            Collections.shuffle(xrayPreviews);
        }
        adapter.addAll(xrayPreviews);
        listView.setAdapter(adapter);
        // The see-all footer is attached only for bundles. Its click listener is set either way,
        // but an unattached footer is never shown.
        if (model.getType() == StoreProductModel.StoreProductType.BUNDLE)
        {
            listView.addFooterView(footerView);
        }

        // The back target's id differs between the two layouts.
        findViewById(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.id.back_button_box : R.id.back_button)
                .setOnClickListener(new StoreDetailBackClickListener(this, controller, activity));

        // setController registers the included presets view as a model observer and makes its
        // header close the list. Footer taps pass the footer's screen Y, so the list slides up
        // from there.
        IncludedPresetsView includedPresetsView = (IncludedPresetsView) findViewById(R.id.store_included_presets_view);
        includedPresetsView.setController(controller);
        footerView.setOnClickListener(new ShowIncludedPresetsClickListener(this, controller));
        bottomButton.setOnClickListener(new PurchaseClickListener(this, controller));
    }

    // region --- Utility Methods ---

    final void displayProductImage(VscoImageView image, StoreSampleImage storeSampleImage)
    {
        // Uses GlideUtil's scaled dimensions for the image's width and height. A null image
        // instead gets a square sized to the screen width, with a null filename.
        if (storeSampleImage != null)
        {
            String filename = storeSampleImage.getFilename();
            int[] dims = GlideUtil.getScaledDimensionsOneUp(
                    storeSampleImage.getImageWidth(),
                    storeSampleImage.getImageHeight(),
                    image.getContext());
            image.displayImage(dims[0], dims[1], filename);
        }
        else
        {
            int screenWidth = Utility.getScreenWidth(getContext());
            image.displayImage(screenWidth, screenWidth, null);
        }
    }

    // endregion
}

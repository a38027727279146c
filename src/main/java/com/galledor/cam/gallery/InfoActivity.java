/*
 * Shows one image's metadata and location. onCreate reads an ImageMeta parcel from the intent
 * extras and fills the date, ISO, aperture, flash and preset views, using "-" for missing values.
 * For images whose site id matches the logged-in account, it requests the collections list through
 * collectionsApi, which onDestroy unsubscribes. When Play Services are available and the image has
 * coordinates, a thumbnail comes from ImageCache or through Glide, and addMapMarker combines it
 * with a pin into a map marker.
 */
package com.galledor.cam.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class InfoActivity extends Activity {

    private static final String TAG = InfoActivity.class.getSimpleName();
    public static final String USER_MODELS_KEY = "usermodels";
    public static final String IMAGE_ID_KEY = "image_id";
    public static final String RESPONSIVE_IMAGE_KEY = "responsive_url";
    /**
     * Boolean extra. When true, the map thumbnail is decoded from the local ImageCache; otherwise
     * it is loaded from the image's responsive URL. A missing key reads as false.
     */
    public static final String IMAGE_FROM_LIBRARY_KEY = "image_is_from_library_key";
    /**
     * Boolean extra. When true, the underlined report-image option is shown; a missing key reads
     * as false and leaves it hidden.
     */
    public static final String SHOULD_SHOW_REPORT_IMAGE_OPTION = "shouldShowReportImageOption";

    /**
     * Owned by this activity; onDestroy calls its unsubscribe.
     */
    private final CollectionsApi collectionsApi = new CollectionsApi(new RestAdapterCache());

    /**
     * Assigned only when Play Services are available, and addMapMarker dereferences it, so markers
     * can be added only after that branch of onCreate has run.
     */
    private GoogleMap googleMap;
    /**
     * Read from the IMAGE_MODEL_BUNDLE_KEY extra in onCreate; the rest of onCreate dereferences it
     * without a null check.
     */
    ImageMeta imageMeta;

    /**
     * Builds the collections-count text. It takes the plural resource for count and replaces each
     * foreground-color span with one in R.color.vsco_gold over the same range. It then converts
     * the styled text to HTML, substitutes count into its format placeholder and parses the result
     * back into styled text.
     */
    static CharSequence formatCollectionsCount(InfoActivity activity, int count) {
        // getQuantityText keeps the resource's styling spans, which the loop below recolors.
        SpannableString countText = new SpannableString(activity.getResources().getQuantityText(R.plurals.info_collections_added_count, count));
        // Recolor the highlighted parts of the text gold
        for (ForegroundColorSpan span : countText.getSpans(0, countText.length(), ForegroundColorSpan.class)) {
            // The new span copies the start and end of the old span before the old one is removed,
            // so the highlighted range is unchanged.
            countText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.vsco_gold)), countText.getSpanStart(span), countText.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countText.removeSpan(span);
        }
        // Formatting the HTML string instead of the spanned text keeps the gold spans, because
        // String.format on a CharSequence returns a plain String without spans.
        return Html.fromHtml(String.format(Html.toHtml(countText), count));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Bundle bundle = getIntent().getExtras();

        // Read the image metadata

        imageMeta = bundle.getParcelable("IMAGE_MODEL_BUNDLE_KEY");

        // Setup listeners

        findViewById(R.id.info_close).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.info_button).setOnClickListener(new CloseClickListener(this));

        // Populate the UI

        String dateTime = imageMeta.getDateTimeCreation();
        ((TextView) findViewById(R.id.info_date_time)).setText(dateTime == null ? "-" : dateTime);

        String iso = imageMeta.getIso();
        ((TextView) findViewById(R.id.info_iso)).setText(iso == null ? "-" : iso);

        // The aperture is shown as "f/" followed by the raw value; for example, 2.8 becomes f/2.8.
        String aperture = imageMeta.getAperture();
        ((TextView) findViewById(R.id.info_aperture)).setText(aperture == null ? "-" : "f/" + aperture);

        String flash = imageMeta.getFlash();
        // Only the exact strings "Off" and "On" map to localized text; any other value, including
        // null, shows "-".
        if ("Off".equals(flash)) {
            flash = getResources().getString(R.string.info_flash_off);
        } else if ("On".equals(flash)) {
            flash = getResources().getString(R.string.info_flash_on);
        } else {
            flash = "-";
        }
        ((TextView) findViewById(R.id.info_flash)).setText(flash);

        final TextView presetView = (TextView) findViewById(R.id.info_preset);
        // The preset badge is hidden when the short name is null or the color equals -1; otherwise
        // it takes the preset color as its background.
        if (imageMeta.getPresetShortName() == null || imageMeta.getPresetColor() == -1) {
            presetView.setVisibility(View.GONE);
        } else {
            presetView.setBackgroundColor(imageMeta.getPresetColor());
            presetView.setText(imageMeta.getPresetShortName());
        }

        // Only load the collections list for images owned by the logged in user

        if ((AccountSettings.getSiteId(this) != null) && AccountSettings.getSiteId(this).equals(imageMeta.getSiteId())) {
            // Reached only when the account's site id is non-null and equals the image's site id.
            // The request passes the literal 1 along with the auth token, image id and site id.
            CollectionsCountCallback cb = new CollectionsCountCallback(this);

            InfoErrorHandler eh = new InfoErrorHandler(this);
            String authToken = VscoSecure.getAuthToken(this);
            String imageId = imageMeta.getImageId();
            // The result and any failure are handled by CollectionsCountCallback and
            // InfoErrorHandler, both bound to this activity.
            collectionsApi.getCollectionsList(authToken, imageId, AccountSettings.getSiteId(this), 1, cb, eh);
        }

        // Show the report image option when requested

        if (bundle.getBoolean(SHOULD_SHOW_REPORT_IMAGE_OPTION)) {
            // The report container is made visible only here; otherwise it keeps the visibility
            // set in the layout.
            View reportImageContainer = findViewById(R.id.info_report_image_container);
            reportImageContainer.setVisibility(View.VISIBLE);
            TextView reportImageTextView = (TextView) findViewById(R.id.info_report_image);
            SpannableString spanReportImage = new SpannableString(getResources().getString(R.string.info_report_image));
            // The underline covers the whole label, from index 0 to its length.
            spanReportImage.setSpan(new UnderlineSpan(), 0, spanReportImage.length(), 0);
            reportImageTextView.setText(spanReportImage);
            // The touch listener is attached to the container, not the text view, and is given the
            // text view so it can act on the label.
            reportImageContainer.setOnTouchListener(new ReportImageTouchListener(this, reportImageTextView));
        }

        // Determine if the image is from the local library or has to be loaded from its url

        boolean imageIsFromLibrary = bundle.getBoolean(IMAGE_FROM_LIBRARY_KEY);

        // Without Play Services, no map setup runs and no marker is added.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (errorCode == ConnectionResult.SUCCESS) {
            MapsInitializer.initialize(this);
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            googleMap = mapFragment.getMap();
            googleMap.getUiSettings().setZoomControlsEnabled(false);

            Double latitude = imageMeta.getLatitude();
            Double longitude = imageMeta.getLongitude();

            // Latitude and longitude are boxed Doubles; if either is null, no thumbnail is loaded
            // and no marker is added.
            if (latitude != null && longitude != null) {

                LatLng latLng = new LatLng(latitude, longitude);
                if (imageIsFromLibrary) {
                    // Decodes the ThreeUp size synchronously from the local cache. If this yields
                    // null, addMapMarker returns without adding a marker.
                    Bitmap bm = ImageCache.getInstance(this).decodeImage(imageMeta.getImageId(), CachedSize.ThreeUp, "normal");
                    addMapMarker(bm, latLng);

                } else {
                    // Scales the image's width and height for the ThreeUp size. dimens[0] is used
                    // both as the imgix URL width and as the target width, and dimens[1] as the
                    // target height.
                    int[] dimens = GlideUtil.getScaledDimensionsThreeUp(imageMeta.getWidth(), imageMeta.getHeight(), this);
                    final String imgixUrl = NetworkUtils.getImgixImageUrl(imageMeta.getResponsiveUrl(), dimens[0], false);
                    // Glide loads the bitmap asynchronously and center-crops it; MapSnapshotTarget
                    // receives it with the scaled size and the marker position.
                    Glide.with(this)
                            .load(imgixUrl)
                            .asBitmap()
                            .centerCrop()
                            .into(new MapSnapshotTarget(this, dimens[0], dimens[1], latLng));
                }
            }
        }
    }

    /**
     * Builds the marker icon from the bitmap at half size inside a white border, with the map pin
     * drawn centered below it. For a 200x150 bitmap, a border of 4 and a 20x30 pin, the thumbnail
     * is 100x75, the bordered box 108x83 and the canvas 108x113, with the pin spanning x 44..64
     * and y 83..113. It then adds the marker and zooms the camera in.
     */
    final void addMapMarker(Bitmap b, LatLng latLng) {
        // A null bitmap adds no marker and leaves the camera unchanged.
        if (b == null) return;
        Bitmap mapPin = BitmapFactory.decodeResource(getResources(), R.drawable.map_pin);
        int border = getResources().getDimensionPixelSize(R.dimen.info_view_thumbnail_border);
        int mapPinWidth = mapPin.getWidth();
        int mapPinHeight = mapPin.getHeight();
        // The int cast truncates: a width of 151 gives 75.
        int thumbnailWidth = (int) (b.getWidth() * 0.5f);
        int thumbnailHeight = (int) (b.getHeight() * 0.5f);
        int bitmapWidth = thumbnailWidth + border * 2;
        int bitmapHeight = thumbnailHeight + border * 2;

        // Combine marker from thumbnail and marker
        Bitmap markerMap = Bitmap.createBitmap(bitmapWidth, bitmapHeight + mapPinHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerMap);
        // Add white border to background of thumbnail
        Rect outerRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.FILL);
        // The white fill covers only the bordered box; the strip under it stays transparent, since
        // a new ARGB_8888 bitmap starts with zeroed pixels.
        canvas.drawRect(outerRect, p);
        // Draw thumbnail
        canvas.drawBitmap(b, null, new Rect(border, border, thumbnailWidth + border, thumbnailHeight + border), null);
        // Draw pin
        canvas.drawBitmap(mapPin, null, new Rect(bitmapWidth / 2 - mapPinWidth / 2, bitmapHeight, bitmapWidth / 2 + mapPinWidth / 2, bitmapHeight + mapPinHeight), null);

        // Add marker with combined image as icon, anchored at bottom tip of mapPin
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(markerMap)));

        // Jumps to zoom 14 centered on the marker, then animates to zoom 15 over 2000 ms with no
        // callback.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here ties the collections request's lifetime to this activity.
        collectionsApi.unsubscribe();
    }


}

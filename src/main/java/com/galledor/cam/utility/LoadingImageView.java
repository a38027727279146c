/*
 * Shows an image over a placeholder layer and cross-fades from the placeholder to the image once a
 * bitmap is set. The placeholder is a solid rectangle of the expected size plus a shape icon taken
 * in turn from a fixed set. Call init or initAndClearImage before setting a bitmap, because init
 * hides the image by setting its alpha to zero. Touches go to a GestureDetector only when a click
 * listener is set. The gesture listener then calls the click, double-tap or long-press listener
 * stored here and passes it the inner image view.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.cam.R;

/**
 * Container for image view + placeholder overlay
 */
public class LoadingImageView extends FadeToBlackFrameLayout {
    /**
     * Shared by every instance, so init calls on any views cycle through the shapes. For example,
     * index 4 with three shapes gives 4 % 3 = 1, the triangle, and the post-increment then moves
     * the index to 5.
     */
    private static int nextPlaceholderIndex = 0;
    private static final int lightPlaceholders[] = { R.drawable.placeholder_circle_2x,
                                                     R.drawable.placeholder_triangle_2x,
                                                     R.drawable.placeholder_diamond_2x };
    private static final int darkPlaceholders[] = { R.drawable.placeholder_circle_2x_dark,
                                                    R.drawable.placeholder_triangle_2x_dark,
                                                    R.drawable.placeholder_diamond_2x_dark };
    static boolean placeholderEnabled = true;

    private FrameLayout placeholderLayout;
    ImageView image;

    /**
     * These are package-private so GridImageGestureListener can read them. Each may be null, and
     * the gesture listener checks for that before calling.
     */
    OnClickListener clickListener;
    OnClickListener doubleTapListener;
    OnClickListener longPressListener;
    private GestureDetector gestureDetector;

    private final int placeholderColor;
    private final float placeholderAlpha;
    private int[] placeholders;

    public LoadingImageView(Context context) {
        this(context, LoadingImagePlaceholderType.LIGHT);
    }

    public LoadingImageView(Context context, LoadingImagePlaceholderType type) {
        super(context);
        initViews();

        // DARK takes the dark gray background; every other value takes the light gray.
        placeholderColor = (type == LoadingImagePlaceholderType.DARK)
                           ? getResources().getColor(R.color.bin_holder_dark_gray)
                           : getResources().getColor(R.color.vsco_placeholder_gray);
        // Here only LIGHT takes the light shapes, and every other value takes the dark ones.
        placeholders = (type == LoadingImagePlaceholderType.LIGHT)
                       ? lightPlaceholders
                       : darkPlaceholders;
        // Built from code, the placeholder is always fully opaque; only the XML constructor reads
        // an alpha.
        placeholderAlpha = 1.0f;
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes =
            context.obtainStyledAttributes(attrs, com.galledor.cam.R.styleable.PlaceHolderSettings, defStyle, 0);
        // index 0: placeholder color, index 1: placeholder alpha
        placeholderColor =
            attributes.getInteger(0,
                         getResources().getColor(R.color.vsco_placeholder_gray));
        // The shape set is inferred from the color: exactly the light gray gives light shapes, and
        // any other color gives dark ones.
        placeholders =
            (placeholderColor == getResources().getColor(R.color.vsco_placeholder_gray))
            ? lightPlaceholders
            : darkPlaceholders;
        placeholderAlpha = attributes.getFloat(1, 1.0f);
        // Both values have been read, so the TypedArray can go back to the pool.
        attributes.recycle();

        initViews();
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.loading_image_view, this, true);

        placeholderLayout = (FrameLayout) findViewById(R.id.loading_image_placeholder);
        image = (ImageView) findViewById(R.id.loading_image);

        // The listener gets this view so it can read the listener fields when a gesture completes.
        gestureDetector = new GestureDetector(getContext(), new GridImageGestureListener(this));
    }

    /**
     * Initializes view to given size.
     * @param width
     * @param height
     */
    public void init(int width, int height) {
        ((ImageView) placeholderLayout.findViewById(R.id.loading_image_placeholder_image))
            .setImageResource(placeholders[nextPlaceholderIndex++ % placeholders.length]);
        // A rectangle drawable with the requested intrinsic width and height stands in for the
        // image before any bitmap exists.
        ShapeDrawable placeholder = new ShapeDrawable(new RectShape());
        placeholder.setIntrinsicWidth(width);
        placeholder.setIntrinsicHeight(height);
        placeholder.getPaint().setColor(placeholderColor);
        ((ImageView) placeholderLayout.findViewById(R.id.loading_image_placeholder_background))
            .setImageDrawable(placeholder);
        // Resetting both alphas puts a reused view back to placeholder shown and image hidden,
        // ready for fadeImageIn.
        placeholderLayout.setAlpha(placeholderAlpha);
        image.setAlpha(0.0f);
    }

    /**
     * Clears existing image and initialized view to given size.
     * @param width
     * @param height
     */
    public void initAndClearImage(int width, int height) {
        init(width, height);
        // Drops the previous bitmap so the image view holds nothing until a new one is set.
        image.setImageBitmap(null);
        setVisibility(VISIBLE);
    }

    /**
     * Do a fade animation to fade in the image after setting a bitmap.
     */
    public void fadeImageIn() {
        // Both 300 ms animations run together, starting from the alphas init left: the
        // placeholder's alpha and 0 for the image.
        placeholderLayout.animate().alpha(0.0f).setDuration(300);
        image.animate().alpha(1.0f).setDuration(300);
    }

    public void setImageBitmap(Bitmap bmp) {
        image.setImageBitmap(bmp);
        fadeImageIn();
    }

    public Bitmap getBitmap() {
        // Requires a bitmap set through one of the setImageBitmap methods, since the drawable is
        // cast to BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * For those ridiculous cases wherein you really just don't want to use a fade animation
     * @param bmp
     */

    public void setImageBitmapNoFade(Bitmap bmp) {
        image.setImageBitmap(bmp);
        // Jumps straight to the end state that fadeImageIn animates toward.
        placeholderLayout.setAlpha(0.0f);
        image.setAlpha(1.0f);
    }

    public void setDoubleTapCollectToBinListener(String siteId, final FeedModel model) {
        // Replaces any earlier double-tap listener with one built from this view, the model and
        // the site id.
        doubleTapListener = new LoadingImageClickListener(this, model, siteId);
    }

    public void setOnLongPressListener(OnClickListener view) {
        longPressListener = view;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stores the listener. GridImageGestureListener calls it on a confirmed single tap,
        // after the double-tap window has passed, not on the first tap up.
        clickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a click listener no touch is consumed, so the double-tap and long-press
        // listeners stay inactive too.
        if (clickListener == null) {
            return false;
        } else {
            return gestureDetector.onTouchEvent(ev);
        }
    }
}

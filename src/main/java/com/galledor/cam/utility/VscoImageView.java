/*
 * Inflates a frame holding an image view and a placeholder, then hands each display request, with
 * its target size and URL, to a presenter built around this view. Taps bypass normal click
 * handling: the stored single and double tap listeners are served through a gesture detector fed
 * from onTouchEvent. Subclasses swap the layout or the presenter by overriding getLayout and
 * initializePresenter, which init calls from both constructors.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

import com.galledor.cam.R;

/**
 * An image view loaded through Glide, sized to the width and height it is given, with a
 * placeholder view under it and single/double tap listeners.
 */
public class VscoImageView extends FrameLayout {
    protected VscoImageViewPresenter presenter;
    protected ImageView imageView;
    ImageView placeHolder;
    View.OnClickListener singleTapListener;
    View.OnClickListener doubleTapListener;
    private GestureDetector gestureDetector;

    public VscoImageView(Context context) {
        super(context);
        init();
    }

    public VscoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Views are inflated and looked up before the presenter is created, so both fields are set
     * when the presenter is built; the gesture detector comes last.
     */
    private void init() {
        inflateLayout();
        initializePresenter();
        gestureDetector = new GestureDetector(getContext(), new VscoImageViewGestureListener(this));
    }

    protected void initializePresenter() {
        presenter = new VscoImageViewPresenter(this);
    }

    protected int getLayout() {
        return R.layout.vsco_image_view;
    }

    protected void inflateLayout() {
        // attachToRoot is true, so the layout's children become children of this frame and the
        // findViewById calls below find them here.
        LayoutInflater.from(getContext()).inflate(getLayout(), this, true);
        imageView = (ImageView) findViewById(R.id.vsco_image_view_image);
        placeHolder = (ImageView) findViewById(R.id.vsco_image_view_placeholder);
    }

    public void displayImage(int width, int height, String url) {
        presenter.displayImageFromSource(width, height, url);
    }

    public void displayImage(int width, int height, String url, RequestListener<String, GlideDrawable> listener) {
        presenter.displayImageWithListener(width, height, url, listener);
    }

    public void displayImageWithNoFadeIn(int width, int height, String url) {
        presenter.displayImageNoAnimation(width, height, url);
    }

    public void displayImageWithSetPlaceholder(int width, int height, String url, String thumbnailUrl) {
        // The placeholder is made visible before the load starts; hidePlaceHolder sets it to GONE
        // again.
        placeHolder.setVisibility(View.VISIBLE);
        presenter.displayImageWithThumbnail(width, height, url, thumbnailUrl);
    }

    public void displayImageWithoutResizing(int width, int height, String url) {
        presenter.displayImageWithPlaceholder(width, height, url);
    }

    public void displayImageWithoutPlaceholder(int width, int height, String url) {
        presenter.displayImageWithoutPlaceholder(width, height, url);
    }

    public void setImageViewSize(int width, int height) {
        setSize(imageView, width, height);
    }

    public void setPlaceHolderSize(int width, int height) {
        setSize(placeHolder, width, height);
    }

    /**
     * Edits the view's existing layout params in place, so the view must already have params,
     * which inflation into this frame gives it.
     */
    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void hidePlaceHolder() {
        placeHolder.setVisibility(View.GONE);
    }

    /**
     * @return the width and height the image view was sized to
     */
    public int[] getImageViewDimensions() {
        // These are layout params, so before a setImageViewSize call they may hold MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2) instead of pixel sizes.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        return new int[]{params.width, params.height};
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Stores the listener instead of passing it to the base view, so a tap reaches it only
        // through the gesture detector in onTouchEvent.
        singleTapListener = listener;
    }

    public void setOnDoubleTapListener(View.OnClickListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no tap listener set, touches get the default frame handling; otherwise every event
        // goes to the detector and its result is returned.
        if (singleTapListener == null && doubleTapListener == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }
}

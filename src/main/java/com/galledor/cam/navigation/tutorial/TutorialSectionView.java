/*
 * A FrameLayout that inflates a section layout and fills its title, description, background colour
 * and image from styled attributes read by index. It keeps an initial position: initialize sets it
 * and places the view, drags move the view away, goBackToInitialPosition animates back, and
 * resetPosition adopts wherever the view now rests. animateTo returns an unstarted 250 ms animator
 * for the caller to run. postDelayedSectionRunnable posts a SectionUpdateRunnable 500 ms later.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.cam.R;

/**
 * Container for section-specific info (text, description, images).
 */
public class TutorialSectionView extends FrameLayout
{
    // the x or y before any drag has taken place
    float initialX;
    float initialY;

    public TutorialSectionView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TutorialSectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.tutorial_section_view, this);
        // Indices follow their use below: 0 title, 1 description, 2 background drawable, 3
        // background colour.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.galledor.cam.R.styleable.TutorialSectionView, defStyle, 0);

        final String title = typedArray.getString(0);
        TextView textView = (TextView) findViewById(R.id.tutorial_section_title);
        // Without a title the info container is made opaque at once, so it does not wait for
        // fadeInSectionInfo.
        if (title == null)
        {
            textView.setVisibility(GONE);
            findViewById(R.id.tutorial_section_info_container).setAlpha(1.f);
        }
        else
        {
            textView.setText(title);
        }

        textView = (TextView) findViewById(R.id.tutorial_section_description);
        textView.setText(typedArray.getString(1));

        // White is the default when the attribute is absent.
        final int color = typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.white));
        findViewById(R.id.tutorial_section_opacity_background).setBackgroundColor(color);
        // An exact match with white switches the text to dark colours so it stays readable.
        if(color == ContextCompat.getColor(getContext(), R.color.white))
        {
            TextView tv = (TextView)findViewById(R.id.tutorial_section_title);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.vsco_black));
            tv = (TextView)findViewById(R.id.tutorial_section_description);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.vsco_dark_gray));
        }

        final Drawable backgroundImage = typedArray.getDrawable(2);
        // Without a drawable the image view keeps whatever the layout gave it.
        if (backgroundImage != null)
        {
            ((ImageView) findViewById(R.id.tutorial_section_background_image)).setImageDrawable(backgroundImage);
        }

        // Recycled once every attribute has been read; the array must not be used afterwards.
        typedArray.recycle();
    }

    void postDelayedSectionRunnable()
    {
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new SectionUpdateRunnable(this), 500);
    }

    /**
     * Fades in the section info and its opacity background.
     */
    void fadeInSectionInfo()
    {
        // Animates from the current alpha, info to 1 and background to 0.8, together over 500 ms.
        final ObjectAnimator infoAnimator = ObjectAnimator.ofFloat(findViewById(R.id.tutorial_section_info_container),
                "alpha", 1.0f).setDuration(500);
        final ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(findViewById(R.id.tutorial_section_opacity_background),
                "alpha", 0.8f).setDuration(500);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(infoAnimator, backgroundAnimator);
        animatorSet.start();
    }

    public void goBackToInitialPosition()
    {
        // Only one axis is restored: Y is checked only when X already matches, which fits steps
        // that drag along a single axis.
        if (getX() != initialX)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", initialX).setDuration(250);
            animator.start();
        }
        else if (getY() != initialY)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", initialY).setDuration(250);
            animator.start();
        }
    }

    /**
     * Animates the section horizontally/vertically (specified by {@param horizontally})
     * to the place specified by {@param value}.
     */
    public ObjectAnimator animateTo(boolean horizontally, float value)
    {
        // Not started here; the caller starts it, and SectionAnimationEndListener receives the
        // target value.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, horizontally ? "x" : "y", value).setDuration(250);
        animator.addListener(new SectionAnimationEndListener(this, value));
        return animator;
    }

    /**
     * Stores the initial X and Y so that the section can return back to that position whenever a drag
     * is complete and the user did not complete the section.
     */
    public void initialize(float x, float y)
    {
        // Both the stored start and the current position are set, so a later
        // goBackToInitialPosition returns here.
        initialX = x;
        initialY = y;
        setX(initialX);
        setY(initialY);
        setVisibility(View.VISIBLE);
    }

    /**
     * The section has come to rest where it was animated: that is its position from now on.
     */
    void resetPosition()
    {
        // Lets the next failed drag return to where the last slide ended instead of the earlier
        // start.
        initialX = getX();
        initialY = getY();
    }

    void resetAlpha()
    {
        setAlpha(1.0f);
    }

    void resetScale()
    {
        setScaleX(1.0f);
        setScaleY(1.0f);
    }
}

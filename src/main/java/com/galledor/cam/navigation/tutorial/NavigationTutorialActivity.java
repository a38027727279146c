/*
 * Runs the home-screen navigation tutorial: onCreate looks up five section views, creates the
 * presenter and a tutorial joystick that is added to the container and kept hidden, then posts a
 * SplashFadeRunnable to run 2000 ms later. Each switchTo method slides the outgoing section
 * off-screen and the incoming one to 0 on one axis, playing both 250 ms animators together with a
 * listener on the set. Start and studio move horizontally, while explore, search and capture move
 * vertically. dragSection moves any section by drag deltas, and the back button does nothing.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.navigation.tutorial.TutorialJoystickPresenter.LockDirection;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Tutorial for showing the user how to navigate through the different sections of the home screen.
 */
public class NavigationTutorialActivity extends VscoActivity
{
    /**
     * Built in onCreate rather than inflated from the layout, so it is null until onCreate has
     * run.
     */
    TutorialJoystickView joystickView;

    // delays the start of the tutorial
    private final Handler mainHandler = new Handler();

    NavigationTutorialPresenter presenter;

    TutorialSectionView startSection;
    TutorialSectionView studioSection;
    TutorialSectionView exploreSection;
    TutorialSectionView searchSection;
    TutorialSectionView captureSection;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_navigation_tutorial);

        startSection = (TutorialSectionView) findViewById(R.id.joystick_tutorial_section_start);
        studioSection = (TutorialSectionView) findViewById(R.id.joystick_tutorial_section_studio);
        exploreSection = (TutorialSectionView) findViewById(R.id.joystick_tutorial_section_explore);
        searchSection = (TutorialSectionView) findViewById(R.id.joystick_tutorial_section_search);
        captureSection = (TutorialSectionView) findViewById(R.id.joystick_tutorial_section_capture);

        presenter = new NavigationTutorialPresenter(this);
        // The joystick reports drag and release events to a NavigationJoystickListener built on
        // this activity.
        joystickView = new TutorialJoystickView(this, new NavigationJoystickListener(this));
        ((ViewGroup) findViewById(R.id.navigation_tutorial_container)).addView(joystickView);
        // Kept GONE until the delayed start; show() later fades the joystick image in.
        joystickView.hideWithoutAnimation();

        // start the tutorial after a delay
        mainHandler.postDelayed(new SplashFadeRunnable(this), 2000);
    }

    @Override
    protected void onDestroy()
    {
        // Drops every pending callback on this handler, so the delayed start cannot run against a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows the joystick, places the start and studio sections and expects a swipe to the left.
     */
    void showStartSection()
    {
        joystickView.show();
        // Start sits at the origin and studio one screen width to the right, e.g. x = 1080 on a
        // 1080 px wide screen, ready to slide in with the leftward swipe expected below.
        startSection.initialize(0, 0);
        studioSection.initialize(Utility.getScreenWidth(this), 0);
        joystickView.setExpectedDirection(LockDirection.LEFT);
    }

    @Override
    public void onBackPressed()
    {
        // deactivate backbutton
    }

    public void switchToStudioSection()
    {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new HorizontalSlideEndListener(this));
        animatorSet.playTogether(startSection.animateTo(true, -Utility.getScreenWidth(this)),
                studioSection.animateTo(true, 0));
        animatorSet.start();
    }

    /**
     * Besides the slide, turns the joystick image by -90 degrees and fades it to half alpha;
     * studio leaves to the right while explore moves to x = 0.
     */
    public void switchToExploreSection()
    {
        joystickView.animateSectionChange(false);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new VerticalSlideUpEndListener(this));
        animatorSet.playTogether(studioSection.animateTo(true, Utility.getScreenWidth(this)),
                exploreSection.animateTo(true, 0));
        animatorSet.start();
    }

    /**
     * Explore leaves downward to y = screen height while search moves to y = 0.
     */
    public void switchToSearchSection()
    {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new VerticalSlideDownEndListener(this));
        animatorSet.playTogether(exploreSection.animateTo(false, Utility.getScreenHeight(this)),
                searchSection.animateTo(false, 0));
        animatorSet.start();
    }

    public void switchToCaptureSection()
    {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new StepAdvanceListener(this));
        animatorSet.playTogether(searchSection.animateTo(false, -Utility.getScreenHeight(this)),
                captureSection.animateTo(false, 0));
        animatorSet.start();
    }

    /**
     * Offsets inputted sections based on the drag inputs.
     */
    public void dragSection(TutorialSectionView section, float dragX, float dragY)
    {
        // Zero deltas are skipped, so a horizontal drag never rewrites Y and a vertical one never
        // rewrites X.
        if (dragX != 0)
        {
            section.setX(section.getX() + dragX);
        }
        if (dragY != 0)
        {
            section.setY(section.getY() + dragY);
        }
    }

    public void updateDirectionDotsOpacity(float opacity)
    {
        joystickView.updateDirectionDotsOpacity(opacity);
    }

    public TutorialSectionView getStartTutorialSectionView()
    {
        return startSection;
    }

    public TutorialSectionView getStudioSectionView()
    {
        return studioSection;
    }

    public TutorialSectionView getExploreSectionView()
    {
        return exploreSection;
    }

    public TutorialSectionView getSearchSectionView()
    {
        return searchSection;
    }

    public TutorialSectionView getCaptureSectionView()
    {
        return captureSection;
    }
}

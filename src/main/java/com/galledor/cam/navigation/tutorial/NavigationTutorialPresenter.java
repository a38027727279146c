package com.galledor.cam.navigation.tutorial;

import com.galledor.cam.navigation.tutorial.TutorialJoystickPresenter.LockDirection;

/**
 * Tracks the current tutorial step and moves the sections of the activity accordingly.
 */
public class NavigationTutorialPresenter
{
    private NavigationTutorialActivity activity;

    public NavigationTutorialPresenter(NavigationTutorialActivity activity)
    {
        this.activity = activity;
    }

    // keep track of current step in the tutorial flow
    private TutorialStep currentStep = TutorialStep.START;

    /**
     * Drags the sections of the current step by the given amounts (either horizontally or vertically).
     */
    public void onDragging(float dragX, float dragY)
    {
        // Each step drags the section on screen together with the one coming in, so the gap
        // between them stays fixed.
        switch(currentStep)
        {
            case START:
                activity.dragSection(activity.getStartTutorialSectionView(), dragX, dragY);
                activity.dragSection(activity.getStudioSectionView(), dragX, dragY);
                break;
            case STUDIO:
                activity.dragSection(activity.getStudioSectionView(), dragX, dragY);
                activity.dragSection(activity.getExploreSectionView(), dragX, dragY);
                break;
            case EXPLORE:
                activity.dragSection(activity.getExploreSectionView(), dragX, dragY);
                activity.dragSection(activity.getSearchSectionView(), dragX, dragY);
                break;
            case SEARCH:
                activity.dragSection(activity.getSearchSectionView(), dragX, dragY);
                // falls through to also drag the capture section
            case CAPTURE:
                // In CAPTURE only the last section moves, since there is no next one.
                activity.dragSection(activity.getCaptureSectionView(), dragX, dragY);
                break;
        }
    }

    /**
     * If the section is complete upon release, continue to the next section/step.
     * Otherwise, move the sections back to their initial positions and reset the direction dots opacity.
     */
    public void onJoystickReleased(boolean wasSectionComplete)
    {
        // An incomplete release animates both sections of the step back to their stored initial
        // positions.
        switch(currentStep)
        {
            case START:
                if (wasSectionComplete)
                {
                    activity.switchToStudioSection();
                }
                else
                {
                    activity.getStartTutorialSectionView().goBackToInitialPosition();
                    activity.getStudioSectionView().goBackToInitialPosition();
                }
                break;
            case STUDIO:
                if (wasSectionComplete)
                {
                    activity.switchToExploreSection();
                }
                else
                {
                    activity.getStudioSectionView().goBackToInitialPosition();
                    activity.getExploreSectionView().goBackToInitialPosition();
                }
                break;
            case EXPLORE:
                if (wasSectionComplete)
                {
                    activity.switchToSearchSection();
                }
                else
                {
                    activity.getExploreSectionView().goBackToInitialPosition();
                    activity.getSearchSectionView().goBackToInitialPosition();
                }
                break;
            case SEARCH:
                if (wasSectionComplete)
                {
                    activity.switchToCaptureSection();
                }
                else
                {
                    activity.getSearchSectionView().goBackToInitialPosition();
                    activity.getCaptureSectionView().goBackToInitialPosition();
                }
                break;
            case CAPTURE:
                if(wasSectionComplete)
                {
                    // Completing the capture step is the only place here that closes the tutorial.
                    activity.finish();
                }
                else
                {
                    activity.getCaptureSectionView().goBackToInitialPosition();
                }
                break;
        }

        // if section was not complete, reset direction dots transparency
        if (!wasSectionComplete)
        {
            // Makes the dots fully opaque again after an incomplete release.
            activity.updateDirectionDotsOpacity(1.f);
        }
    }

    /**
     * Moves on to the next step.
     * If step == null, that means that tutorial is over, since there are no more steps.
     */
    public void incrementCurrentStep()
    {
        // Steps follow TutorialStep declaration order. After the last step currentStep becomes
        // null, and switching on it or reading its direction then throws NullPointerException.
        final int nextStepIdx = currentStep.ordinal() + 1;
        currentStep = nextStepIdx < TutorialStep.VALUES.length ? TutorialStep.VALUES[nextStepIdx] : null;
    }

    public LockDirection getCurrentStepExpectedDirection()
    {
        // The current step must not be null here.
        return currentStep.lockDirection;
    }
}

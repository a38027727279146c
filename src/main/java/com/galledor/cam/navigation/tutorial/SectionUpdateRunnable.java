package com.galledor.cam.navigation.tutorial;

/**
 * Wraps fadeInSectionInfo so it can be passed as a Runnable.
 */
final class SectionUpdateRunnable implements Runnable
{
    final TutorialSectionView sectionView;

    SectionUpdateRunnable(TutorialSectionView sectionView) {
        this.sectionView = sectionView;
    }

    @Override
    public final void run() {
        sectionView.fadeInSectionInfo();
    }
}

package com.galledor.cam.grid;

/**
 * Implemented by screens that report the progress and outcome of a save.
 */
public interface SavingNotifyInterface
{
    /**
     * update the UI to show a saving progress dialog.
     */
    public void showSaving();

    /**
     * Update the UI to show a saving error.
     */
    public void showSavingFailed();

    /**
     * Update the UI to show a saving success.
     */
    public void showSavingSucceeded();

    /**
     * Update the grid data.
     */
    public void updateGridData();
}

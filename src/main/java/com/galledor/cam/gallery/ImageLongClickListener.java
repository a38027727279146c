package com.galledor.cam.gallery;

import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuPresenter;
import com.galledor.cam.utility.ItemArrayAdapter;

/**
 * Opens the edit screen for a long-pressed grid image.
 */
final class ImageLongClickListener
    implements ItemArrayAdapter.OnLongClickListener
{
    final ImageGridActivity gridActivity;

    /**
     * Instantiates a new Image long click listener.
     *
     * @param gridActivity the grid activity
     */
    ImageLongClickListener(ImageGridActivity gridActivity)
    {
        this.gridActivity = gridActivity;
    }

    @Override
    public final void onLongClick(String key)
    {
        // A null key or the "EMPTY" key opens nothing; any other key is passed to the edit screen
        // as the image id.
        if (key != null && !key.equals("EMPTY"))
        {
            LibrarySelectionMenuPresenter.openEditImageActivity(key, gridActivity, true);
        }
    }
}

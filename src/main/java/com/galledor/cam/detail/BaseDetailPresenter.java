/*
 * Default detail presenter in which every contract method is a no-op and getImageModel returns
 * null. Subclasses override the behavior they need and can use the view and model supplied to the
 * constructor. BaseDetailActivity calls onCreate after it obtains the presenter.
 */
package com.galledor.cam.detail;

import com.galledor.cam.utility.ImageMeta;

public class BaseDetailPresenter implements DetailPresenter
{
    private static final String tag = BaseDetailPresenter.class.getSimpleName();

    public DetailView view;
    protected DetailModel model;

    public BaseDetailPresenter(DetailView view, DetailModel model)
    {
        this.view = view;
        this.model = model;
    }

    protected void onCreate()
    {
        // Empty contract back-door so that subclasses can implement it if necessary
    }

    @Override
    public void closeView(int currentIndex)
    {

    }

    @Override
    public void onSingleTap()
    {

    }

    @Override
    public void populateExif()
    {

    }

    @Override
    public void populateMap()
    {

    }

    @Override
    public void deleteImage(int imagePosition)
    {
        //Default behavior: no-op
    }

    public void prepareViewPager()
    {

    }

    public void showShareMenu()
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    /**
     * Returning null makes BaseDetailActivity.openInfoActivity skip opening the info screen.
     */
    public ImageMeta getImageModel(int currentIndex)
    {
        return null;
    }
}

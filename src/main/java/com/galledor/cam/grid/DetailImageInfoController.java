package com.galledor.cam.grid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.cam.R;
import com.galledor.cam.sharing.GridImageLinkShareMenuView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;

/**
 * The info bars over a grid detail view: the grid name on top; the description, the info button
 * (opens InfoActivity) and the share button (opens the image's share menu, the drawer) at the
 * bottom. The views are looked up in the detail view's root, which also gets the share menu.
 */
public class DetailImageInfoController
{
    final Activity activity;
    FeedModel feedModel;
    int imagePosition;
    final GridImageLinkShareMenuView drawer;
    final View imageInfoTopBar;
    final View imageInfoBottomBar;
    protected final View imageInfoButton;
    private final TextView gridNameView;
    private final TextView descriptionView;
    private final View descriptionContainer;

    public DetailImageInfoController(Activity activity, View root)
    {
        this.activity = activity;
        imageInfoTopBar = root.findViewById(R.id.image_info_top_bar);
        imageInfoBottomBar = root.findViewById(R.id.image_info_bottom_bar);
        imageInfoButton = root.findViewById(R.id.image_info_button);
        gridNameView = (TextView) root.findViewById(R.id.image_info_grid_name);
        descriptionView = (TextView) root.findViewById(R.id.image_info_description);
        descriptionContainer = root.findViewById(R.id.image_info_description_container);

        drawer = new GridImageLinkShareMenuView(activity);
        ((ViewGroup) root).addView(drawer);
        root.findViewById(R.id.image_info_share_button).setOnClickListener(new InfoDrawerClickListener(this));
        // Touches on the bottom bar stay there instead of reaching the image below.
        imageInfoBottomBar.setOnTouchListener(new ConsumeTouchListener(this));
        initializeInfoButton();
    }

    protected void initializeInfoButton()
    {
        imageInfoButton.setOnClickListener(new ImageInfoClickListener(this));
    }

    /**
     * The image now shown and its position in the detail pager.
     */
    public void setData(FeedModel model, int position)
    {
        feedModel = model;
        imagePosition = position;
        gridNameView.setText(model.getGridName());
        descriptionView.setText(model.getDescription());
        drawer.setImageMeta((ImageMeta) model);
    }

    /**
     * Shows the top bar at once and slides the bottom bar in once it is laid out.
     */
    public void show()
    {
        imageInfoTopBar.setVisibility(View.VISIBLE);
        imageInfoBottomBar.post(new ShowInfoBarRunnable(this));
    }

    void slideInBottomBar()
    {
        imageInfoBottomBar.setTranslationY(imageInfoBottomBar.getHeight());
        imageInfoBottomBar.animate().translationY(0);
    }

    public void hide()
    {
        drawer.onBack();
        imageInfoTopBar.setVisibility(View.GONE);
        imageInfoBottomBar.setVisibility(View.GONE);
    }

    /**
     * @return true when the share menu was open and is now closed
     */
    public boolean onBackPressed()
    {
        return drawer.onBack();
    }

    public void setGridNameInvisible()
    {
        gridNameView.setVisibility(View.INVISIBLE);
    }

    /**
     * For images from other grids (a collection): the grid name shows, the description not.
     */
    public void showGridNameInTopBar()
    {
        gridNameView.setVisibility(View.VISIBLE);
        descriptionContainer.setVisibility(View.GONE);
    }

    public void showGridNameAndDescription()
    {
        gridNameView.setVisibility(View.VISIBLE);
        descriptionContainer.setVisibility(View.VISIBLE);
    }

    public void hideGridNameAndDescripton()
    {
        gridNameView.setVisibility(View.INVISIBLE);
        descriptionContainer.setVisibility(View.GONE);
    }
}

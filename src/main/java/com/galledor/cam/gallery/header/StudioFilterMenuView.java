/*
 * Shared base of the header filter menus. It inflates one common layout, binds it, starts hidden
 * just below the header, and handles showing, hiding and dismissal on a background tap. Subclasses
 * create the presenter, dim their own rows in dimFilters and call setActiveFilterIcon to mirror
 * the chosen row's icon on the header button.
 */
package com.galledor.cam.gallery.header;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.cam.R;

abstract class StudioFilterMenuView extends FrameLayout {
    protected static final float ALPHA_DIM_HALF = 0.5f;
    protected static final float ALPHA_DIM_FULL = 1f;

    /**
     * Assigned by each subclass constructor, and null until then.
     */
    protected BaseFilterPresenter presenter;
    private ImageView filterIcon;

    StudioFilterMenuView(final Context context, ImageView filterIcon) {
        super(context);

        // Both menus inflate this same layout, and each subclass then shows its own rows.
        inflate(getContext(), R.layout.library_filter_menu, this);

        // Binds through the binder for the runtime subclass, so subclass fields are set before the
        // subclass constructor body runs.
        ButterKnife.bind(this);

        this.filterIcon = filterIcon;

        setVisibility(GONE);

        final float headerHeight = getResources().getDimension(R.dimen.header_height);
        // Places the menu directly under the header, using the same height dimension as the
        // header.
        setY(headerHeight);
    }

    @OnClick(R.id.studio_filter_menu_background_view)
    void onClickFilterMenuBackgroundkView() {
        setVisibility(GONE);
    }

    final void toggleVisibility() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    final boolean hideIfVisible() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

    void onFilterSelected(String filter) {
        // when a filter is selected, the menu options dim to show which one is active.
        dimFilters();
    }

    final void toggleMenu() {
        presenter.refreshIndicator();
    }

    /**
     * A null icon is ignored. Otherwise its drawable and padding are copied to the header button,
     * and it becomes the presenter's indicator.
     */
    protected final void setActiveFilterIcon(final ImageView filterIcon) {
        if (filterIcon != null) {
            this.filterIcon.setImageDrawable(filterIcon.getDrawable());
            this.filterIcon.setPadding(
                    filterIcon.getPaddingLeft(),
                    filterIcon.getPaddingTop(),
                    filterIcon.getPaddingRight(),
                    filterIcon.getPaddingBottom());
            presenter.indicator = filterIcon;
        }
    }

    /**
     * Dims every filter option in the menu.
     */
    protected abstract void dimFilters();
}

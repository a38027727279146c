/*
 * Holds the picker's state: ids, albums, selection, detail view, whether the album list shows, and
 * the action. Setters raise one change flag and call forceUpdate. The observing view reads the
 * flags during notification to learn what changed, and the flags are cleared right after. Only
 * currentIds and action survive parceling, so selection, albums and detail state reset to defaults
 * after a restore.
 */
package com.galledor.cam.grid.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/* Model for the GridPickerActivity - extends Observable so that the view can observe changes.
 * Implements Parcelable in order to implement state saving.*/
public class GridPickerModel extends Observable implements Parcelable {
    /**
     * Non-empty ids make the controller's resetImageGrid redraw them instead of loading again.
     */
    private List<String> currentIds = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();
    /**
     * A raw list holding either Uri or String items. The controller branches on the type of the
     * first element.
     */
    private List selected = new ArrayList<>();
    private float detailRatio;
    private Uri detailUri;
    private boolean detailShowing;
    /**
     * Starts true, so the album list is shown first.
     */
    private boolean albumShowing = true;
    private final String action;
    private boolean idsChanged;
    private boolean selectionChanged;
    private boolean albumSwitched;
    private boolean albumsChanged;
    private boolean detailVisibilityChanged;
    private Album selectedAlbum;

    // used by the Parcelable creator
    GridPickerModel(Parcel in, byte unused) {
        this(in);
    }

    // reconstruct from Parcel
    GridPickerModel(Parcel in) {
        // Must read in the same order writeToParcel writes: count, then string array, then action.
        String[] strings = new String[in.readInt()];
        in.readStringArray(strings);

        // Arrays.asList gives a fixed-size list, so after a restore currentIds cannot grow or
        // shrink in place.
        List<String> builtNotImmutable = Arrays.asList(strings);

        currentIds = builtNotImmutable;
        action = in.readString();  // flag representing which things are supposed to show
    }

    public GridPickerModel(String action) {
        this.action = action;  // flag representing which things are supposed to show
    }

    public String getAction() {
        return action;
    }

    public boolean submitEnabled() {
        return !selected.isEmpty();
    }

    public List getSelected() {
        return selected;
    }

    public float getDetailRatio() {
        return detailRatio;
    }

    public Uri getDetailUri() {
        return detailUri;
    }

    public boolean isDetailShowing() {
        return detailShowing;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public Album getSelectedAlbum() {
        return selectedAlbum;
    }

    public void setDetailShowing(float ratio, Uri uri) {
        detailShowing = true;
        detailVisibilityChanged = true;
        this.detailRatio = ratio;
        this.detailUri = uri;

        forceUpdate();
    }

    public void setDetailHidden() {
        detailShowing = false;
        detailVisibilityChanged = true;
        forceUpdate();
    }

    /**
     * Does not notify observers. Callers rely on a later setter, such as setAlbumShowing, to
     * trigger the update.
     */
    public void setSelectedAlbum(Album selectedAlbum) {
        this.selectedAlbum = selectedAlbum;
    }

    public void setCurrentIds(List<String> newIds) {
        currentIds = newIds;
        idsChanged = true;
        forceUpdate();
    }

    public void setAlbumShowing(final boolean b) {
        albumShowing = b;
        albumSwitched = true;
        forceUpdate();
    }

    public boolean isAlbumShowing() {
        return albumShowing;
    }

    public void setSelected(List s) {
        selected = s;
        selectionChanged = true;
        forceUpdate();
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        albumsChanged = true;
        forceUpdate();
    }

    // the change flags only stay true while the observers are notified, so the view can
    // check what changed
    public void forceUpdate() {
        // Observable only notifies when setChanged was called, so calling this with no flag raised
        // still redraws the view.
        setChanged();
        notifyObservers();
        // Reset after notifying, so every flag is true only while the observers run.
        albumsChanged = idsChanged = selectionChanged = albumSwitched = detailVisibilityChanged = false;
    }

    public boolean isAddedAlbumsTriggered() {
        return albumsChanged;
    }

    public boolean isAddedIdsTriggered() {
        return idsChanged;
    }

    public boolean isSelectedTriggered() {
        return selectionChanged;
    }

    public boolean isSwitchAlbumsTriggered() {
        return albumSwitched;
    }

    public boolean isDetailVisibilityChangeTriggered() {
        return detailVisibilityChanged;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public List<String> getCurrentIds() {
        return currentIds;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The count is written first so the reader can size its array before readStringArray.
        out.writeInt(currentIds.size());
        /* the List<String> is written as an array */

        out.writeStringArray(currentIds.toArray(new String[currentIds.size()]));

        // write the action too
        out.writeString(action);
    }

    public static Creator<GridPickerModel> CREATOR = new GridPickerModelCreator();

}

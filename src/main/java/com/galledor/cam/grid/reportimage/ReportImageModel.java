/*
 * Observable, parcelable state of the report screen: the ImageMeta being reported plus success and
 * error flags that act as one-shot events. Each setter raises its flag, notifies observers, then
 * clears it, so only observers reading the getter during notification see true. Only the ImageMeta
 * is written to a Parcel; flags and observers are not restored.
 */
package com.galledor.cam.grid.reportimage;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModel;

import java.util.Observable;

public class ReportImageModel extends Observable implements Parcelable {
    private ImageMeta imageMeta;

    private boolean showReportImageSuccess;
    private boolean showReportImageError;

    public static final Creator<ReportImageModel> CREATOR = new ReportImageModelCreator();

    public static final String TAG = ReportImageModel.class.getSimpleName();

    /**
     * Entry point for ReportImageModelCreator; the byte argument only sets this signature apart
     * from the private Parcel constructor.
     */
    ReportImageModel(Parcel parcel, byte unused) {
        this(parcel);
    }

    public ReportImageModel(ImageMeta imageMeta) {
        this.imageMeta = imageMeta;
    }

    public ImageMeta getImageModel() {
        return imageMeta;
    }

    public String getImageContentId() {
        return imageMeta != null ? imageMeta.getImageId() : null;
    }

    public String getImagePublisherId() {
        return imageMeta != null ? imageMeta.getSiteId() : null;
    }


    public boolean getShowReportImageSuccess() {
        return showReportImageSuccess;
    }

    public void setShowReportImageSuccess() {
        showReportImageSuccess = true;
        // setChanged is required because Observable.notifyObservers does nothing unless the
        // changed flag is set. Notification runs synchronously, so every observer has run before
        // the flag is cleared below.
        this.setChanged();
        this.notifyObservers();
        // Clearing the flag keeps a later error notification from also showing the success
        // message.
        showReportImageSuccess = false;
    }

    public boolean getShowReportImageError() {
        return showReportImageError;
    }

    public void setShowReportImageError() {
        showReportImageError = true;
        this.setChanged();
        this.notifyObservers();
        showReportImageError = false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the ImageMeta; the private constructor reads back this single value.
        dest.writeParcelable(imageMeta, 0);
    }

    private ReportImageModel(Parcel parcel) {
        imageMeta = parcel.readParcelable(ImageModel.class.getClassLoader());

    }
}

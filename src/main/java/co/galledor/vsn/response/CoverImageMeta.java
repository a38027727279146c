/*
 * Holds a cover's width, height, responsive URL, video URL and video flag, and is embedded as a
 * Parcelable inside the article and collection objects. writeToParcel and the Parcel constructor
 * use the same five-field order: width, height, responsive_url, video_url, then is_video as a
 * byte.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverImageMeta implements Parcelable {

  public static final Parcelable.Creator<CoverImageMeta> CREATOR = new CoverImageMetaCreator();

  // attributes
  int width;
  int height;
  String responsive_url;
  String video_url;
  boolean is_video;

  // constructor
  public CoverImageMeta(int width, int height, String responsive_url, String video_url, boolean is_video) {
    this.width = width;
    this.height = height;
    this.responsive_url = responsive_url;
    this.video_url = video_url;
    this.is_video = is_video;
  }

  // gets
  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public String getResponsiveUrl() {
    return responsive_url;
  }

  public String getVideoUrl() { return video_url; }

  public boolean isVideo() { return is_video; }

  // methods
  @Override
  public String toString() {
    return "CoverImageMeta {" +
        "width='" + width + '\'' +
        ", height='" + height + '\'' +
        ", responsive_url='" + responsive_url +
        ", video_url='" + video_url +
        ", is_video='" + is_video + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.width);
    dest.writeInt(this.height);
    dest.writeString(this.responsive_url);
    dest.writeString(this.video_url);
    // One byte, 1 for true; the reader treats any nonzero byte as true.
    dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
  }

  /**
   * Rebuilds the meta from a parcel in the order writeToParcel wrote it.
   */
  protected CoverImageMeta(Parcel in) {
    this.width = in.readInt();
    this.height = in.readInt();
    this.responsive_url = in.readString();
    this.video_url = in.readString();
    this.is_video = in.readByte() != 0;
  }
}

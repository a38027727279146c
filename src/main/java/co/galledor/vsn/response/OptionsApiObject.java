/*
 * Models the options attached to a feed item and carries them through a Parcel. The outer object
 * holds three optional parts, any of which may be null: an overlay whose sprite sheet comes as one
 * URL per screen density, a tap action, and an override that replaces the grid name and its tap
 * action. Nested parts are written with writeParcelable. Each level keeps its own field order
 * between writeToParcel and its Parcel constructor, and a null part comes back as null.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Options of a feed item: an animated overlay, a tap action and overrides of the grid name and
 * its tap action (used by pinned items).
 */
public class OptionsApiObject implements Parcelable {

  /**
   * Parcel reads look up the Creator through this public static field named CREATOR.
   */
  public static final Parcelable.Creator<OptionsApiObject> CREATOR = new OptionsApiObjectCreator();

  OverlayApiObject overlay;
  TapActionApiObject tap_action;
  OverrideApiObject override;

  public OverlayApiObject getOverlay() {
    return overlay;
  }

  public TapActionApiObject getTapAction() {
    return tap_action;
  }

  public OverrideApiObject getOverride() {
    return override;
  }

  /**
   * True only when an override exists and its grid_name is neither null nor "". An override that
   * carries only a tap action gives false.
   */
  public boolean hasGridNameOverride() {
    return override != null && !TextUtils.isEmpty(override.grid_name);
  }

  /**
   * Unlike the name check, this one tests only for null, so a tap action whose two URLs are both
   * null still counts as an override.
   */
  public boolean hasGridNameTapActionOverride() {
    return override != null && override.grid_tap_action != null;
  }

  @Override
  public String toString() {
    return "Options {overlay='" + overlay + "', tap_action='" + tap_action + "', override='" + override + "'}";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable also records each part's class name and writes a null marker when the part
    // is absent. A missing overlay therefore survives the round trip as null.
    dest.writeParcelable(this.overlay, flags);
    dest.writeParcelable(this.tap_action, flags);
    dest.writeParcelable(this.override, flags);
  }

  protected OptionsApiObject(Parcel in) {
    // Each readParcelable gets the class loader of the expected type so the recorded class name
    // can be resolved. The three reads must stay in the order overlay, tap_action, override.
    this.overlay = in.readParcelable(OverlayApiObject.class.getClassLoader());
    this.tap_action = in.readParcelable(TapActionApiObject.class.getClassLoader());
    this.override = in.readParcelable(OverrideApiObject.class.getClassLoader());
  }

  /**
   * An animated sprite sheet drawn over the item: one asset URL per screen density, a fallback
   * file URL, the frame count, the frame delay and the position type.
   */
  public static class OverlayApiObject implements Parcelable {

    public static final Parcelable.Creator<OverlayApiObject> CREATOR = new OptionsApiObjectOverlayApiObjectCreator();

    AssetApiObject asset;
    String file;
    /**
     * Boxed, so a missing value stays null instead of becoming 0.
     */
    Integer frames;
    Integer speed;
    String type;

    public AssetApiObject getAsset() {
      return asset;
    }

    public String getFile() {
      return file;
    }

    public Integer getFrames() {
      return frames;
    }

    public Integer getSpeed() {
      return speed;
    }

    public String getType() {
      return type;
    }

    @Override
    public String toString() {
      return "Overlay {asset='" + asset + "', file='" + file + "', frames='" + frames
          + "', speed='" + speed + "', type='" + type + "'}";
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.asset, flags);
      dest.writeString(this.file);
      // writeValue tags each value with its type, which lets a null Integer pass where writeInt
      // could not.
      dest.writeValue(this.frames);
      dest.writeValue(this.speed);
      dest.writeString(this.type);
    }

    protected OverlayApiObject(Parcel in) {
      this.asset = in.readParcelable(AssetApiObject.class.getClassLoader());
      this.file = in.readString();
      // readValue returns null for a null tag, so absent frames and speed values come back as null
      // through the cast.
      this.frames = (Integer) in.readValue(Integer.class.getClassLoader());
      this.speed = (Integer) in.readValue(Integer.class.getClassLoader());
      this.type = in.readString();
    }

    /**
     * Overlay URLs keyed by density multiplier.
     */
    public static class AssetApiObject implements Parcelable {

      public static final Parcelable.Creator<AssetApiObject> CREATOR = new OptionsApiObjectOverlayApiObjectAssetApiObjectCreator();

      /**
       * The JSON keys are the density multipliers "1" to "4", which are not valid Java names, so
       * SerializedName maps each key to a field.
       */
      @SerializedName("1") String x1;
      @SerializedName("1.5") String x1PointFive;
      @SerializedName("2") String x2;
      @SerializedName("3") String x3;
      @SerializedName("4") String x4;

      public String get1() {
        return x1;
      }

      public String get1PointFive() {
        return x1PointFive;
      }

      public String get2() {
        return x2;
      }

      public String get3() {
        return x3;
      }

      public String get4() {
        return x4;
      }

      @Override
      public String toString() {
        return "Asset {1='" + x1 + "', 1.5='" + x1PointFive + "', 2='" + x2 + "', 3='" + x3 + "', 4='" + x4 + "'}";
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // All five URLs are written as strings in density order, and any of them may be null. The
        // constructor below reads them in that same order.
        dest.writeString(this.x1);
        dest.writeString(this.x1PointFive);
        dest.writeString(this.x2);
        dest.writeString(this.x3);
        dest.writeString(this.x4);
      }

      protected AssetApiObject(Parcel in) {
        this.x1 = in.readString();
        this.x1PointFive = in.readString();
        this.x2 = in.readString();
        this.x3 = in.readString();
        this.x4 = in.readString();
      }
    }
  }

  /**
   * Replaces the grid name shown for the item, and what tapping the grid name opens.
   */
  public static class OverrideApiObject implements Parcelable {

    public static final Parcelable.Creator<OverrideApiObject> CREATOR = new OptionsApiObjectOverrideApiObjectCreator();

    String grid_name;
    TapActionApiObject grid_tap_action;

    public String getGridName() {
      return grid_name;
    }

    public TapActionApiObject getGridTapAction() {
      return grid_tap_action;
    }

    @Override
    public String toString() {
      return "Override {grid_name='" + grid_name + "', grid_tap_action='" + grid_tap_action + "'}";
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The name is written as a plain string and the tap action as a nested Parcelable, which
      // gets a null marker when absent.
      dest.writeString(this.grid_name);
      dest.writeParcelable(this.grid_tap_action, flags);
    }

    protected OverrideApiObject(Parcel in) {
      this.grid_name = in.readString();
      this.grid_tap_action = in.readParcelable(TapActionApiObject.class.getClassLoader());
    }
  }

  /**
   * A deep link to open on tap, and the link to try when the first cannot be opened.
   */
  public static class TapActionApiObject implements Parcelable {

    String url;
    String url_fallback;

    public String getUrl() {
      return url;
    }

    public String getUrlFallBack() {
      return url_fallback;
    }

    @Override
    public String toString() {
      return "TapAction {url='" + url + "', url_fallback='" + url_fallback + "'}";
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<TapActionApiObject> CREATOR = new Parcelable.Creator<TapActionApiObject>() {

      @Override
      public TapActionApiObject createFromParcel(Parcel source) {
        return new TapActionApiObject(source);
      }

      @Override
      public TapActionApiObject[] newArray(int size) {
        return new TapActionApiObject[size];
      }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.url);
      dest.writeString(this.url_fallback);
    }

    /**
     * Reads url and then url_fallback, the order writeToParcel uses. Either string may be null.
     */
    protected TapActionApiObject(Parcel in) {
      this.url = in.readString();
      this.url_fallback = in.readString();
    }
  }
}

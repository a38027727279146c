package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.sites_api.SiteApiObject;

public class FollowApiObject implements Parcelable {

	public static Parcelable.Creator<FollowApiObject> CREATOR = new Parcelable.Creator<FollowApiObject>() {
		public FollowApiObject createFromParcel(Parcel parcel) {
			return new FollowApiObject(parcel);
		}

		public FollowApiObject[] newArray(int size) {
			return new FollowApiObject[size];
		}
	};

	/**
	 * Id of the follow object
	 */
	private String _id;

	/**
	 * The current status of the follow relationship
	 *
	 */
	private boolean active;

	/**
	 * Inverse follow (the site follows back)
	 *
	 */
	private boolean inverse_active;

	/**
	 * Follower site id
	 *
	 */
	private int follower_id;

	/**
	 * Time of the last follow
	 *
	 */
	private String last_followed;

	/**
	 * Site of the follow item
	 */
	private SiteApiObject site;

    /**
     * Site id of the follow item
     */
    private int site_id;

	/**
	 *
	 * @param id _id of the object
	 * @param active follow status
	 * @param followerId follower site id
	 * @param lastFollowed time of the last follow
	 * @param siteApiObject site of the follow
     * @param site_id site id of the follow
     */
	public FollowApiObject(String id, boolean active, int followerId, String lastFollowed,
						   SiteApiObject siteApiObject, int site_id) {
		// inverse_active is not a parameter, so objects built here start with it false.
		this._id = id;
		this.active = active;
		this.follower_id = followerId;
		this.last_followed = lastFollowed;
		this.site = siteApiObject;
        this.site_id = site_id;
	}

	/**
	 * Reads the fields in the order written by writeToParcel.
	 * @param in
	 */
	FollowApiObject(Parcel in) {
		_id = in.readString();
		// Booleans travel as one byte each, and any nonzero byte reads as true.
		active = (in.readByte() != 0);
		inverse_active = (in.readByte() != 0);
		follower_id = in.readInt();
		last_followed = in.readString();
        // Read with SiteApiObject's class loader so its CREATOR resolves. A null site reads back
        // as null.
        site = in.readParcelable(SiteApiObject.class.getClassLoader());
        site_id = in.readInt();
	}

    public int getSiteId() {
        return site_id;
    }

	public SiteApiObject getSite() {
		return site;
	}

	public String getLastFollowed() {
		return last_followed;
	}

	public int getFollowerId() {
		return follower_id;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isInverseFollowing() {
		return inverse_active;
	}

    public void setIsInverseFollowing(boolean newInverseFollowing) {
        inverse_active = newInverseFollowing;
    }

	public String getId() {
		return _id;
	}

	/**
	 * Returns the same value as isActive. setIsFollowing writes this same active flag.
	 */
	public boolean getIsFollowing() {
		return active;
	}

    public void setIsFollowing(boolean following) {
        active = following;
    }

	public void writeToParcel(Parcel out, int flag) {
		out.writeString(_id);
		// Mirror of the Parcel constructor: id, active, inverse_active, follower_id,
		// last_followed, site, site_id. Change both together.
		out.writeByte((byte) (active ? 1 : 0));
		out.writeByte((byte) (inverse_active ? 1 : 0));
		out.writeInt(follower_id);
		out.writeString(last_followed);
        out.writeParcelable(site, 0);
        out.writeInt(site_id);
	}

	public int describeContents() {
		return 0;
	}

	public String toString() {
		return "FollowItem {" + "_id='" + _id + '\'' + ", active='" + active +
				'\'' + ", follower_id='" + follower_id + '\'' + ", last_followed='" + last_followed +
				'\'' + ", site='" + site + '\'' + ", site_id='" + site_id + '\'' + '}';
	}
}

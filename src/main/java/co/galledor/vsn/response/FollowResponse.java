package co.galledor.vsn.response;

public class FollowResponse extends ApiResponse {

	/**
	 * Whether the user is following
	 */
	boolean is_following;

	/**
	 * False when is_following was never set.
	 */
	public boolean isFollowing() {
		return is_following;
	}
}

/*
 * Follow-check response; getIsFollowing returns the is_following flag.
 */
package co.galledor.vsn.response;

public class CheckFollowResponse extends ApiResponse
{

    FollowApiObject follow;
    boolean is_following;

    public boolean getIsFollowing()
    {
        return is_following;
    }
}

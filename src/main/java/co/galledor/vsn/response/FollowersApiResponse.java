/*
 * Holds one page of follower relationships with page, size and total counters. The list starts
 * empty, so getFollowerList returns an empty list rather than null unless it is replaced.
 */
package co.galledor.vsn.response;

import java.util.ArrayList;
import java.util.List;

public class FollowersApiResponse extends ApiResponse {

	private List<FollowApiObject> followers = new ArrayList<FollowApiObject>();
	private int page;
	private int size;
	private int total;

	public List<FollowApiObject> getFollowerList() {
		return followers;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public int getTotal() {
		return total;
	}

	public String toString() {
		return "FollowersApiResponse {" + "follows='" + followers + '\'' + ", page='" + page +
			'\'' + ", size='" + size + '\'' + ", total='" + total +
			'\'' + '}';
	}
}

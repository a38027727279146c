/*
 * Holds one page of follow relationships with page, size and total counters and a has_followers
 * flag. The list starts empty, so getFollowsList returns an empty list rather than null unless the
 * list is replaced.
 */
package co.galledor.vsn.response;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Paged list of follow relationships
 *
 */
public class FollowApiResponse extends ApiResponse {

	private List<FollowApiObject> follows = new ArrayList<FollowApiObject>();
	private int page;
	private int size;
	private int total;
	private boolean has_followers;

	public List<FollowApiObject> getFollowsList() {
		return follows;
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

	public boolean hasFollowers() {
		return has_followers;
	}

	public String toString() {
		return "FollowListResponse {" + "follows='" + follows + '\'' + ", page='" + page +
				'\'' + ", size='" + size + '\'' + ", total='" + total + ", has_followers='" + has_followers + '\'' + '}';
	}
}

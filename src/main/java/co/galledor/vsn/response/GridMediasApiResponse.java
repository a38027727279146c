/*
 * Holds one page of media objects with page, size and total counters. The list starts empty, so
 * getMedias returns an empty list rather than null unless it is replaced.
 */
package co.galledor.vsn.response;

import java.util.ArrayList;
import java.util.List;

public class GridMediasApiResponse extends ApiResponse {

	private List<MediaApiObject> media = new ArrayList<MediaApiObject>();
	private int page;
	private int size;
	private int total;

	public List<MediaApiObject> getMedias() {
		return media;
	}

	public int getTotal() {
		return total;
	}

	public int getSize() {
		return size;
	}

	public int getPage() {
		return page;
	}

	public String toString() {
		return "GridMediasApiResponse {" + "medias='" + media + '\'' + ", " +
			"page='" + page + '\'' + ", size='" + size + '\'' + ", " +
			"total='" + total + '\'' + '}';
	}
}

package co.galledor.vsn.response;

/**
 * ApiResponse class related to media data
 *
 */
public class MediaApiResponse extends ApiResponse {

	/**
	 * Public and mutable; null when no media was set.
	 */
	public MediaApiObject media;
}

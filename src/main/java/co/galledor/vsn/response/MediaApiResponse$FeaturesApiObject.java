/*
 * Holds a media item's grid feature object and an integer grid status. The MediaApiResponse passed
 * to the constructor is kept in a final owner field.
 */
package co.galledor.vsn.response;

/**
 * Object related to features data.
 *
 */
public class MediaApiResponse$FeaturesApiObject {

        final MediaApiResponse owner;

        public MediaApiResponse$FeaturesApiObject(MediaApiResponse owner) {
            this.owner = owner;
        }

	/**
	 * media grid object.
	 */
	public MediaApiResponse$GridApiObject grid;

	/**
	 * grid status.
	 */
	public int grid_status;

	@Override
	public String toString() {
		return "FeaturesApiObject {"
				+ "grid='" + grid + "'"
				+ ", grid_status='" + grid_status + "'"
				+ '}';
	}
}

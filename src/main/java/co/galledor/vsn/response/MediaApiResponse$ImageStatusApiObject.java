package co.galledor.vsn.response;

/**
 * Object related to image status data.
 *
 */
public class MediaApiResponse$ImageStatusApiObject {

        /**
         * owner is fixed at construction and left out of toString. code and time are public and
         * mutable.
         */
        final MediaApiResponse owner;

        public MediaApiResponse$ImageStatusApiObject(MediaApiResponse owner) {
            this.owner = owner;
        }

	/**
	 * code that describes image status.
	 */
	public int code;

	/**
	 * time stamp of image status.
	 */
	public long time;

	@Override
	public String toString() {
		return "ImageStatusApiObject {"
				+ "code='" + code + "'"
				+ ", time='" + time + "'" + '}';
	}
}

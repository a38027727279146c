package co.galledor.vsn.response;

/**
 *Object related to media grid data.
 */
public class MediaApiResponse$GridApiObject {
        /**
         * owner is fixed at construction. The other fields are public and mutable, and toString
         * prints all of them except owner.
         */
        final MediaApiResponse owner;

        public MediaApiResponse$GridApiObject(MediaApiResponse owner) {
            this.owner = owner;
        }

	/**
	 * A boolean based on whether email was sent.
	 */
	public boolean email_sent;

	/**
	 * A boolean based on whether media will fanout.
	 */
	public boolean fanout;

	/**
	 * long describing the feature date in msecs.
	 */
	public long feature_date_ms;

	/**
	 * long describing the feature time.
	 */
	public long feature_time;

	/**
	 * An integer describing the ID of the featurer.
	 */
	public int featurer_id;

	/**
	 * A string describing the name of the feature.
	 */
	public String feature_name;

	@Override
	public String toString() {
		return "GridApiObject {"
				+ "email_sent='" + email_sent + "'"
				+ ", fanout='" + fanout + "'"
				+ ", feature_date_ms='" + feature_date_ms + "'"
				+ ", feature_time='" + feature_time
				+ ", featurer_id='" + featurer_id
				+ ", feature_name='" + feature_name + "'"
				+ '}';
	}
}

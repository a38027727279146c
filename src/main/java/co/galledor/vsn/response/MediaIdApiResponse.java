/*
 * Carries a single media id string, which is null when absent.
 */
package co.galledor.vsn.response;

public class MediaIdApiResponse extends ApiResponse {

    /**
     * Id of the media
     */
    private String media_id;

    public String getMediaId() {
        return media_id;
    }
}

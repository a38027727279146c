package co.galledor.vsn.response;

import java.util.List;

public class PublishToCollectionApiResponse extends ApiResponse {

    /**
     * Named after its JSON key: the ids of the medias that could not be published. Null when
     * every media was published.
     */
    private List<String> failed_media_ids;

    public List<String> getFailedMediaIds() {
        return failed_media_ids;
    }

    @Override
    public String toString() {
        return "PublishToCollectionApiResponse{" +
                "failed_media_ids=" + failed_media_ids +
                '}';
    }
}

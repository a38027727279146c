package co.galledor.vsn.response;

import java.util.List;

public class SuggestedUsersApiResponse extends ApiResponse {

    /**
     * Named after their JSON keys: the recommended users and the algorithm that chose them.
     */
    private List<SuggestedUserApiObject> suggestions;
    private String algorithm;

    public List<SuggestedUserApiObject> getSuggestedUsers() {
        return suggestions;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public String toString() {
        return "SuggestedUsersApiResponse{" +
                "suggestions=" + suggestions +
                ", algorithm='" + algorithm + '\'' +
                '}';
    }
}

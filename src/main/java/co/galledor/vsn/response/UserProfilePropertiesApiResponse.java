/*
 * Carries the reply to a profile-properties update: Gson fills the inherited error fields and the
 * public user object by JSON key, and toString prints the nested object through its own toString.
 */
package co.galledor.vsn.response;

public class UserProfilePropertiesApiResponse extends ApiResponse {

    public UserProfilePropertiesObject user;

    @Override
    public String toString() {
        return "UserProfilePropertiesApiResponse{" +
                "user=" + user +
                '}';
    }

    /**
     * The user's profile properties as stored on the server after the update.
     */
    public static class UserProfilePropertiesObject {
        /**
         * Named after their JSON keys; a key missing from the reply leaves its field null.
         */
        public String first_name;
        public String last_name;
        public String email;
        public String twitter;

        @Override
        public String toString() {
            return "UserProfilePropertiesObject{" +
                    "first_name='" + first_name + '\'' +
                    ", last_name='" + last_name + '\'' +
                    ", email='" + email + '\'' +
                    ", twitter='" + twitter + '\'' +
                    '}';
        }
    }
}

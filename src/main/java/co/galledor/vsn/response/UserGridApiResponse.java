package co.galledor.vsn.response;

/**
 * The reply of GET /2.0/medias for a user's grid: the same media page as {@link GridMediasApiResponse}.
 */
public class UserGridApiResponse extends GridMediasApiResponse {
}

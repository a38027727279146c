package co.galledor.vsn.response;

/**
 * The reply to an image upload; callers only look at whether it succeeded.
 */
public class UploadMediaApiResponse extends ApiResponse {
}

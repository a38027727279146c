package co.galledor.vsn;

/**
 * Common http status codes
 */
public class StatusCode
{
    /** HttpURLConnection.HTTP_UNAVAILABLE */
    public static final int SERVICE_UNAVAILABLE=503;

}

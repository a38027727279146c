package co.galledor.vsn.response;

/**
 * Status code and time of a media image.
 */
final class ImageStatusApiObject
{
    public int code;
    public long time;

    @Override
    public final String toString()
    {
        // The printed label is MediaImageStatusApiObject, not this class's own name.
        return "MediaImageStatusApiObject {" +
                "code='" + code +
                "', time='" + time + "}";
    }
}

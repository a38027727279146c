package co.galledor.vsn.response;

import android.text.TextUtils;

/**
 * Base of every API response. Gson fills the fields by name; an error body carries errorType,
 * description and message, and VsnError adds the HTTP status code.
 */
public class ApiResponse
{
    private String errorType;
    private String description;
    private String message;
    private int httpStatusCode;

    public String getErrorType()
    {
        return errorType;
    }

    public String getDescription()
    {
        return description;
    }

    public String getMessage()
    {
        return message;
    }

    public int getHttpStatusCode()
    {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode)
    {
        this.httpStatusCode = httpStatusCode;
    }

    public boolean hasErrorMessage()
    {
        return !TextUtils.isEmpty(message);
    }

    @Override
    public String toString()
    {
        return "ApiResponse{" +
                "errorType='" + errorType + '\'' +
                ", description='" + description + '\'' +
                ", message='" + message + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                '}';
    }
}

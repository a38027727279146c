package co.galledor.vsn.response;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galledor.logging.C;

import java.io.IOException;

public class ApiResponseTypeAdapter extends TypeAdapter<ApiResponse>
{
    private static final String TAG = ApiResponseTypeAdapter.class.getSimpleName();

    /**
     * A plain Gson has no adapter for ApiResponse registered, so delegating to it does not loop
     * back into this read or write.
     */
    private Gson gson;

    public ApiResponseTypeAdapter()
    {
        gson = new Gson();
    }

    @Override
    public void write(JsonWriter out, ApiResponse value)
    {
        gson.toJson(value, ApiResponse.class, out);
    }

    @Override
    public ApiResponse read(JsonReader in)
    {
        ApiResponse apiResponse = new ApiResponse();

        try
        {
            // An empty array is read as an empty response
            if(in.peek() == JsonToken.BEGIN_ARRAY)
            {
                // The elements are skipped, so any array is read as an empty response.
                in.beginArray();
                while (in.hasNext())
                {
                    in.skipValue();
                }
                in.endArray();
            }
            else
            {
                apiResponse = gson.fromJson(in, ApiResponse.class);
            }
        }
        catch(IOException ex)
        {
            // On a read failure the error is logged and rethrown unchecked, so the caller
            // does not receive an empty response.
            C.exe(TAG, "Unexpected error from API", ex);
            throw new JsonIOException(ex);
        }
        return apiResponse;
    }
}

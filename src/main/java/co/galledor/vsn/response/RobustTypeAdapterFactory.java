package co.galledor.vsn.response;

import com.galledor.logging.C;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient parsing for every type: a value that does not fit its field's type (for example an
 * empty array where an object is expected) is read as null instead of failing the whole response.
 */
public class RobustTypeAdapterFactory implements TypeAdapterFactory
{
    private static final String TAG = RobustTypeAdapterFactory.class.getSimpleName();

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type)
    {
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>()
        {
            @Override
            public void write(JsonWriter out, T value) throws IOException
            {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException
            {
                // The value is read whole first, so a bad value is skipped without leaving the
                // reader in the middle of it.
                JsonElement element = elementAdapter.read(in);
                try
                {
                    return delegate.fromJsonTree(element);
                }
                catch (JsonParseException | IllegalStateException | NumberFormatException e)
                {
                    C.e(TAG, "Could not read " + type + " from " + element + ": " + e.getMessage());
                    return null;
                }
            }
        };
    }
}

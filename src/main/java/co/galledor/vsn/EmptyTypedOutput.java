package co.galledor.vsn;

import java.io.OutputStream;

import retrofit.mime.TypedOutput;

/**
 * A {@link TypedOutput} with no content and a JSON mime type.
 */
final class EmptyTypedOutput implements TypedOutput {
    /**
     * Shared single instance; it holds no state, so reuse needs no copying.
     */
    static final TypedOutput EMPTY = new EmptyTypedOutput();

    private EmptyTypedOutput() {
    }

    @Override
    public final String fileName() {
        return null;
    }

    @Override
    public final String mimeType() {
        return "application/json";
    }

    @Override
    public final long length() {
        // Matches writeTo, which writes nothing.
        return 0; // Empty
    }

    @Override
    public final void writeTo(OutputStream out) {
    }
}

/*
 * Inflates zlib data entirely in memory by writing every input byte through an
 * InflaterOutputStream into a growing byte buffer, then returns that buffer's contents.
 */
package com.galledor.vsc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.InflaterOutputStream;

/**
 * zlib (Deflater/Inflater default format) helpers.
 */
public class Compressor {

    /**
     * null gives null. Input must be zlib-wrapped deflate data.
     */
    public static byte[] decompress(byte[] compressed) throws IOException {
        if (compressed == null) {
            return null;
        }
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        final OutputStream unzipStream = new InflaterOutputStream(outputStream);
        try {
            unzipStream.write(compressed);
        } finally {
            // Closing flushes the inflater's last output into outputStream, so toByteArray must
            // come after it; on corrupt data write throws a ZipException, an IOException, and the
            // stream is still closed.
            unzipStream.close();
        }
        return outputStream.toByteArray();
    }
}

/*
 * Reads and writes whole files as byte arrays and converts bytes to and from zlib-format deflate
 * data with java.util.zip. main runs a decompress-then-recompress round trip on a file. A null
 * input to compress or decompress returns null.
 */
package com.galledor.cam.utility;

import com.galledor.logging.C;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

import org.apache.commons.io.IOUtils;

public class Compressor {
    private final static String logTag = Compressor.class.getSimpleName();

    /**
     * The entire file is loaded into memory. The stream is closed in finally even if reading
     * throws.
     */
    public static byte[] readFile(String path) throws IOException {
        InputStream fis = new FileInputStream(new File(path));
        byte[] b;
        try {
            b = IOUtils.toByteArray(fis);
        } finally {
            fis.close();
        }
        return b;
    }

    public static void writeFile(String path, byte[] bytes) throws IOException {
        OutputStream fos = new FileOutputStream(new File(path));
        try {
            fos.write(bytes);
        } finally {
            fos.close();
        }
    }

    /**
     * The Inflater is supplied explicitly, so closing the stream does not free it. end() in
     * finally releases its native memory on every path.
     */
    public static byte[] decompress(byte[] compressed) throws IOException {
        if (compressed == null) {
            return null;
        } else {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Inflater inflater = new Inflater();
            OutputStream unzipStream = new InflaterOutputStream(outputStream, inflater);
            byte[] b;
            try {
                unzipStream.write(compressed);
                b = outputStream.toByteArray();
                outputStream.close();
                unzipStream.close();
            } finally {
                inflater.end();
            }
            return b;
        }
    }

    public static byte[] compress(byte[] uncompressed) throws IOException {
        if (uncompressed == null) {
            return null;
        } else {
            // This is only the buffer's starting capacity, and it grows as needed. For example,
            // 4000 input bytes give 1000, and empty input gives 0.
            int guessCompressedLen = uncompressed.length / 4;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(guessCompressedLen);
            Deflater deflater = new Deflater();
            OutputStream zipStream = new DeflaterOutputStream(outputStream, deflater);
            try {
                zipStream.write(uncompressed);
                // Closing finishes the deflater so all compressed data reaches the buffer
                zipStream.close();
            } finally {
                // Same reason as in decompress: a supplied Deflater is not ended by closing the
                // stream.
                deflater.end();
            }
            byte[] b = outputStream.toByteArray();
            outputStream.close();
            return b;
        }
    }

    /**
     * The default input name is x4.compressed. It writes .recompressed and .decompressed copies
     * next to the input, then separately round-trips x4.compressed into x4.compressed.again. Any
     * exception is logged and not rethrown.
     */
    public static void main(String[] args) {
        try {
            String filename = "x4.compressed";
            if (args.length > 0) {
                filename = args[0];
            }

            byte[] x4bytes = readFile(filename);

            byte[] x4decompressed = decompress(x4bytes);

            byte[] x4recompressed = compress(x4decompressed);

            writeFile(filename + ".recompressed", x4recompressed);

            writeFile(filename + ".decompressed", x4decompressed);

            // NOTE this won't work without an x4.compressed file
            byte[] x4compressedBytes = compress(decompress(readFile("x4.compressed")));
            writeFile("x4.compressed.again", x4compressedBytes);

        } catch (Exception e) {
            C.exe(logTag, "Exception compressing/decompressing Xrays.", e);
        }
    }
}

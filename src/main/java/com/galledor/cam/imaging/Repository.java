package com.galledor.cam.imaging;

import com.galledor.logging.C;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Objects stored one file each under root (a subdirectory of the given root), converted to and
 * from bytes by the subclass. deviceId is the salt the subclasses decrypt with.
 */
abstract class Repository {
    private static final String TAG = Repository.class.getSimpleName();

    final File root;
    final String deviceId;

    Repository(final File root, final String subdirectory, final boolean create, final String salt) {
        this.root = subdirectory.isEmpty() ? root : new File(root, subdirectory);
        this.deviceId = salt;
        if (create && !this.root.isDirectory() && !this.root.mkdirs()) {
            C.e(TAG, "Can not create the directory " + this.root);
        }
    }

    /**
     * The object stored under id, or null when there is none or it can not be read.
     */
    public Object get(final String id, final Object data) {
        final File file = new File(root, id);
        if (!file.isFile()) {
            return null;
        }
        try {
            return from(id, FileUtils.readFileToByteArray(file), data);
        } catch (IOException | ClassNotFoundException e) {
            C.exe(TAG, "Can not read " + file, e);
            return null;
        }
    }

    /**
     * Stores the object under id; false when it could not be turned into bytes.
     */
    public boolean set(final String id, final Object data, final Object data2) throws IOException {
        final byte[] bytes = to(data, data2);
        if (bytes == null) {
            return false;
        }
        FileUtils.writeByteArrayToFile(new File(root, id), bytes);
        return true;
    }

    protected abstract Object from(String id, byte[] data, Object data2) throws IOException, ClassNotFoundException;

    protected abstract byte[] to(Object data, Object data2) throws IOException;
}

/*
 * Stores effect definitions as encrypted, Java-serialized data under "<name>.def" ids through the
 * Repository base class, whose from and to hooks here turn bytes into definitions and back. A
 * static LRU cache of up to 120 definitions, keyed by those ".def" names, sits in front of the
 * store. saveDefinition writes through that cache and getDefinition reads from it first.
 * loadDefinitions scans the root directory for ".def" files, using cached entries where present
 * and decoding the rest.
 */
package com.galledor.cam.imaging;

import android.util.LruCache;

import com.galledor.logging.C;
import com.galledor.cam.billing.Crypto;
import com.galledor.cam.effects.EffectDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

class EffectDefinitionRepository extends Repository {
    private static final String TAG = EffectDefinitionRepository.class.getSimpleName();
    /**
     * Static, so the 120-entry limit counts across every repository instance; the least recently
     * used definition is dropped first.
     */
    private static final LruCache<String, EffectDefinition> definitionCache = new LruCache<String, EffectDefinition>(
            120);

    public EffectDefinitionRepository(final File root, final String salt) {
        super(root, "xrays", true, salt);
    }

    /**
     * Decrypts the stored bytes, then reads back the single object serialize wrote; the finally
     * block closes the stream on success and on failure.
     */
    private EffectDefinition deserialize(final byte[] data) throws IOException, ClassNotFoundException {
        final byte[] decrypt = Crypto.decrypt(deviceId, data, Crypto.KEY, Crypto.KEY);
        ObjectInputStream objectInputStream = null;
        try {
            final ByteArrayInputStream bis = new ByteArrayInputStream(decrypt);
            objectInputStream = new ObjectInputStream(bis);
            final EffectDefinition definition = (EffectDefinition) objectInputStream.readObject();
            return definition;
        } finally {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
    }

    /**
     * Writes the definition with Java serialization and encrypts the resulting bytes, so
     * EffectDefinition must stay serializable and readable from files already written.
     */
    private byte[] serialize(final EffectDefinition definition) throws IOException {
        new File(root, definition.key + ".def");
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(bos);
            objectOutputStream.writeObject(definition);
            return Crypto.encrypt(bos.toByteArray(), Crypto.KEY, Crypto.KEY);
        } finally {
            if (objectOutputStream != null) {
                objectOutputStream.close();
            }
        }
    }

    /**
     * The cache is keyed by the ".def" name, so "a" and "a.def" share an entry. On a miss the
     * repository is asked with the ".def" name, and that result is not cached.
     */
    public final EffectDefinition getDefinition(final String name) {
        final String definitionFileName = toDefinitionFileName(name);
        EffectDefinition definition = definitionCache.get(definitionFileName);
        if (definition == null) {
            definition = (EffectDefinition) super.get(definitionFileName, null);
        }
        return definition;
    }

    /**
     * "mono" becomes "mono.def", while "mono.def" is kept as it is.
     */
    private static String toDefinitionFileName(final String name) {
        return name.endsWith(".def") ? name
                : name + ".def";
    }

    public final boolean saveDefinition(final String name, final EffectDefinition definition) throws IOException {
        final String definitionFileName = toDefinitionFileName(name);
        // The cache is updated before the write, so it holds the new definition even when
        // super.set fails or throws.
        definitionCache.put(definitionFileName, definition);
        return super.set(definitionFileName, definition, null);
    }

    public final List<EffectDefinition> loadDefinitions() {
        // Only entries of root whose names end in ".def" are read; a null listing, as for a
        // missing root, gives an empty list.
        final File[] files = root.listFiles(new DefinitionFileFilter());
        final List<EffectDefinition> result = new ArrayList<EffectDefinition>();
        if (files != null) {
            for (final File definitionFile : files) {
                // Cache keys are ".def" file names, matching toDefinitionFileName, so saved
                // definitions are found here without reading the file.
                final EffectDefinition definition = definitionCache.get(definitionFile.getName());
                if (definition != null) {
                    result.add(definition);
                } else if (definitionFile.exists() && definitionFile.isFile() && definitionFile.length() > 10) {
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(definitionFile);
                        final byte[] bytes = IOUtils.toByteArray(inputStream);
                        definitionFile.getName();
                        final EffectDefinition newDef = deserialize(bytes);
                        result.add(newDef);
                        definitionCache.put(definitionFile.getName(), newDef);
                    } catch (final IOException e) {
                        // A file that cannot be read or decoded is left out of the result, and the
                        // scan goes on with the next file.
                        C.exe(TAG, "Can not read the EffectDefiniton file:" + definitionFile, e);
                    } catch (ClassNotFoundException e) {
                        C.exe(TAG, "Can not read the EffectDefiniton file:" + definitionFile, e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (final IOException e1) {
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Repository hook that turns stored bytes into a definition; only the bytes are used.
     */
    @Override
    protected Object from(final String id, final byte[] data, final Object object) throws IOException, ClassNotFoundException {
        final EffectDefinition definition = deserialize(data);
        return definition;
    }

    @Override
    protected byte[] to(final Object data, final Object object) throws IOException {
        // The reverse hook; data must be an EffectDefinition.
        return serialize((EffectDefinition) data);
    }
}

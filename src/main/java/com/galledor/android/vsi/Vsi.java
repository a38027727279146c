package com.galledor.android.vsi;

import android.os.Build;

import com.galledor.android.decidee.Decidee;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsi.processors.VsiDefaultCropStraightenProcessor;
import com.galledor.android.vsi.processors.VsiJniCropStraightenProcessor;

import java.util.HashSet;
import java.util.Set;

/**
 * Container class for a set of {@link ImageProcessor} components.
 * <p/>
 * The input-output media types for a set of component types must not clash.
 * <p/>
 * Internally {@link Vsi} stores a set of {@link ImageProcessor}s. When {@link Vsi#process(MediaEdit)} is called, it
 * iterates these {@link ImageProcessor} components to find an instance that matches both the input
 * media type and the output media type. If one is found, this method offloads the processing responsibility and
 * returns the result as a media object of type {@code O} specified by the input {@code mediaEdit}, otherwise returns
 * {@code null}.
 */
public class Vsi {
    /**
     * Holds exactly one crop/straighten processor, chosen in the constructor. HashSet has no
     * iteration order, so processors sharing a class pair would be picked arbitrarily.
     */
    private final Set<ImageProcessor> processors;

    public Vsi(Decidee<DeciderFlag> decidee) {
        processors = new HashSet<ImageProcessor>();
        // The JNI processor is used only when the decider flag is on and SDK_INT is above 14. In
        // every other case the default processor is used.
        if (!decidee.isEnabled(DeciderFlag.VSI_JNI_CROP_STRAIGHTEN) || Build.VERSION.SDK_INT <= 14) {
            processors.add(new VsiDefaultCropStraightenProcessor());
        } else {
            processors.add(new VsiJniCropStraightenProcessor());
        }
    }

    /**
     * Process {@code mediaEdit}. Iterates internal set of {@link ImageProcessor}s for an instance that satisfies
     * the input and output class types for {@code mediaEdit}. If one is found, this method offloads the processing
     * responsibility and returns the result as a media object of type {@code O} specified by the input {@code
     * mediaEdit}, otherwise returns {@code null}.
     *
     * @param mediaEdit the edit data
     * @param <I>       The input image media type
     * @param <O>       The output image media type
     * @return the output media image
     * @throws NullPointerException if {@code mediaEdit} is {@code null}
     */
    public <I, O> O process(final MediaEdit<I, O> mediaEdit) {
        // A null mediaEdit throws before any processor is consulted.
        if (Util.isNull(mediaEdit)) {
            throw new NullPointerException();
        }

        final Class<I> inputClass = mediaEdit.getInputClass();
        final Class<O> outputClass = mediaEdit.getOutputClass();
        for (final ImageProcessor imageProcessor : processors) {
            // Requires exact class equality on both sides, and the first match does the work.
            if (imageProcessor.getInputClass().equals(inputClass)
                    && imageProcessor.getOutputClass().equals(outputClass)) {
                // This is an unchecked cast. A processor that returns another type fails with
                // ClassCastException where the caller uses the result.
                return (O) imageProcessor.process(mediaEdit);
            }
        }
        // When no processor handles the class pair, the result is null rather than an exception.
        return null;
    }

    @Override
    public String toString() {
        return "Vsi{" +
                "imageProcessors=" + processors +
                '}';
    }
}

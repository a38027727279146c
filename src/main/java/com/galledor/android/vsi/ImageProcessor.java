package com.galledor.android.vsi;

/**
 * The base class for {@link ImageProcessor} implementations to extend.
 *
 * @param <I> The input image media type
 * @param <O> The output image media type
 */
public abstract class ImageProcessor<I, O> {
    /**
     * Vsi matches these with equals. A processor therefore serves only the exact input and output
     * classes, not their subclasses.
     */
    private final Class<I> inputClass;
    private final Class<O> outputClass;

    /**
     * Construct an instance with specified input and output media class types to define what {@link MediaEdit}
     * instance types it can process
     *
     * @param inputClass media input type
     * @param outputClass media output type
     */
    public ImageProcessor(final Class<I> inputClass, final Class<O> outputClass) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
    }

    /**
     * generate image by applying {@code edits} to {@code input}
     *
     * @param mediaEdit input and edits
     * @return the resulting image
     */
    public abstract O process(MediaEdit<I, O> mediaEdit);

    @Override
    public String toString() {
        return "ImageProcessor{class=" + getClass() + ", inputClass=" + inputClass + ", outputClass="
                + outputClass + '}';
    }

    public Class<I> getInputClass() {
        return inputClass;
    }

    public Class<O> getOutputClass() {
        return outputClass;
    }
}

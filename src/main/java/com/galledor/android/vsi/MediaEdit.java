package com.galledor.android.vsi;

/**
 * Holds all the required info to generate a processed output media instance from an input media instance and
 * {@link Edits}
 *
 * @param <I> The input image media type
 * @param <O> The output image media type
 */
public abstract class MediaEdit<I, O> {
    private final Class<I> inputClass;
    private final Class<O> outputClass;
    /**
     * Generic input media reference to be edited
     */
    private I input;
    /**
     * Defines the set of edits to apply on {@code input}
     */
    private final Edits edits;

    /**
     * Construct an instance that defines a generic input media source to process based on the {@code edits} ruleset
     *
     * @param input input media reference
     * @param edits set of edits to apply on the {@code input} media
     */
    public MediaEdit(final Class<I> inputClass, final Class<O> outputClass,
                     final I input, final Edits edits) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
        this.input = input;
        this.edits = edits;
    }

    public Class<I> getInputClass() {
        return inputClass;
    }

    public Class<O> getOutputClass() {
        return outputClass;
    }

    public Edits getEdits() {
        return edits;
    }

    public I getInput() {
        return input;
    }
}

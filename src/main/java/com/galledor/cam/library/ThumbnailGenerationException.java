package com.galledor.cam.library;

/**
 * Holds the generator that threw, keeping it reachable for as long as the exception is held.
 */
public class ThumbnailGenerationException extends Exception {

    final ThumbnailGenerator generator;

    public ThumbnailGenerationException(ThumbnailGenerator generator, String detailMessage) {
        super(detailMessage);
        this.generator = generator;
    }

    public ThumbnailGenerationException(ThumbnailGenerator generator, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.generator = generator;
    }

}

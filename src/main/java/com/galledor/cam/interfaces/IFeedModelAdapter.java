package com.galledor.cam.interfaces;

import java.util.List;

/**
 * An adapter of feed models that its presenter fills page by page.
 */
public interface IFeedModelAdapter {
    void addFeedModels(List feedModels);

    void clearFeedModels();

    int size();
}

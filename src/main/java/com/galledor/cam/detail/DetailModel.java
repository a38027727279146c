/*
 * Reports a detail screen's total media count and its start index.
 */
package com.galledor.cam.detail;

public interface DetailModel {

    int getTotalMediaCount();

    int getStartIndex();
}

/*
 * Lists the outcomes a processing run can end with, including each kind of failure.
 */
package com.galledor.cam.effects;

public enum ProcessingState {
    Error,
    Canceled,
    Complete,
    OutOfMemory,
    NotEnoughSpace
};

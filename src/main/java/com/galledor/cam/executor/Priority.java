package com.galledor.cam.executor;

public enum Priority {

    // the priority values intended to be passed to {@link Thread#setPriority(int)}-like threading methods
    HIGH(10),
    REGULAR(5),
    LOW(1);

    /**
     * Values are averaged in Action.getThreadPriority, so HIGH with LOW gives 5.
     */
    int value;

    Priority(int value) {
        this.value = value;
    }

    public static Priority getDefault() {
        return LOW;
    }
}

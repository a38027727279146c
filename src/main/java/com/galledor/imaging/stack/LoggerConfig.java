/*
 * Holds a single compile-time constant logging switch, set to true.
 */
package com.galledor.imaging.stack;

public class LoggerConfig {

    public static final boolean ON = true;

}

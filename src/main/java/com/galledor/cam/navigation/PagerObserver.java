/*
 * Declares an empty package-private interface with no methods.
 */
package com.galledor.cam.navigation;

interface PagerObserver {}

/*
 * An empty class with only a package-private no-argument constructor and no state.
 */
package com.galledor.cam.grid.follow.followlist;

final class EmptyHolder {
    EmptyHolder() {
    }
}

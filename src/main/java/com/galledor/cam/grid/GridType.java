package com.galledor.cam.grid;

/**
 * Three grid kinds; their ordinals follow declaration order, starting with USER_GRID at 0.
 */
enum GridType {

    USER_GRID, FOLLOWS, COLLECTIONS;

}

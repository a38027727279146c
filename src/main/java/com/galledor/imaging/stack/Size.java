/*
 * Holds a width and height used as a value key. equals and hashCode read only these two fields, so
 * two sizes with equal fields hash alike and find each other in a hash map or set.
 */
package com.galledor.imaging.stack;

/**
 * Immutable width and height pair, compared by value.
 */
final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        // Prints with spaces inside the brackets, e.g. ( 640, 480 ).
        return "( " + width + ", " + height + " )";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Size that = (Size) obj;

        if (width != that.width) {
            return false;
        }
        return height == that.height;
    }

    @Override
    public final int hashCode() {
        // Combines both fields, e.g. (2, 3) gives 65.
        return 31 * width + height;
    }
}

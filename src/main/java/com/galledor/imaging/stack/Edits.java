/*
 * Holds one set of image edits: vertical and horizontal perspective, straighten and orientation.
 * Constructors and setters check the first three against StackUtil's inclusive ranges. The getters
 * return the values the renderer hands to native code, and two of them convert the stored value on
 * the way out.
 */
package com.galledor.imaging.stack;

public class Edits {
    private float verticalPerspective;
    private float horizontalPerspective;
    private float straighten;
    private float orientation;

    public Edits(float verticalPerspective,
                 float horizontalPerspective,
                 float straighten) {
        StackUtil.checkParams(verticalPerspective, horizontalPerspective,
                              straighten);
        this.verticalPerspective = verticalPerspective;
        this.horizontalPerspective = horizontalPerspective;
        this.straighten = straighten;

        // Orientation has no range check, here or in setOrientation; the three-argument form
        // starts unrotated.
        this.orientation = 0;
    }

    public Edits(float verticalPerspective,
                 float horizontalPerspective,
                 float straighten,
                 float orientation) {
        StackUtil.checkParams(verticalPerspective, horizontalPerspective,
                              straighten);
        this.verticalPerspective = verticalPerspective;
        this.horizontalPerspective = horizontalPerspective;
        this.straighten = straighten;
        this.orientation = orientation;
    }

    /**
     * Copies fields without rechecking, since the first three passed the same checks when the
     * source was built or set.
     */
    public Edits(Edits e) {
        verticalPerspective = e.verticalPerspective;
        horizontalPerspective = e.horizontalPerspective;
        straighten = e.straighten;

        orientation = e.orientation;
    }

    public void setVerticalPerspective(float param) {
        StackUtil.checkVerticalPerspective(param);
        verticalPerspective = param;
    }

    public void setHorizontalPerspective(float param) {
        StackUtil.checkHorizontalPerspective(param);
        horizontalPerspective = param;
    }

    public void setStraighten(float param) {
        StackUtil.checkStraighten(param);
        straighten = param;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public float getVerticalPerspective() {
        return verticalPerspective;
    }

    public float getHorizontalPerspective() {
        return horizontalPerspective;
    }

    /**
     * The stored sign is flipped on the way out: a stored straighten of 5 reaches the renderer as
     * -5.
     */
    public float getStraighten() {
        return -1 * straighten;
    }

    /**
     * Orientation is stored in quarter turns and returned as degrees with the sign flipped: 1
     * gives -90, 3 gives -270.
     */
    public float getOrientation() {
        return -90.0f * orientation;
    }

    @Override
    public String toString() {
        // Prints the stored values, not the converted ones the getters return.
        return "verticalPerspective=" + verticalPerspective + ", " +
                "horizontalPerspective=" + horizontalPerspective + ", " +
                "straighten=" + straighten + ", " +
                "orientation=" + orientation;
    }
}

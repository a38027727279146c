package com.galledor.android.vsi;

import android.support.annotation.NonNull;

/**
 * Immutable class for xray edits. Encapsulates an edit based on its {@code name}, {@code value} and
 * {@code weight} which is used for determining its position in the <i>master edit list</i>
 */
public class XrayEdit implements Comparable<XrayEdit> {
    /**
     * The string name of the xray edit
     */
    public final String name;
    /**
     * The input value for the specific edit
     */
    public final int value;
    /**
     * Indicates the <i>weight</i> of this edit and subsequently is the integer value used for sorting the
     * <i>master edit list</i>
     */
    public final int weight;

    public XrayEdit(String name, int value, int weight) {
        this.name = name;
        this.value = value;
        this.weight = weight;
    }

    @Override
    public int compareTo(@NonNull final XrayEdit another) {
        // Compares by weight only. Edits with equal weight but different names compare as 0 even
        // though equals is false, and a stable sort keeps their insertion order.
        return weight > another.weight ? 1 : (weight < another.weight ? -1 : 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final XrayEdit xrayEdit = (XrayEdit) o;
        // name must be non-null, because equals and hashCode call methods on it.
        return value == xrayEdit.value && weight == xrayEdit.weight && name.equals(xrayEdit.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + value;
        result = 31 * result + weight;
        return result;
    }
}

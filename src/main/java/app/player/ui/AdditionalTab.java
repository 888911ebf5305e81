/*
 * Tab destination identified by a numeric index. It passes the superclass kind 1 and a label built
 * from "AdditionalTab" plus the index. Equality, hashing and the string form all depend only on
 * the index.
 */
package app.player.ui;

import app.navigation.TabDestination;

public final class AdditionalTab extends TabDestination {
    public final int index;

    public AdditionalTab(int index) {
        // Example: index 3 gives the label "AdditionalTab3".
        super(1, "AdditionalTab" + index);
        this.index = index;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AdditionalTab)) {
            return false;
        }
        AdditionalTab additionalTab = (AdditionalTab) object;
        // Superclass state is ignored, so two tabs with the same index are equal, which matches
        // hashCode below.
        return this.index == additionalTab.index;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.index);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdditionalTab(index=");
        sb.append(this.index);
        sb.append(')');
        return sb.toString();
    }
}

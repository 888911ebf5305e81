/*
 * UI element holding a list of consent category entries; its equality, hash and text all come from
 * that list.
 */
package app.consent3;

import java.util.ArrayList;

public final class UiConsentCategories extends ConsentUiElement {
    public final ArrayList entries;

    /**
     * The list is kept as passed, so changes made through the caller's reference alter equals and
     * hashCode.
     */
    public UiConsentCategories(ArrayList arrayList) {
        this.entries = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UiConsentCategories) && this.entries.equals(((UiConsentCategories) obj).entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return "UiConsentCategories(entries=" + this.entries + ")";
    }
}

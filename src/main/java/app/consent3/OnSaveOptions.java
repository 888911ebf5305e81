/*
 * Consent action with no data, used as a singleton: any OnSaveOptions equals any other, and all
 * share one fixed hash code and the same printed name.
 */
package app.consent3;

public final class OnSaveOptions extends ConsentAction {
    public static final OnSaveOptions INSTANCE = new OnSaveOptions();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof OnSaveOptions);
    }

    @Override
    public final int hashCode() {
        return 1079286290;
    }

    @Override
    public final String toString() {
        return "OnSaveOptions";
    }
}

/*
 * Holds one shared Defaults instance, built when the class is first loaded.
 */
package app.util2;

import common.Defaults;

public abstract class Shared {
    public static final Defaults shared = new Defaults();
}

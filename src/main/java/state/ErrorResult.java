/*
 * One-argument lambda whose constructor takes an object it does not store.
 */
package state;

import kotlin.jvm.internal.Lambda;

public final class ErrorResult extends Lambda {
    public ErrorResult(Object obj) {
        super(1);
    }
}

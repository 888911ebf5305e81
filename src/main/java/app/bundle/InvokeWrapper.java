/*
 * Wraps a no-argument function and, on invoke, calls it once and adapts its result according to
 * the kind fixed at construction. Kind 0 passes the delegate's result through but turns an
 * SSLPeerUnverifiedException into an empty list. Kind 8 clamps a numeric result into the range 0
 * to 1. Kinds 5 to 7 return true, and every other kind, including unknown values, returns Unit.
 * Kind and delegate are final, so one instance always behaves the same way.
 */
package app.bundle;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
    /**
     * Selects the branch of invoke; any value outside 0 to 16 falls to the default, which calls
     * the delegate and returns Unit.
     */
    public final int kind;
    public final Function0 delegate;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Object result;
                try {
                    // lets javac accept catching the checked exception below
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    result = this.delegate.invoke();
                } catch (SSLPeerUnverifiedException error) {
                    // Only this exception is absorbed; any other exception from the delegate
                    // propagates to the caller unchanged.
                    result = EmptyList.INSTANCE;
                }
                return result;
            }
            case 1: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.delegate.invoke();
                // The delegate's own result is discarded and a boxed true is returned instead.
                return true;
            }
            case 6: {
                this.delegate.invoke();
                return true;
            }
            case 7: {
                this.delegate.invoke();
                return true;
            }
            case 8: {
                // Throws ClassCastException if the delegate returns something other than a Number.
                float value = ((Number) this.delegate.invoke()).floatValue();
                if (value < 0.0f) {
                    value = 0.0f;
                }
                // Yields 1 above one, 0 at exactly one and -1 otherwise. Only a positive result
                // replaces the value, so 1.7 returns 1.0, while 1.0 and 0.4 return themselves, and
                // -0.3 was already raised to 0.0. NaN fails every comparison and is returned
                // unchanged.
                float result = (value > 1.0f ? 1 : (value == 1.0f ? 0 : -1));
                if (result > 0) {
                    return Float.valueOf(1.0f);
                }
                return Float.valueOf(value);
            }
            case 9: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.delegate.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    public InvokeWrapper(int kind, Function0 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}

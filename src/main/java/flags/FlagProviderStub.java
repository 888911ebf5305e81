/*
 * Converts an IBinder into a FlagProvider, reusing a local implementation when one exists.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

import binders.BinderStub;

public abstract class FlagProviderStub extends BinderStub implements FlagProvider {
    public static FlagProvider asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // A local interface registered under this descriptor is returned directly. Any other
        // binder is wrapped in a FlagProviderProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider) queryLocalInterface;
        }
        return new FlagProviderProxy(iBinder);
    }
}

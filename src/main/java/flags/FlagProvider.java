/*
 * Binder interface for reading named flags as boolean, int, long or string values. Each read takes
 * a fallback default and an int source, and init passes in a wrapped object.
 */
package flags;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int source);

    int getIntFlagValue(String name, int defaultValue, int source);

    long getLongFlagValue(String name, long defaultValue, int source);

    String getStringFlagValue(String name, String defaultValue, int source);

    void init(IObjectWrapper wrapper);
}

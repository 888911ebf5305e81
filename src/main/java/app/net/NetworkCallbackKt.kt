/*
 * Exposes registerDefaultNetworkCallback as a ConnectivityManager extension, marked as needing API
 * 24, so callers must check the version.
 */
package app.net

import android.net.ConnectivityManager
import androidx.annotation.RequiresApi

@RequiresApi(24)
fun ConnectivityManager.registerDefaultNetworkCallbackCompat(
    networkCallback: ConnectivityManager.NetworkCallback
) = registerDefaultNetworkCallback(networkCallback)

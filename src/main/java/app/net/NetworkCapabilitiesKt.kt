/*
 * Extension wrappers pass capability lookups and callback unregistration straight to the
 * ConnectivityManager and NetworkCapabilities calls, adding no version checks or handling of their
 * own.
 */
package app.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilitiesCompat(network: Network?) = getNetworkCapabilities(network)

fun NetworkCapabilities.hasCapabilityCompat(
    capability: Int
) = hasCapability(capability)

fun ConnectivityManager.unregisterNetworkCallbackCompat(
    networkCallback: ConnectivityManager.NetworkCallback
) = unregisterNetworkCallback(networkCallback)

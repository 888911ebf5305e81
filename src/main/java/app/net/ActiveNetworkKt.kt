/*
 * Exposes getActiveNetwork as a ConnectivityManager extension, marked as needing API 23.
 */
package app.net

import android.net.ConnectivityManager
import androidx.annotation.RequiresApi

@RequiresApi(23)
fun ConnectivityManager.getActiveNetworkCompat() = getActiveNetwork()

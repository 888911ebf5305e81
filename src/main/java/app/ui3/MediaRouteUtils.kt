package app.ui3

import android.content.IntentFilter
import android.media.MediaRoute2Info
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import viewmodels.SpaceItem

internal abstract class MediaRouteUtils {
    abstract fun onRouteListChanged(routeIds: ArrayList<String>)

    companion object {
        // Header names are folded to lower case, so headers differing only in case merge into one
        // entry with all their values. A request with no body (m.x null, or i0() returning null)
        // gets a null body.
        fun toRequestParams(m: Dc.M_2): A5.v_2 {
            val method = m.u
            // Header names are lower-cased and their values grouped per name
            val headerPairs = m.w
                .groupBy({ it.r.lowercase() }, { it.s })
            val headers = A5.t_2(pa.z_2.w(headerPairs))

            val body = m.x?.i0()?.let { bytes ->
                A5.w_2(bytes)
            }

            return A5.v_2(
                method,
                m.C,
                m.D,
                headers,
                body,
                m
            )
        }

        // Each value is added as its own entry, so a name grouped with several values yields that
        // many entries, in their original order.
        suspend fun executeRequest(params: A5.u_2): Dc.H_2 {
            val bundle = Dc.G_2(0)
            bundle.m0(params.a)
            bundle.X(params.b, null)

            val hm = params.c
            val hb = Dc.w_2(0)
            hm.a.forEach { (name, values) -> values.forEach { v -> hb.d(name, v) } }
            bundle.u = hb.f().m()

            return Dc.H_2(bundle)
        }

        // A null list gives an empty list. Null entries are skipped and the order of the rest is
        // kept.
        fun getRouteIds(discoveredRoutes: List<MediaRoute2Info?>?): ArrayList<String> {
            if (discoveredRoutes == null) return ArrayList()

            val routeIds = ArrayList<String>()
            for (route in discoveredRoutes) {
                if (route == null) continue
                routeIds.add(route.getId())
            }
            return routeIds
        }

        // Returns null when routeInfo is null, and also when its extras lack any of the three
        // mediarouter keys checked below, even though the bundle has already been filled.
        fun toRouteInfo(routeInfo: MediaRoute2Info?): W3.h_2? {
            if (routeInfo == null) {
                return null
            }
            val builder = W3.g_2(routeInfo.id, routeInfo.name.toString())

            val bundle = builder.a
            
            bundle.putInt("connectionState", routeInfo.connectionState)
            bundle.putInt("volumeHandling", routeInfo.volumeHandling)
            bundle.putInt("volumeMax", routeInfo.volumeMax)
            bundle.putInt("volume", routeInfo.volume)
            if (routeInfo.extras == null) {
                bundle.putBundle("extras", null)
            } else {
                // Stored as a copy, so later puts on either bundle do not show up in the other.
                bundle.putBundle("extras", Bundle(routeInfo.extras!!))
            }

            bundle.putBoolean("enabled", true);
            bundle.putBoolean("canDisconnect", false)

            // These should be added only if having API 34
            var deviceType = 0
            // Below API 34, deviceType stays 0 here and is taken from the extras further down.
            if (Build.VERSION.SDK_INT >= 34) {
                bundle.putStringArrayList("deduplicationIds", ArrayList(W3.D_2.b(routeInfo)))
                // Map the platform device type to the value stored under "deviceType"
                when (val systemDeviceType: Int = W3.D_2.c(routeInfo)) {
                    2000 -> deviceType = 1000
                    1001 -> deviceType = 1
                    1002 -> deviceType = 2
                    1003 -> deviceType = 4
                    1004 -> deviceType = 5
                    1005 -> deviceType = 6
                    1006 -> deviceType = 7
                    1007 -> deviceType = 8
                    1008 -> deviceType = 9
                    1009 -> deviceType = 10
                }
            }

            if (routeInfo.description != null) {
                bundle.putString("status", routeInfo.description.toString())
            }
            if (routeInfo.iconUri != null) {
                bundle.putString("iconUri", routeInfo.iconUri.toString())
            }

            val extras: Bundle? = routeInfo.extras;

            if (extras != null
                && extras.containsKey("androidx.mediarouter.media.KEY_EXTRAS")
                && extras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE")
                && extras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
            ) {
                // Replaces the "extras" entry written above with the nested KEY_EXTRAS bundle, or
                // with null if that entry holds none.
                val extrasB = extras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
                if (extrasB == null) {
                    bundle.putBundle("extras", null)
                } else {
                    bundle.putBundle("extras", Bundle(extrasB))
                }
                if (deviceType == 0) {
                    deviceType =
                        extras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0)
                }
                bundle.putInt("deviceType", deviceType)
                // Defaults to 1 when the extras have no playback type.
                bundle.putInt(
                    "playbackType",
                    extras.getInt(
                        "androidx.mediarouter.media.KEY_PLAYBACK_TYPE",
                        1
                    )
                )
                val controlFilters = extras.getParcelableArrayList<IntentFilter>(
                    "androidx.mediarouter.media.KEY_CONTROL_FILTERS"
                )
                if (controlFilters != null) {
                    builder.a(controlFilters)
                }

                return builder.b();
            }

            return null;

        }

        var icon: L0.f_2? = null

        @Composable
        fun SizedContainer(item: SpaceItem, modifier: Modifier) {
            val base = clickableItem(Modifier, item, modifier, null)
            // Height is applied first, then width. A null dimension skips its step and leaves that
            // size unconstrained.
            val sized = item.height?.let { G.O0_2.b(base, it.toFloat()) } ?: base
            val finalModifier = item.width?.let { G.O0_2.l(sized, it.toFloat()) } ?: sized

            Box(modifier = finalModifier)
        }

    }




}

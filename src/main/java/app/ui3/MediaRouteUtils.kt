/*
 * Converts between OkHttp and Coil network types, turns platform MediaRoute2Info objects into
 * MediaRouter descriptors, and draws a sized, clickable empty box in Compose. The helpers are
 * stateless companion functions. toRequestParams goes from an OkHttp Response to a Coil
 * NetworkResponse, and executeRequest goes from a Coil NetworkRequest to an OkHttp Request.
 * getRouteIds and toRouteInfo both accept null input. toRouteInfo returns a descriptor only when
 * the route's extras carry the MediaRouter keys it reads.
 */
package app.ui3

import android.content.IntentFilter
import android.media.MediaRoute2Info
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.mediarouter.media.MediaRouteDescriptor
import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import modifiers.clickableItem
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import viewmodels.SpaceItem

internal abstract class MediaRouteUtils {
    abstract fun onRouteListChanged(routeIds: ArrayList<String>)

    companion object {
        // Copies the status code, the send and receive timestamps and the headers, and passes the
        // OkHttp Response itself as the final argument.
        fun toRequestParams(m: Response): NetworkResponse {
            val method = m.code
            // Header names are lower-cased and their values grouped per name
            val headerPairs = m.headers
                .groupBy({ it.first.lowercase() }, { it.second })
            val headers = NetworkHeaders.Builder().apply { headerPairs.forEach { (name, values) -> set(name, values) } }.build()

            // A response without a body yields a null body; otherwise the body's source is wrapped
            // here and is not read.
            val body = m.body?.source()?.let { bytes ->
                NetworkResponseBody(bytes)
            }

            return NetworkResponse(
                method,
                m.sentRequestAtMillis,
                m.receivedResponseAtMillis,
                headers,
                body,
                m
            )
        }

        // Builds the request from URL, method and headers only, with no body, so the method must
        // be one OkHttp accepts with a null body, such as GET or HEAD.
        suspend fun executeRequest(params: NetworkRequest): Request {
            val bundle = Request.Builder()
            bundle.url(params.url)
            bundle.method(params.method, null)

            val hm = params.headers
            val hb = Headers.Builder()
            // Each value is added as its own header line, so a name mapped to two values produces
            // two lines rather than one joined value.
            hm.asMap().forEach { (name, values) -> values.forEach { v -> hb.add(name, v) } }
            bundle.headers(hb.build())

            return bundle.build()
        }

        // A null list gives an empty list, null entries are skipped, and the remaining ids keep
        // their order, duplicates included.
        fun getRouteIds(discoveredRoutes: List<MediaRoute2Info?>?): ArrayList<String> {
            if (discoveredRoutes == null) return ArrayList()

            val routeIds = ArrayList<String>()
            for (route in discoveredRoutes) {
                if (route == null) continue
                routeIds.add(route.getId())
            }
            return routeIds
        }

        fun toRouteInfo(routeInfo: MediaRoute2Info?): MediaRouteDescriptor? {
            if (routeInfo == null) {
                return null
            }
            val builder = MediaRouteDescriptor.Builder(routeInfo.id, routeInfo.name.toString())

            val bundle = builder
            
            bundle.setConnectionState(routeInfo.connectionState)
            bundle.setVolumeHandling(routeInfo.volumeHandling)
            bundle.setVolumeMax(routeInfo.volumeMax)
            bundle.setVolume(routeInfo.volume)
            // Whenever a descriptor is actually returned, these extras are replaced further down
            // by the nested KEY_EXTRAS bundle.
            if (routeInfo.extras == null) {
                bundle.setExtras(null)
            } else {
                bundle.setExtras(routeInfo.extras)
            }

            bundle.setEnabled(true);
            bundle.setCanDisconnect(false)

            // These should be added only if having API 34
            var deviceType = 0
            // deviceType stays 0 below API 34 or for a type not in the table, and 0 lets the
            // KEY_DEVICE_TYPE extra be used later. For example, on API 34 a type of 1003 sets
            // deviceType to 4, and that extra is then ignored.
            if (Build.VERSION.SDK_INT >= 34) {
                bundle.setDeduplicationIds(routeInfo.deduplicationIds)
                // Map the platform device type to the value stored under "deviceType"
                when (val systemDeviceType: Int = routeInfo.type) {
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

            // The description and icon are copied only when the route has them; otherwise the
            // builder's defaults stay.
            if (routeInfo.description != null) {
                bundle.setDescription(routeInfo.description.toString())
            }
            if (routeInfo.iconUri != null) {
                bundle.setIconUri(routeInfo.iconUri!!)
            }

            val extras: Bundle? = routeInfo.extras;

            // All three keys must be present. Otherwise no descriptor is built and the method
            // returns null, even for a non-null route.
            if (extras != null
                && extras.containsKey("androidx.mediarouter.media.KEY_EXTRAS")
                && extras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE")
                && extras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
            ) {
                val extrasB = extras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
                if (extrasB == null) {
                    bundle.setExtras(null)
                } else {
                    bundle.setExtras(extrasB)
                }
                if (deviceType == 0) {
                    deviceType =
                        extras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0)
                }
                bundle.setDeviceType(deviceType)
                // Playback type falls back to 1 when its key is absent; unlike the three keys
                // checked above, this key is not required.
                bundle.setPlaybackType(
                    extras.getInt(
                        "androidx.mediarouter.media.KEY_PLAYBACK_TYPE",
                        1
                    )
                )
                val controlFilters = extras.getParcelableArrayList<IntentFilter>(
                    "androidx.mediarouter.media.KEY_CONTROL_FILTERS"
                )
                if (controlFilters != null) {
                    // builder and bundle are the same object, so the filters land on the
                    // descriptor that has all the settings made above.
                    builder.addControlFilters(controlFilters)
                }

                return builder.build();
            }

            return null;

        }

        var icon: ImageVector? = null

        @Composable
        fun SizedContainer(item: SpaceItem, modifier: Modifier) {
            // Click handling is applied first, then height, then width. A null height or width
            // leaves that dimension unchanged, so an item with height 24 and no width gives a
            // 24.dp-tall box whose width comes from the incoming constraints.
            val base = Modifier.clickableItem(item, modifier, null)
            val sized = item.height?.let { base.height(it.toFloat().dp) } ?: base
            val finalModifier = item.width?.let { sized.width(it.toFloat().dp) } ?: sized

            // The Box has no content, so its size comes only from these modifiers and the parent's
            // constraints.
            Box(modifier = finalModifier)
        }

    }




}

/*
 * Presentable background that wraps one Gradient, using the plugin-generated serializer.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundGradient (
        val gradient : Gradient
) : Presentable

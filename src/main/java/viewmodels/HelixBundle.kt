package viewmodels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import statistics.HelixValueType

/**
 * Analytics event the backend attaches to a view or a link: its kind, name, content and view,
 * and extra values.
 */
@Serializable
data class HelixBundle(
    val type: HelixValueType,
    val name: String,
    val contentId: String? = null,
    val contentType: String? = null,
    val viewId: String? = null,
    val viewType: String? = null,
    val values: List<CustomEventValue> = emptyList(),
)

/**
 * The serializer the other view model serializers name for [HelixBundle]: the generated one.
 */
object HelixBundleSerializer : KSerializer<HelixBundle> by HelixBundle.serializer()

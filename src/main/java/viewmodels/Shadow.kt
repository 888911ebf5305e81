/*
 * Describes a shadow whose six properties are all optional. Each property has a fixed default, and
 * ShadowSerializer reads and writes it.
 */
package viewmodels

import kotlinx.serialization.Serializable

/**
 * An unread field falls back to its primary default. For example, seen 4 keeps only the radius
 * that was read.
 */
@Serializable(with = ShadowSerializer::class)
data class Shadow(
	val color: String? = null,
	val elevation: Float = 16f,
	val radius: Float = 12f,
	val opacity: Float = 0.125f,
	val offsetX: Float = 4f,
	val offsetY: Float = 4f,
) {
	// Used by the serializer; each bit of seen marks a property that was read.
	constructor(
		seen: Int,
		color: String?,
		elevation: Float,
		radius: Float,
		opacity: Float,
		offsetX: Float,
		offsetY: Float,
	) : this(
		if ((seen and 1) == 0) null else color,
		if ((seen and 2) == 0) 16f else elevation,
		if ((seen and 4) == 0) 12f else radius,
		if ((seen and 8) == 0) 0.125f else opacity,
		if ((seen and 16) == 0) 4f else offsetX,
		if ((seen and 32) == 0) 4f else offsetY,
	)
}

/*
 * Groups an item's optional layout and styling settings, all null unless set. Its companion keeps
 * the serializers that ModifiersSerializer looks up by element index, plus a helper that turns
 * padding into Compose PaddingValues.
 */
package viewmodels

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ModifiersSerializer::class)
data class Modifiers(
    val padding: Padding? = null,
    val backgroundColor: String? = null,
    val border: Border? = null,
    val fillWidth: FillWidth? = null,
    val fillHeight: FillHeight? = null,
    val background: Background? = null,
    val enforcedTheme: EnforcedTheme? = null,
) {
    /**
     * Index 5 serializes the Background sealed type polymorphically over its two subclasses,
     * pairing each class with the serializer at the same position. ModifiersSerializer casts
     * indices 5 and 6 with !!, so those two entries must stay non-null.
     */
    companion object {
        // Per-field serializers by element index; null where the field's own serializer is used
        @OptIn(InternalSerializationApi::class)
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            SealedClassSerializer(
                "viewmodels.Background",
                Background::class,
                arrayOf(
                    BackgroundGradient::class,
                    BackgroundSolid::class,
                ),
                arrayOf(
                    BackgroundGradientSerializer,
                    BackgroundSolidSerializer,
                ),
            ),
            EnforcedTheme.serializer(),
        )

        /** An item's [padding] in dp (left and right as start and end), none without one. */
        fun toPaddingValues(padding: Padding?): PaddingValues =
            if (padding == null) PaddingValues() else PaddingValues(padding.left.dp, padding.top.dp, padding.right.dp, padding.bottom.dp)
    }
}

// The icon registry names this file's class LinkComposables (the owner of its schedule icon).
@file:JvmName("LinkComposables")

package app.ui3

import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.consent.ui.LocalTypography
import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt as ProtoHelpers
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as ProtoProperty
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as Signature
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// The schedule icon's cache (renamed: TopicScreens holds a public cachedIcon in this package).
private var scheduleIcon: ImageVector? = null

/**
 * Shows only the link's text, with the bodyMedium style from the tv typography set in
 * LocalTypography. No click handling is attached here.
 */
@Composable
fun LinkText(link: LinkElement) {
    val typography = LocalTypography.current.tv
    Text(link.text, style = typography.bodyMedium)
}

@Composable
fun ParagraphText(
    modifier: Modifier,
    paragraph: ParagraphElement
) {
    // Same styling as LinkText, but the caller's modifier is forwarded to Text.
    val typography = LocalTypography.current.tv
    Text(paragraph.text, modifier, style = typography.bodyMedium)
}

/**
 * The mask keeps a negative low from sign-extending over the upper half. packInts(1, -1) gives
 * 0x00000001FFFFFFFF, while an unmasked or would give -1.
 */
fun packInts(high: Int, low: Int): Long {
    val highLong = high.toLong() shl 32
    val lowLong = low.toLong() and 0xFFFFFFFFL
    return highLong or lowLong
}

/**
 * checked is passed as PredictiveBackHandler's enabled flag, so content receives back-gesture
 * events only while it is true.
 */
@Composable
fun ToggleRow(
    checked: Boolean,
    content: suspend (Flow<BackEventCompat>) -> Unit
) = PredictiveBackHandler(checked, content)

/**
 * Returns null when the propertySignature extension is absent. field takes precedence, and it
 * returns null with no fallback if no backing field signature is found. A synthetic method is used
 * only when requested and recorded. With both flags false, the result is always null.
 */
fun propertySignatureOf(
    proto: ProtoProperty,
    nameResolver: NameResolver,
    typeTable: TypeTable,
    field: Boolean = false,
    syntheticMethod: Boolean = false,
    requireHasFieldFlag: Boolean = true
): Signature? {
    val signature: JvmPropertySignature? = ProtoHelpers.getExtensionOrNull(proto, JvmProtoBuf.propertySignature)
    if (signature != null) {
        if (field) {
            val fieldSignature = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, requireHasFieldFlag)
            if (fieldSignature != null) {
                return (Signature.Companion as Signature.Companion).fromJvmMemberSignature(fieldSignature)
            }
        } else if (syntheticMethod && signature.hasSyntheticMethod()) {
            // The name and desc fields are indices into the string table, turned into strings by
            // nameResolver.
            val method = signature.syntheticMethod
            val name = nameResolver.getString(method.name)
            val desc = nameResolver.getString(method.desc)
            return (Signature.Companion as Signature.Companion).fromMethodNameAndDesc(name, desc)
        }
    }
    return null
}

// Adds integer x/y halves to the float x/y halves of a packed value
fun addIntOffset(offset: Long, intOffset: Long): Long {
    // Each int half is recovered with its sign by toInt() and added to its decoded float. x = 1.5f
    // and y = 2.0f plus 3 and -1 give 4.5f and 1.0f.
    val x = Float.fromBits((offset shr 32).toInt()) + (intOffset shr 32).toInt()
    val y = Float.fromBits((offset and 0xFFFFFFFFL).toInt()) + (intOffset and 0xFFFFFFFFL).toInt()
    // Masking y's raw bits matters because a negative float has its sign bit set and would
    // otherwise fill the upper half when widened.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

// Rounds both packed float halves to packed ints
fun roundOffset(offset: Long): Long {
    // Math.round on a Float rounds halves up, so 2.5f becomes 3 and -2.5f becomes -2. The result
    // is packed like packInts(x, y).
    val x = Math.round(Float.fromBits((offset shr 32).toInt()))
    return (Math.round(Float.fromBits((offset and 0xFFFFFFFFL).toInt())).toLong() and 0xFFFFFFFFL) or (x.toLong() shl 32)
}

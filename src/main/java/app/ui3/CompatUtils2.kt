/*
 * Gathers static helpers that reach into library internals or older platform levels: binding
 * Compose measurables to constraint-solver nodes, copying a WorkSpec's id and generation,
 * resolving a kotlinx.serialization serializer for a KType, and writing EditorInfo surrounding
 * text and stylus flags. The file-level suppressions let it call internal members of those
 * libraries, such as findCachedSerializer and kclass. setSurroundingText either hands the text to
 * the platform or trims it and passes it to putSurroundingTextExtras. That helper stores the text
 * in the EditorInfo extras Bundle under the EditorInfoCompat keys, and setStylusHandwritingEnabled
 * writes to the same Bundle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.ui3

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.constraintlayout.solver.state.State as ConstraintState
import kotlinx.serialization.findCachedSerializer
import app.layoutids.GeneratedId
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.modules.SerializersModule as SerializerRegistry
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KType

abstract class CompatUtils2 {

    companion object {
        @JvmField
        var iconCache: ImageVector? = null

        /**
         * Each element of tasks must be a Measurable, or the cast throws ClassCastException. A
         * measurable with no layoutId gets a fresh GeneratedId, and the key's toString() names the
         * node looked up in nodeManager. When a node comes back, its view points at the
         * measurable, and so does its constraintWidget's companionWidget if that widget exists.
         */
        fun bindRequestsToNodes(nodeManager: ConstraintState, tasks: List<Any?>) {

            for (index in tasks.indices) {
                val request = tasks[index] as Measurable
                var nodeKey = request.layoutId
                if (nodeKey == null) {
                    request.parentData
                    nodeKey = GeneratedId()
                }

                // nodeKey is never null at this point; when constraints returns null the
                // measurable is simply left unbound.
                val node = nodeManager.constraints(nodeKey.toString())
                if (node != null) {
                    node.view = request
                    node.constraintWidget?.let {
                        it.companionWidget = request
                    }
                }

                request.parentData
            }
        }

        /**
         * Keeps only the id and generation of the spec; the returned WorkGenerationalId carries no
         * other WorkSpec fields.
         */
        public fun toSimpleCopy(workGenerationalId: WorkSpec): WorkGenerationalId { return WorkGenerationalId(workGenerationalId.id, workGenerationalId.generation) }

        /**
         * Resolves a serializer for javaType in two stages, a cached lookup and then a direct
         * search. Returns null when nothing matches or when a type argument has no serializer
         * under context. allowCustomNamed is only forwarded to serializersForParameters, and a
         * nullable type found in the second stage is wrapped with nullable.
         */
        fun mapClassifierType(
            context: SerializerRegistry,
            javaType: KType,
            allowCustomNamed: Boolean
            ): KSerializer<*>? {

            val classifier = javaType.kclass()
            val isNullable = javaType.isMarkedNullable

            // Every type argument must be concrete; a star projection has a null type and makes
            // the call throw IllegalArgumentException before any lookup.
            val javaTypeParameter = javaType.arguments.map {
                val value = it.type
                if (value == null) {
                    throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $value")
                }
                value
            }

            // Cached lookup first
            val cached: KSerializer<*>? = if (javaTypeParameter.isEmpty()) {
                // For an interface that has a contextual serializer registered in context, the
                // cache is bypassed, so the contextual one found below is used instead.
                if (!classifier.isInterface() || context.getContextual(classifier, emptyList()) == null) {
                    findCachedSerializer(classifier, isNullable)
                } else {
                    null
                }
            } else if (!context.hasInterfaceContextualSerializers) {
                // The parametrized cache is consulted only when the module registers no interface
                // contextual serializers; getOrNull turns a failed lookup result into null.
                val serializer = findParametrizedCachedSerializer(classifier, javaTypeParameter, isNullable)
                serializer.getOrNull()
            } else {
                null
            }
            if (cached != null) {
                return cached
            }

            val kSerializer: KSerializer<*>? = if (javaTypeParameter.isEmpty()) {
                // Order of preference for a plain type: the class's own serializer, then a
                // contextual one from context, then a PolymorphicSerializer if the classifier is
                // an interface. A concrete class with none of these yields null.
                classifier.serializerOrNull()
                    ?: context.getContextual(classifier, emptyList())
                    ?: if (classifier.isInterface()) PolymorphicSerializer(classifier) else null
            } else {
                // If any argument lacks a serializer, the whole lookup returns null instead of
                // falling through to the contextual or polymorphic options.
                val typeParameterSerializers =
                    context.serializersForParameters(javaTypeParameter, allowCustomNamed) ?: return null
                // The lambda supplies the first type argument's classifier on demand. The
                // fallbacks then mirror the plain case, with the argument serializers passed to
                // getContextual.
                classifier.parametrizedSerializerOrNull(typeParameterSerializers) { javaTypeParameter[0].classifier }
                    ?: context.getContextual(classifier, typeParameterSerializers)
                    ?: if (classifier.isInterface()) PolymorphicSerializer(classifier) else null
            }
            if (kSerializer != null) {
                if (isNullable) {
                    // The cast is needed because nullable is defined only for non-null element
                    // types. The cached path returns earlier without this wrap, having been given
                    // isNullable directly.
                    return (kSerializer as KSerializer<Any>).nullable
                } else {
                    return kSerializer
                }
            }

            return null
        }

        /**
         * On API 30 and newer the platform method stores the text. Older levels write compat
         * extras instead, and min and max normalize the selection so a reversed range still works.
         * Out-of-range selections and password-like input classes store null text with a 0..0
         * selection, and text of 2048 chars or fewer is stored whole.
         */
        fun setSurroundingText(editorInfo: EditorInfo, text: CharSequence) {
            if (Build.VERSION.SDK_INT >= 30) {
                editorInfo.setInitialSurroundingText(text)
                return
            }
            val initSelStart = editorInfo.initialSelStart
            val initSelEnd = editorInfo.initialSelEnd

            val selectionStart = min(initSelStart, initSelEnd)
            val selectionEnd = max(initSelStart, initSelEnd)
            val textLength = text.length

            if (selectionStart < 0 || selectionEnd > textLength) {
                putSurroundingTextExtras(editorInfo, null, 0, 0)
                return
            }

            // Password inputs never expose their text
            val inputClass = editorInfo.inputType and 0xfff
            if (inputClass == 129 || inputClass == 225 || inputClass == 18) {
                putSurroundingTextExtras(editorInfo, null, 0, 0)
                return
            }

            if (textLength <= 2048) {
                putSurroundingTextExtras(editorInfo, text, selectionStart, selectionEnd)
                return
            }

            // Trim to 2048 chars around the selection without splitting surrogate pairs
            val selectionLength = selectionEnd - selectionStart
            // A selection longer than 1024 chars is dropped from the excerpt and counted as length
            // 0, which leaves the room for surrounding context.
            val keptSelectionLength = if (selectionLength > 1024) 0 else selectionLength
            val textAfterSelection = text.length - selectionEnd
            val available = 2048 - keptSelectionLength
            // The space left is split so text before the selection gets up to 80 percent and text
            // after gets the rest, and room one side cannot use goes to the other. Example: length
            // 5000 with selection 3000..3010 gives available 2038. Then afterLength is min(1990,
            // 2038 - 1630) = 408, beforeLength is 1630 and subTextStart is 1370, giving a
            // 2048-char excerpt with selection 1630..1640.
            var afterLength = min(textAfterSelection, available - min(selectionStart, (available * 0.8).toInt()))
            var beforeLength = min(selectionStart, available - afterLength)
            var subTextStart = selectionStart - beforeLength
            // A low surrogate at the start or a high surrogate at the end would be half of a pair,
            // so one char is dropped from that side.
            if (Character.isLowSurrogate(text[subTextStart])) {
                subTextStart++
                beforeLength--
            }
            if (Character.isHighSurrogate(text[selectionEnd + afterLength - 1])) {
                afterLength--
            }
            val subSelectionEnd = beforeLength + keptSelectionLength
            val subTextLength = subSelectionEnd + afterLength
            // When the selection was dropped, the excerpt joins the text before and after it, and
            // the reported selection collapses to beforeLength..beforeLength. Otherwise one
            // contiguous slice is taken.
            putSurroundingTextExtras(
                editorInfo,
                if (keptSelectionLength != selectionLength)
                    TextUtils.concat(
                        text.subSequence(subTextStart, subTextStart + beforeLength),
                        text.subSequence(selectionEnd, afterLength + selectionEnd)
                    )
                else text.subSequence(subTextStart, subTextLength + subTextStart),
                beforeLength,
                subSelectionEnd
            )
        }

        /**
         * Creates the extras Bundle if absent and overwrites the three compat keys; a null
         * sourceText stores null under the text key. Non-null text is copied into a
         * SpannableStringBuilder, so its spans are kept.
         */
        fun putSurroundingTextExtras(
            editorInfo: EditorInfo,
            sourceText: CharSequence?,
            selectionStart: Int,
            selectionEnd: Int
        ) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            val content = sourceText?.let { SpannableStringBuilder(it) }
            editorInfo.extras.apply {
                putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", content)
                putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                    selectionStart)
                putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
            }
        }

        /**
         * The extras flag is written on every API level, including 35 and newer where the platform
         * setter is also called, so readers of the compat key see the value either way.
         */
        fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                editorInfo.setStylusHandwritingEnabled(enabled)
            }
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            editorInfo.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

    }
}

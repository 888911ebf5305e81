/*
 * Wraps platform tracing, column lookup on SQLite statements, lazy view-model creation and the
 * merging of text styles. isTracingEnabled calls Trace.isEnabled directly on API 29 and up. On
 * older versions it reflects on Trace and caches the tag and method in companion fields that later
 * calls reuse. getColumnIndexOrThrow builds on findColumnIndex, which tries the plain name and
 * then its backtick-quoted form through indexOfColumn's linear scan.
 */
package app.ui3

import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy as ViewStateHolder
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.sqlite.SQLiteStatement as DbStatement
import text.TextStyle
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.reflect.KClass

abstract class TraceUtils {
    companion object {
        @JvmField
        var vectorImage: VectorImage? = null

        @JvmField
        var sTraceTag: Long = 0

        @JvmField
        var sIsTagEnabledMethod: Method? = null

        /**
         * Below API 29 the tag check goes through reflection; the reflected method is
         * cached after the first lookup.
         */
        fun isTracingEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                // The tag is stored before the method, so once sIsTagEnabledMethod is non-null,
                // sTraceTag already holds the value read from TRACE_TAG_APP.
                if (sIsTagEnabledMethod == null) {
                    val f = Trace::class.java.getField("TRACE_TAG_APP")
                    sTraceTag = f.getLong(null)
                    val isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                    sIsTagEnabledMethod = isTagEnabledMethod
                }
                return sIsTagEnabledMethod!!.invoke(null, sTraceTag) as Boolean
            } catch (e: Exception) {
                // Failures inside isTagEnabled itself are rethrown, a RuntimeException cause as is
                // and any other cause wrapped. Lookup failures, such as a missing field or method,
                // are logged at verbose level and report tracing as disabled. Because the method
                // stays uncached, the lookup runs again on the next call.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        @JvmStatic
        fun beginTrace(sectionName: String) {
            // Trace.beginSection rejects names longer than 127 characters, so longer names are cut
            // to their first 127 and shorter ones pass whole.
            Trace.beginSection(sectionName.substring(0, (sectionName.length).coerceAtMost(127)))
        }

        /**
         * Example: a missing column 'x' on a statement with columns id and name throws "Column 'x'
         * does not exist. Available columns: [id, name]".
         */
        fun getColumnIndexOrThrow(stmt: DbStatement, name: String): Int =
            findColumnIndex(stmt, name).takeIf { it >= 0 }
                ?: run {
                    val availableColumns = (0 until stmt.getColumnCount()).map { stmt.getColumnName(it) }
                    throw IllegalArgumentException(
                        "Column '$name' does not exist. " +
                                "Available columns: ${availableColumns.joinToString(prefix = "[", postfix = "]")}"
                    )
                }

        /**
         * The quoted retry finds columns whose reported name keeps backticks, so name id matches a
         * column named `id`. -1 means neither form exists.
         */
        fun findColumnIndex(stmt: DbStatement, name: String): Int {
            return indexOfColumn(stmt, name).takeIf { it >= 0 }
                ?: indexOfColumn(stmt, "`$name`").takeIf { it >= 0 }
                ?: -1
        }

        fun indexOfColumn(stmt: DbStatement, name: String): Int {
            val columnCount = stmt.getColumnCount()
            // The first exact, case-sensitive match wins, so with duplicate column names the
            // lowest index is returned.
            for (i in 0 until columnCount) {
                if (name == stmt.getColumnName(i)) return i
            }
            return -1
        }

        /**
         * Creates a [ViewStateHolder] for [coordinator] whose extras come from [activity].
         */
        fun createPairSession(
            activity: Fragment,
            coordinator: KClass<*>,
            factory1: () -> Any,
            factory2: () -> Any
        ): ViewStateHolder<*> {
            // The extras are read from the fragment when the lambda runs, not here, and the view
            // model is created on first access of the holder's value. The casts assume factory1
            // returns a ViewModelStore and factory2 a ViewModelProvider.Factory.
            val extrasFactory = { activity.defaultViewModelCreationExtras }
            return ViewStateHolder(coordinator as KClass<ViewModel>, factory1 as () -> ViewModelStore, factory2 as () -> ViewModelProvider.Factory, extrasFactory)
        }

        fun mergeSpecs(
            target: TextStyle?,
            updatedIds: Array<out String>?,
            specs: Map<String, TextStyle>
        ): TextStyle? {
            // With no target, a null id array returns null. One id returns that entry from specs
            // itself, null if absent. Several ids are merged in order into a new TextStyle.
            if (target == null) {
                when (updatedIds?.size) {
                    null -> return null
                    1 -> return specs[updatedIds[0]]
                    else -> {
                        if (updatedIds.size > 1) {
                            val result = TextStyle()
                            for (it in updatedIds) {
                                result.merge(specs[it])
                            }
                            return result
                        }
                    }
                }
            } else {
                // With a target, the spec for each id is merged into it in place and the same
                // target is returned. A null array leaves it untouched.
                when (updatedIds?.size) {
                    null -> return target
                    1 -> {
                        target.merge(specs[updatedIds[0]])
                        return target
                    }
                    else -> {
                        if (updatedIds.size > 1) {
                            for (it in updatedIds) {
                                target.merge(specs[it])
                            }
                            return target
                        }
                    }
                }
            }
            // An empty id array falls through to here and returns target unchanged, null included.
            return target
        }
    }
}

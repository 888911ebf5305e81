/*
 * Collects I/O helpers over an okio FileSystem, a JVM signature builder for Kotlin class
 * descriptors, a float-pair bit packer, a Content-Type parser and a cached 16×16 vector icon.
 * parseContentType calls parseHeaderParts, which splits the header into comma-separated values
 * with ';' parameters and calls findParameterValue for each value after an '='. Only the first
 * resulting value is turned into a ktor ContentType. The icon getter shares state through the
 * cachedShareWebIcon field, building the vector on the first read and returning the stored one
 * afterwards.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException
import java.io.IOException

object IoMimeUtils {

    /**
     * Acts only when nothing exists at the path: opening a sink with mustCreate false and closing
     * it at once leaves an empty file there, while an existing path is left untouched.
     */
    fun closeQuietly(closeable: FileSystem, directory: Path) {
        if (!closeable.exists(directory)) {
            try {
                closeable.sink(directory, false).close()
                return
            } catch (exception: RuntimeException) {
                throw exception
            } catch (exception: Exception) {
                return
            }
        }
    }

    /**
     * Deletes everything under directory but not directory itself; a missing directory returns
     * quietly.
     */
    fun deleteRecursively(file: FileSystem, directory: Path): Unit {
        val files = try {
            file.list(directory)
        } catch (exception: FileNotFoundException) {
            return
        }
        var firstException: IOException? = null
        for (subfile in files) {
            try {
                // A child directory is emptied before its own delete; if that recursive call
                // throws, the delete of this subdirectory is skipped and the error is recorded.
                if (file.metadata(subfile).isDirectory) {
                    deleteRecursively(file, subfile)
                }
                file.delete(subfile)
            } catch (throwable: IOException) {
                // Keeps only the first failure and goes on, so one bad entry does not stop the
                // rest from being removed; later failures are dropped.
                if (firstException == null) firstException = throwable
            }
        }
        if (firstException != null) throw firstException
    }

    fun getJvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        val fqName = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe())
        if (fqName != null) return JvmClassName.internalNameByClassId(fqName) + ".$jvmDescriptor"
        return DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE) + ".$jvmDescriptor"
    }

    // Packs the raw bits of both floats into one long, the first in the high half.
    fun packFloatPair(a: Float, b: Float): Long {
        // Sign extension to Long does no harm here, because shl 32 pushes those upper bits out.
        val v1 = a.toRawBits().toLong() shl 32
        // The mask drops the sign extension of a negative float, e.g. -1f has bits 0xBF800000,
        // which toLong turns into 0xFFFFFFFFBF800000; without the mask those ones would overwrite
        // a's half in the or.
        val v2 = b.toRawBits().toLong() and 0xFFFFFFFFL
        // For example, (1f, 2f) gives 0x3F80000040000000.
        return v1 or v2
    }

    fun parseContentType(input: String): ContentType {
        // Blank input means any type; non-blank input always yields at least one header value, so
        // first() below does not throw.
        if (input.isBlank()) return ContentType.Any
        val parts = parseHeaderParts(input)
        // Only the first comma-separated value counts; anything after a ',' is ignored, and the
        // parameters come from this first value only.
        val firstValue = parts.first()
        val value = firstValue.value
        val separator = value.indexOf('/')

        return when {
            // A value with no '/' is accepted only as a bare "*"; for example, "text" throws
            // BadContentTypeFormatException.
            separator == -1 -> {
                if (value.trim() == "*") ContentType.Any
                else throw BadContentTypeFormatException(input)
            }
            else -> {
                val type = value.substring(0, separator).trim()
                if (type.isEmpty()) throw BadContentTypeFormatException(input)
                val subtype = value.substring(separator + 1).trim()
                if (type.contains(' ') || subtype.contains(' '))
                    throw BadContentTypeFormatException(input)
                if (subtype.isEmpty() || subtype.contains('/'))
                    throw BadContentTypeFormatException(input)
                ContentType(type, subtype, firstValue.params)
            }
        }
    }

    // Splits a header into comma-separated values, each with its ';'-separated parameters.
    private fun parseHeaderParts(input: String): List<HeaderValue> {
        // The result list and each parameter list are created only on their first add; a lazy that
        // was never touched yields emptyList() instead.
        val headerValues = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
        var index = 0
        // Each pass reads one comma-separated value starting at index; e.g. for "a/b;q=1,c" the
        // first pass ends on the comma with value substring(0, 3) and parameter q=1, and the
        // second pass reads "c" up to the end.
        while (index <= input.lastIndex) {
            val indices2 = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValueParam>() }
            // Index of the first ';' in this value, where the value text ends; null means there
            // are no parameters, so the value runs to the ',' or the end.
            var value: Int? = null
            var i = index
            scan@ while (true) {
                if (i > input.lastIndex) {
                    headerValues.value.add(
                        HeaderValue(
                            HeaderParsingUtils.substring(input, index, value ?: i),
                            if (indices2.isInitialized()) indices2.value else emptyList()
                        )
                    )
                    // i is now past the end, so the outer loop stops as well.
                    break
                }
                val ch = input[i]
                if (ch == ',') {
                    headerValues.value.add(
                        HeaderValue(
                            HeaderParsingUtils.substring(input, index, value ?: i),
                            if (indices2.isInitialized()) indices2.value else emptyList()
                        )
                    )
                    // Steps over the comma so that the next value starts just after it.
                    i++
                    break
                }
                if (ch != ';') {
                    i++
                    continue
                }
                // Later ';' characters leave value unchanged, so the value text stops at the first
                // one.
                if (value == null) value = i
                i++
                var positionOfEquals = i
                while (true) {
                    // Reaching the end, a ',' or a ';' before any '=' adds a name-only parameter
                    // with an empty value and leaves i on that character for the scan loop to
                    // handle.
                    if (positionOfEquals > input.lastIndex) {
                        HeaderParsingUtils.addParameter(indices2, input, i, positionOfEquals, "")
                        break
                    }
                    val c2 = input[positionOfEquals]
                    if (c2 == ',' || c2 == ';') {
                        HeaderParsingUtils.addParameter(indices2, input, i, positionOfEquals, "")
                        break
                    }
                    if (c2 != '=') {
                        positionOfEquals++
                        continue
                    }
                    // startIndex is passed as positionOfEquals + 1; the quoted case in
                    // findParameterValue relies on that.
                    val result = findParameterValue(input, positionOfEquals + 1, positionOfEquals)
                    val endIndex = result.first
                    val paramValue = result.second
                    HeaderParsingUtils.addParameter(indices2, input, i, positionOfEquals, paramValue)
                    // Resumes the scan where the value ended; after a quoted value i may sit on
                    // trailing spaces, which the scan then steps over as ordinary characters.
                    i = endIndex
                    continue@scan
                }
                // Reached only through the break above, so i lands on the character that ended the
                // parameter name.
                i = positionOfEquals
            }
            index = i
        }
        return if (headerValues.isInitialized()) headerValues.value else emptyList()
    }

    // Returns the index after a parameter value together with the value; an unterminated quoted value keeps its opening quote.
    fun findParameterValue(text: String, startIndex: Int, equalsIndex: Int): Pair<Int, String> {
        // An '=' as the last character yields an empty value with the end index.
        if (text.length == equalsIndex + 1) return Pair(equalsIndex + 1, "")
        // Scanning starts at equalsIndex + 2, just past the opening quote, which holds because the
        // caller passes startIndex as equalsIndex + 1.
        if (text[startIndex] == '"') {
            var quotationStartIndex = equalsIndex + 2
            val builder = StringBuilder()
            while (quotationStartIndex <= text.lastIndex) {
                val r = text[quotationStartIndex]
                // A quote closes the value only when followed by optional spaces and then the end,
                // a ';' or a ','; otherwise it is kept as a literal, e.g. f="a"b";g gives a"b and
                // index 7.
                if (r == '"') {
                    val quotationEndIndex = quotationStartIndex + 1
                    var whiteSpaceIndex = quotationStartIndex + 1
                    while (whiteSpaceIndex < text.length) {
                        if (text[whiteSpaceIndex] != ' ') break
                        whiteSpaceIndex += 1
                    }
                    if (whiteSpaceIndex == text.length || text[whiteSpaceIndex] == ';' || text[whiteSpaceIndex] == ',') {
                        // Returns the index just past the closing quote, not past the trailing
                        // spaces.
                        return Pair(quotationEndIndex, builder.toString())
                    }
                }
                // A backslash copies the next character verbatim, but only while at least three
                // characters follow it; nearer the end the backslash is appended as an ordinary
                // character.
                if (r == '\\' && quotationStartIndex < text.lastIndex - 2) {
                    builder.append(text[quotationStartIndex + 1])
                    quotationStartIndex += 2
                    continue
                }
                builder.append(r)
                quotationStartIndex += 1
            }
            // quotationStartIndex equals text.length here.
            return Pair(quotationStartIndex, "\"" + builder.toString())
        }

        // Unquoted values run to the next ',' or ';' or to the end, e.g. q=0.5;x gives index 5,
        // the ';', with the text between the '=' and it.
        var spaceIndex = startIndex
        while (spaceIndex <= text.lastIndex) {
            val r = text[spaceIndex]
            if (r == ',' || r == ';') {
                return Pair(spaceIndex, HeaderParsingUtils.substring(text, startIndex, spaceIndex))
            }
            spaceIndex += 1
        }
        return Pair(spaceIndex, HeaderParsingUtils.substring(text, startIndex, spaceIndex))
    }

    /**
     * Holds the built share icon; null means the next read builds it, and reassigning this public
     * field changes what the getter returns.
     */
    var cachedShareWebIcon: ImageVector? = null

    /**
     * The receiver is never read, so every IconStyleLight shares this one instance.
     */
    val IconStyleLight.shareWebIcon: ImageVector
        get() {
            if (cachedShareWebIcon != null) return cachedShareWebIcon!!
            cachedShareWebIcon = ImageVector.Builder(
                name = "ShareWebRegular",
                defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp,
                viewportWidth = 16f,
                viewportHeight = 16f
            ).apply {
                // A single path with two closed subpaths; even-odd fill leaves the area where they
                // overlap unpainted.
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    moveTo(10.547f, 1.537f)
                    curveTo(10.735f, 1.46f, 10.95f, 1.504f, 11.093f, 1.649f)
                    // lineTo, verticalLineTo and horizontalLineTo take absolute coordinates;
                    // verticalLineTo keeps the current x and horizontalLineTo keeps the current y.
                    lineTo(15.316f, 5.929f)
                    curveTo(16.085f, 6.707f, 16.085f, 7.959f, 15.316f, 8.738f)
                    lineTo(11.093f, 13.018f)
                    curveTo(10.95f, 13.162f, 10.735f, 13.206f, 10.547f, 13.129f)
                    curveTo(10.359f, 13.052f, 10.237f, 12.87f, 10.237f, 12.667f)
                    verticalLineTo(9.972f)
                    curveTo(7.012f, 10.042f, 5.018f, 10.792f, 3.746f, 11.648f)
                    curveTo(2.457f, 12.516f, 1.864f, 13.519f, 1.472f, 14.183f)
                    curveTo(1.458f, 14.208f, 1.444f, 14.231f, 1.43f, 14.255f)
                    curveTo(1.315f, 14.449f, 1.085f, 14.542f, 0.868f, 14.482f)
                    curveTo(0.651f, 14.423f, 0.5f, 14.225f, 0.5f, 14.0f)
                    curveTo(0.5f, 10.606f, 2.103f, 8.26f, 4.188f, 6.78f)
                    curveTo(6.08f, 5.437f, 8.37f, 4.804f, 10.237f, 4.712f)
                    verticalLineTo(2.0f)
                    curveTo(10.237f, 1.797f, 10.359f, 1.614f, 10.547f, 1.537f)
                    close()
                    moveTo(11.237f, 3.219f)
                    verticalLineTo(5.701f)
                    lineTo(10.736f, 5.7f)
                    curveTo(8.971f, 5.695f, 6.642f, 6.265f, 4.766f, 7.595f)
                    curveTo(3.323f, 8.62f, 2.148f, 10.094f, 1.698f, 12.123f)
                    curveTo(2.079f, 11.691f, 2.563f, 11.239f, 3.188f, 10.818f)
                    curveTo(4.724f, 9.784f, 7.064f, 8.967f, 10.737f, 8.967f)
                    horizontalLineTo(11.237f)
                    verticalLineTo(11.448f)
                    lineTo(14.604f, 8.036f)
                    curveTo(14.989f, 7.646f, 14.989f, 7.02f, 14.604f, 6.631f)
                    lineTo(11.237f, 3.219f)
                    close()
                }
            }.build()
            // The !! only asserts that the field set just above is non-null.
            return cachedShareWebIcon!!
        }
}

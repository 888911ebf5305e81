/*
 * A single callable runs one of many unrelated branches, chosen by the integer fixed at
 * construction. Branches 0 to 11 take a builder or config object, change its flags or lists, or
 * register handlers on it built from its config, and return Unit. Branch 5 only logs a deprecation
 * warning. The later branches are small mappers and predicates: hex formatting, character tests, a
 * null test and a DOM node-name test. Each branch casts its argument without checking, so a
 * mismatched argument throws ClassCastException, and any other variant returns Unit.
 */
package app.http.plugins

import C.p_2
import Dc.D_2
import L4.y_2
import M9.f_2
import S9.B_2
import S9.F_2
import S9.H_2
import S9.N_2
import S9.P_2
import S9.Q_2
import S9.e0_2
import S9.j0_2
import S9.q_2
import S9.s_2
import S9.t_2
import S9.u_2
import app.ui3.c0_2
import java.nio.charset.Charset
import org.w3c.dom.Node
import app.util.o_2

/**
 * Single function object whose behaviour is selected by [variant].
 */
class PluginConfigurator(@JvmField val variant: Int) : (Any?) -> Any? {

    /**
     * The engine argument is ignored; this constructor always selects branch 3.
     */
    constructor(engine: f_2) : this(3)

    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> {
            val builder = value as D_2
            builder.i = false
            builder.j = false
            builder.f = true
            Unit
        }
        1 -> Unit
        2 -> {
            val builder = value as T9.b_2
            builder.a(S9.a_2.t, S9.c_2(3, null))
            builder.a(S9.a_2.s, S9.d_2(2, null))
            Unit
        }
        3 -> {
            val config = value as q_2
            // Clears the flag that branch 6 later reads as expectSuccess, then appends one
            // validator to the list that branch 6 passes on as validators.
            config.c = false
            val validator = S9.g_2(2, null)
            config.a.add(validator)
            Unit
        }
        4 -> {
            val builder = value as T9.b_2
            val pipeline = builder.a.y
            val interceptor = p_2(3, null)
            pipeline.f(X9.a_2.g, interceptor)
            Unit
        }
        5 -> {
            val builder = value as T9.b_2
            // The cast result is discarded, so this line only makes the branch fail when the
            // config is not a j0_2.
            builder.b as j0_2
            // Nothing is installed here; the branch only emits the warning text.
            S9.p_2.a()
                .d("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
            Unit
        }
        6 -> {
            val builder = value as T9.b_2
            val config = builder.b as q_2
            val validators = o_2.b0(config.a)
            // Both handlers built below receive the same exception-handler list and differ only in
            // their last argument, 0 or 1, and the key they are registered under.
            val exceptionHandlers = o_2.b0(config.b)
            val expectSuccess = config.c
            builder.a(T9.g_2.u, s_2(expectSuccess, null))
            builder.a(T9.g_2.t, t_2(validators, null, 0))
            builder.a(S9.a_2.w, u_2(exceptionHandlers, null, 0))
            builder.a(S9.a_2.u, u_2(exceptionHandlers, null, 1))
            Unit
        }
        // For example, if config.a holds two charsets and config.b gives the second one a quality,
        // the header is the first charset's text, a comma, then the second's text followed by
        // ";q=" and its scaled quality.
        7 -> {
            // Builds a comma-separated charset list, charsets with a quality getting ";q=" appended
            val builder = value as T9.b_2
            val config = builder.b as B_2
            val qualities = config.b
            var qualityPairs: List<Any?> = pa.t_2.r
            // Turns the quality map into a list of key/value pairs; a single entry goes through
            // y_2.g, and an empty map keeps the default list.
            if (qualities.size != 0) {
                val iterator = qualities.entries.iterator()
                if (iterator.hasNext()) {
                    val first = iterator.next()
                    if (!iterator.hasNext()) {
                        qualityPairs = y_2.g(Pair(first.key, first.value))
                    } else {
                        val list = ArrayList<Any?>(qualities.size)
                        list.add(Pair(first.key, first.value))
                        do {
                            val entry = iterator.next()
                            list.add(Pair(entry.key, entry.value))
                        } while (iterator.hasNext())
                        qualityPairs = list
                    }
                }
            }
            val withQuality = qualityPairs.sortedWith(F_2(1))

            val withoutQualityUnsorted = ArrayList<Any?>()
            for (item in config.a) {
                val charset = item as Charset
                // Charsets that also have a quality are left out here, so each charset appears
                // only once in the header, in the qualified part.
                if (!config.b.containsKey(charset)) {
                    withoutQualityUnsorted.add(item)
                }
            }
            val withoutQuality = withoutQualityUnsorted.sortedWith(F_2(0))

            val result = StringBuilder()
            for (charset in withoutQuality) {
                // A comma is added only when text is already present, so the header never starts
                // with a separator.
                if (result.length > 0) result.append(",")
                result.append(c0_2.d(charset as Charset))
            }

            for (pair in withQuality) {
                pair as Pair<*, *>
                val charset = pair.first as Charset
                val quality = (pair.second as Number).toFloat()
                if (result.length > 0) result.append(",")

                val q = quality.toDouble()
                // A quality outside 0 to 1, such as 1.5, makes check throw IllegalStateException
                // and stops the installation before any handler is registered.
                check(q in 0.0..1.0)

                // The quality is multiplied by 100, passed through Ga.a_2.g, and the result is
                // divided by 100.0.
                val roundQ = Ga.a_2.g(100 * quality) / 100.0

                result.append(c0_2.d(charset) + ";q=" + roundQ)
            }

            val length = result.length
            val responseCharset = config.c
            // When neither list holds a charset, the header consists only of the response charset.
            if (length == 0) {
                result.append(c0_2.d(responseCharset))
            }
            val header = result.toString()

            // The fallback comes first from the sorted unqualified list, then from the first
            // component of the qualified pairs, and last from Vb.a_2.a when both yield null.
            var fallback = o_2.G(withoutQuality) as Charset?
            if (fallback == null) {
                val firstPair = o_2.G(withQuality) as Pair<*, *>?
                fallback = if (firstPair != null) firstPair.first as Charset? else null
                if (fallback == null) {
                    fallback = Vb.a_2.a
                }
            }
            builder.a(S9.a_2.v, S9.D_2(header, fallback, null))
            val responseHandler = S9.E_2(responseCharset, null)
            builder.a(T9.g_2.v, responseHandler)
            Unit
        }
        8 -> {
            val builder = value as T9.b_2
            builder.b as H_2
            // The cast only checks the config type; the handler receives the whole builder.
            builder.a(T9.g_2.t, p_2(builder, null, 4))
            Unit
        }
        9 -> {
            val builder = value as T9.b_2
            builder.a(S9.a_2.x, t_2(builder, null, 1))
            Unit
        }
        10 -> {
            val builder = value as T9.b_2
            val config = builder.b as N_2
            // A missing required setting throws UninitializedPropertyAccessException here, before
            // either retry handler is registered.
            val shouldRetry = config.a
                ?: throw UninitializedPropertyAccessException("lateinit property shouldRetry has not been initialized")
            val shouldRetryOnException = config.b
                ?: throw UninitializedPropertyAccessException("lateinit property shouldRetryOnException has not been initialized")
            val delayMillis = config.c
                ?: throw UninitializedPropertyAccessException("lateinit property delayMillis has not been initialized")
            val modifyRequest = config.d
            val maxRetries = config.f
            val delay = config.e
            // The counter is built from the same maxRetries value that is passed to the main retry
            // handler below.
            val retryCounter = P_2(maxRetries, null)
            builder.a(T9.g_2.s, retryCounter)
            builder.a(
                T9.g_2.t,
                Q_2(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, delay, builder, modifyRequest, null)
            )
            Unit
        }
        11 -> {
            val builder = value as T9.b_2
            val config = builder.b as e0_2
            val requestTimeout = config.a
            val connectTimeout = config.b
            val socketTimeout = config.c
            builder.a(T9.g_2.t, P9.c_2(requestTimeout, connectTimeout, socketTimeout, null))
            Unit
        }
        // Gives two lowercase hex digits with zero padding; for example, byte 10 gives "0a" and
        // byte -1 gives "ff".
        12 -> String.format("%02x", value as Byte)
        13 -> (value as Ub.k).iterator()
        // Returns true only for null.
        14 -> value == null
        15 -> {
            val entry = value as Uc.i_2
            Uc.g_2.w
            b7.g_2.y(entry.a)
        }
        16 -> true
        // This branch always throws, whatever the input.
        17 -> throw IllegalStateException("Android platform doesn't support SVG format.")
        18 -> (value as Vc.x_2).a
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> (value as Char) == '-'
        23 -> (value as Char) == '-'
        24 -> {
            val c = value as Char
            c == 'T' || c == 't'
        }
        25 -> (value as Char) == ':'
        26 -> (value as Char) == ':'
        // Accepts '0' through '9', because ':' directly follows '9'; for example, '9' gives true
        // and ':' gives false.
        27 -> {
            val c = value as Char
            '0' <= c && c < ':'
        }
        28 -> {
            val element = value as Xc.a_2
            // The comparison is exact and case-sensitive, so a node named "Item" does not match.
            val nodeName = ((element as W3.t_2).s_3 as Node).nodeName
            nodeName == "item"
        }
        else -> Unit
    }
}

package analytics.events

import app.ui3.h0_2

/**
 * Adapter for Product with twelve tags. Tag 7 is a repeated IndexedString and the rest are
 * strings.
 */
class RecordAdapter(javaClass: Class<*>) : F9.d_2<Any>(javaClass) {
    override fun b(reader: F9.f_2): Any {
        // Declared in reverse tag order. The constructor below takes them in tag order, 1 to 12.
        var previousType =
            ""
        var viewType =
            ""
        var previousPath =
            ""
        var viewPath =
            ""
        var component = ""
        var family = ""
        var vendor = ""
        var version = ""
        var name = ""
        var input = ""
        var extra = ""
        // Starts empty. Each tag-7 occurrence appends one decoded entry in arrival order, so
        // repeats accumulate rather than replace.
        val stringsList: MutableList<IndexedString> = h0_2.g()


        val token = reader.c()
        while (true) {
            val field = reader.f()
            // -1 ends the loop. The token taken above is passed to reader.d only after this point.
            when (field) {
                -1 -> break
                1 -> name = n.b(reader)
                2 -> version = n.b(reader)
                3 -> vendor = n.b(reader)
                4 -> family = n.b(reader)
                5 -> component = n.b(reader)
                6 -> input = n.b(reader)
                // The nested message is decoded with IndexedString's own adapter from the same
                // reader.
                7 -> stringsList.add(
                    IndexedString.ADAPTER.b(
                        reader
                    )
                )
                8 -> viewPath = n.b(reader)
                9 -> previousPath = n.b(reader)
                10 -> viewType = n.b(reader)
                11 -> previousType = n.b(reader)
                12 -> extra = n.b(reader)
                else -> reader.i(field)
            }
        }
        val unknownFields = reader.d(token)
        // Copy any trailing unknown fields into a standalone byte string
        val unknownBytes = if (unknownFields.e() > 0) {
            val buffer = Tc.g_2()
            buffer.B0(Tc.j_2.u)
            buffer.B0(unknownFields)
            buffer.L(buffer.s_3)
        } else {
            Tc.j_2.u
        }
        // Arguments follow tag order. Swapping two strings would still compile but would store
        // values under the wrong names.
        return Product(
            name,
            version,
            vendor,
            family,
            component,
            input,
            stringsList,
            viewPath,
            previousPath,
            viewType,
            previousType,
            extra,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun c(writer: F9.i_2, message: Any) {
        val value = message as Product
        // Unknown bytes first, then tags 12 down to 1, so the final layout has tags ascending with
        // the unknown bytes last.
        writer.d(value.a())
        if (value.extra != "") {
            n.f(writer, 12, value.extra)
        }
        if (value.previousType != "") {
            n.f(writer, 11, value.previousType)
        }
        if (value.viewType != "") {
            n.f(writer, 10, value.viewType)
        }
        if (value.previousPath != "") {
            n.f(writer, 9, value.previousPath)
        }
        if (value.viewPath != "") {
            n.f(writer, 8, value.viewPath)
        }
        // The repeated field is passed whole, with no emptiness check here like the one the string
        // tags have.
        IndexedString.ADAPTER.a()
            .f(writer, 7, value.screen)
        if (value.input != "") {
            n.f(writer, 6, value.input)
        }
        if (value.component != "") {
            n.f(writer, 5, value.component)
        }
        if (value.family != "") {
            n.f(writer, 4, value.family)
        }
        if (value.vendor != "") {
            n.f(writer, 3, value.vendor)
        }
        if (value.version != "") {
            n.f(writer, 2, value.version)
        }
        if (value.name != "") {
            n.f(writer, 1, value.name)
        }
    }

    /**
     * Sums the same fields c writes, under the same conditions. Tag 7 is counted unconditionally,
     * as in c and d.
     */
    override fun h(message: Any): Int {
        var size = 0
        val value = message as Product
        if (value.name != "") {
            size += n.i(1, value.name)
        }
        if (value.version != "") {
            size += n.i(2, value.version)
        }
        if (value.vendor != "") {
            size += n.i(3, value.vendor)
        }
        if (value.family != "") {
            size += n.i(4, value.family)
        }
        if (value.component != "") {
            size += n.i(5, value.component)
        }
        if (value.input != "") {
            size += n.i(6, value.input)
        }
        size += IndexedString.ADAPTER.a()
            .i(7, value.screen)
        if (value.viewPath != "") {
            size += n.i(8, value.viewPath)
        }
        if (value.previousPath != "") {
            size += n.i(9, value.previousPath)
        }
        if (value.viewType != "") {
            size += n.i(10, value.viewType)
        }
        if (value.previousType != "") {
            size += n.i(11, value.previousType)
        }
        if (value.extra != "") {
            size += n.i(12, value.extra)
        }
        return size + value.a().e()
    }

    /**
     * Ascending tag order with the unknown bytes last, which matches the layout c produces.
     */
    override fun d(valueHolder: V5.d_2, message: Any) {
        val value = message as Product
        if (value.name != "") {
            n.g(valueHolder, 1, value.name)
        }
        if (value.version != "") {
            n.g(valueHolder, 2, value.version)
        }
        if (value.vendor != "") {
            n.g(valueHolder, 3, value.vendor)
        }
        if (value.family != "") {
            n.g(valueHolder, 4, value.family)
        }
        if (value.component != "") {
            n.g(valueHolder, 5, value.component)
        }
        if (value.input != "") {
            n.g(valueHolder, 6, value.input)
        }
        IndexedString.ADAPTER.a()
            .g(valueHolder, 7, value.screen)
        if (value.viewPath != "") {
            n.g(valueHolder, 8, value.viewPath)
        }
        if (value.previousPath != "") {
            n.g(valueHolder, 9, value.previousPath)
        }
        if (value.viewType != "") {
            n.g(valueHolder, 10, value.viewType)
        }
        if (value.previousType != "") {
            n.g(valueHolder, 11, value.previousType)
        }
        if (value.extra != "") {
            n.g(valueHolder, 12, value.extra)
        }
        valueHolder.O(value.a())
    }
}

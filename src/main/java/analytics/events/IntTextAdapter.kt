package analytics.events

/**
 * Adapter for IndexedString: tag 1 is the int index, tag 2 the name.
 */
class IntTextAdapter(javaClass: Class<*>) : F9.d_2<Any>(javaClass) {
    override fun b(reader: F9.f_2): Any {
        // Zero and empty are the defaults and the writers omit them, so an index of 0 and a
        // missing index decode the same.
        var index = 0
        var name = ""
        val token = reader.c()
        while (true) {
            val field = reader.f()
            if (field == -1) break
            when (field) {
                1 -> index = g.b(reader)
                2 -> name = n.b(reader)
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
        return IndexedString(
            index,
            name,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun c(writer: F9.i_2, message: Any) {
        val value = message as IndexedString
        // Unknown bytes first, so they land after both known fields.
        writer.d(value.a())
        if (value.name != "") {
            n.f(writer, 2, value.name)
        }
        if (value.index != 0) {
            g.f(writer, 1, Integer.valueOf(value.index))
        }
    }

    /**
     * Same skip rules as c and d, so the computed size matches the output.
     */
    override fun h(message: Any): Int {
        var size = 0
        val value = message as IndexedString
        if (value.index != 0) {
            size += g.i(1, Integer.valueOf(value.index))
        }
        if (value.name != "") {
            size += n.i(2, value.name)
        }
        return size + value.a().e()
    }

    override fun d(valueHolder: V5.d_2, message: Any) {
        val value = message as IndexedString
        if (value.index != 0) {
            g.g(valueHolder, 1, Integer.valueOf(value.index))
        }
        if (value.name != "") {
            n.g(valueHolder, 2, value.name)
        }
        valueHolder.O(value.a())
    }
}

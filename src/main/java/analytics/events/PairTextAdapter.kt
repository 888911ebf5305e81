package analytics.events

/**
 * Adapter for OperatingSystem: tag 1 name, tag 2 version.
 */
class PairTextAdapter(javaClass: Class<*>) : F9.d_2<Any>(javaClass) {
    override fun b(reader: F9.f_2): Any {
        // An empty name or version is never written, and a missing one decodes back as empty.
        var name = ""
        var version = ""
        val token = reader.c()
        while (true) {
            val field = reader.f()
            if (field == -1) break
            when (field) {
                1 -> name = n.b(reader)
                2 -> version = n.b(reader)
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
        return OperatingSystem(
            name,
            version,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun c(writer: F9.i_2, message: Any) {
        val value = message as OperatingSystem
        // Written first so the unknown bytes land after both known fields in the final output.
        writer.d(value.a())
        if (value.version != "") {
            n.f(writer, 2, value.version)
        }
        if (value.name != "") {
            n.f(writer, 1, value.name)
        }
    }

    /**
     * Keep the empty-string checks identical to c and d. A mismatch makes the size disagree with
     * the bytes.
     */
    override fun h(message: Any): Int {
        var size = 0
        val value = message as OperatingSystem
        if (value.name != "") {
            size += n.i(1, value.name)
        }
        if (value.version != "") {
            size += n.i(2, value.version)
        }
        return size + value.a().e()
    }

    override fun d(valueHolder: V5.d_2, message: Any) {
        val value = message as OperatingSystem
        if (value.name != "") {
            n.g(valueHolder, 1, value.name)
        }
        if (value.version != "") {
            n.g(valueHolder, 2, value.version)
        }
        valueHolder.O(value.a())
    }
}

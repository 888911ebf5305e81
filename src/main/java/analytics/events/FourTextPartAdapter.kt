package analytics.events

/**
 * Adapter for Software. Tags are not in declaration order: 1 name, 2 subType, 3 type, 4 subName.
 */
class FourTextPartAdapter(javaClass: Class<*>) : F9.d_2<Any>(javaClass) {
    override fun b(reader: F9.f_2): Any {
        // Declaration order differs from tag order. When mapping tags, follow the when branches
        // rather than these lines.
        var name =
            ""
        var subName =
            ""
        var type =
            ""
        var subType =
            ""
        val token = reader.c()
        while (true) {
            val field = reader.f()
            when (field) {
                -1 -> break
                1 -> name = n.b(
                    reader
                )
                2 -> subType = n.b(
                    reader
                )
                3 -> type = n.b(
                    reader
                )
                4 -> subName = n.b(reader)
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
        // Arguments follow tag order 1 to 4, so subType comes second and subName last.
        return Software(
            name,
            subType,
            type,
            subName,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun c(writer: F9.i_2, message: Any) {
        val value = message as Software
        // Unknown bytes first, then tags 4 down to 1. The output reads name, subType, type,
        // subName, followed by the unknown bytes.
        writer.d(value.a())
        if (value.subName != "") {
            n.f(writer, 4, value.subName)
        }

        if (value.type != "") {
            n.f(
                writer,
                3,
                value.type
            )
        }
        if (value.subType != "") {
            n.f(
                writer,
                2,
                value.subType
            )
        }
        if (value.name != "") {
            n.f(writer, 1, value.name)
        }
    }

    /**
     * Same skip rules as c and d, so the computed size equals the bytes written.
     */
    override fun h(message: Any): Int {
        var size = 0
        val value = message as Software
        if (value.name != "") {
            size += n.i(1, value.name)
        }
        if (value.subType != "") {
            size += n.i(2, value.subType)
        }
        if (value.type != "") {
            size += n.i(3, value.type)
        }
        if (value.subName != "") {
            size += n.i(4, value.subName)
        }
        return size + value.a().e()
    }

    override fun d(valueHolder: V5.d_2, message: Any) {
        val value = message as Software
        if (value.name != "") {
            n.g(valueHolder, 1, value.name)
        }
        if (value.subType != "") {
            n.g(valueHolder, 2, value.subType)
        }
        if (value.type != "") {
            n.g(valueHolder, 3, value.type)
        }
        if (value.subName != "") {
            n.g(valueHolder, 4, value.subName)
        }
        valueHolder.O(value.a())
    }
}

package analytics.events

/**
 * Adapter for Hardware with four string tags: 1 type, 2 subscriptionType, 3 manufacturer, 4
 * platform. All four methods must use these same tag numbers.
 */
class FourTextAdapter(javaClass: Class<*>) : F9.d_2<Any>(javaClass) {
    override fun b(reader: F9.f_2): Any {
        // Absent tags leave these empty, and the writers skip empty strings, so an empty value and
        // a missing one decode alike.
        var type = ""
        var subscriptionType = ""
        var manufacturer = ""
        var platform = ""
        // Taken before the first field is read and handed back to reader.d only after the loop
        // ends on -1.
        val token = reader.c()
        while (true) {
            val field = reader.f()
            if (field == -1) break
            // Unrecognised tags go to reader.i rather than being dropped.
            when (field) {
                1 -> type = n.b(reader)
                2 -> subscriptionType = n.b(reader)
                3 -> manufacturer = n.b(reader)
                4 -> platform = n.b(reader)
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
        return Hardware(
            type,
            subscriptionType,
            manufacturer,
            platform,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun c(writer: F9.i_2, message: Any) {
        val value = message as Hardware
        // Unknown bytes go in first so that, with the reverse writer, they end up after every
        // known field, the same place d puts them.
        writer.d(value.a())
        if (value.platform != "") {
            n.f(writer, 4, value.platform)
        }
        if (value.manufacturer != "") {
            n.f(writer, 3, value.manufacturer)
        }
        if (value.subscriptionType != "") {
            n.f(writer, 2, value.subscriptionType)
        }
        if (value.type != "") {
            n.f(writer, 1, value.type)
        }
    }

    /**
     * Must skip exactly the fields c and d skip, or the size will not match the bytes written.
     */
    override fun h(message: Any): Int {
        var size = 0
        val value = message as Hardware
        if (value.type != "") {
            size += n.i(1, value.type)
        }
        if (value.subscriptionType != "") {
            size += n.i(2, value.subscriptionType)
        }
        if (value.manufacturer != "") {
            size += n.i(3, value.manufacturer)
        }
        if (value.platform != "") {
            size += n.i(4, value.platform)
        }
        return size + value.a().e()
    }

    override fun d(valueHolder: V5.d_2, message: Any) {
        val value = message as Hardware
        if (value.type != "") {
            n.g(valueHolder, 1, value.type)
        }
        if (value.subscriptionType != "") {
            n.g(valueHolder, 2, value.subscriptionType)
        }
        if (value.manufacturer != "") {
            n.g(valueHolder, 3, value.manufacturer)
        }
        if (value.platform != "") {
            n.g(valueHolder, 4, value.platform)
        }
        valueHolder.O(value.a())
    }
}

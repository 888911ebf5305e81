package analytics.events

/**
 * Adapter for Referrer2 with seven string tags: 1 url, 2 medium, 3 source, 4 campaign, 5 term, 6
 * content, 7 clickid.
 */
class SevenTextAdapter(javaClass: Class<*>) : F9.d_2<Any>(javaClass) {
    override fun b(reader: F9.f_2): Any {
        // Each stays empty unless its tag arrives. A tag seen twice keeps the last value read.
        var url = ""
        var medium = ""
        var source = ""
        var campaign = ""
        var term = ""
        var content = ""
        var clickid = ""
        val token = reader.c()
        while (true) {
            val field = reader.f()
            if (field == -1) break
            // Tags above 7 are passed to reader.i instead of being dropped.
            when (field) {
                1 -> url = n.b(reader)
                2 -> medium = n.b(reader)
                3 -> source = n.b(reader)
                4 -> campaign = n.b(reader)
                5 -> term = n.b(reader)
                6 -> content = n.b(reader)
                7 -> clickid = n.b(reader)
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
        return Referrer2(
            url,
            medium,
            source,
            campaign,
            term,
            content,
            clickid,
            unknownBytes
        )
    }

    // The reverse writer takes the fields last tag first
    override fun c(writer: F9.i_2, message: Any) {
        val value = message as Referrer2
        // Unknown bytes are written before clickid so the reverse writer places them after tags 1
        // to 7.
        writer.d(value.a())
        if (value.clickid != "") {
            n.f(writer, 7, value.clickid)
        }
        if (value.content != "") {
            n.f(writer, 6, value.content)
        }
        if (value.term != "") {
            n.f(writer, 5, value.term)
        }
        if (value.campaign != "") {
            n.f(writer, 4, value.campaign)
        }
        if (value.source != "") {
            n.f(writer, 3, value.source)
        }
        if (value.medium != "") {
            n.f(writer, 2, value.medium)
        }
        if (value.url != "") {
            n.f(writer, 1, value.url)
        }
    }

    /**
     * Every check must mirror c and d. For example, with only url and source set, the size is
     * those two string fields plus the unknown bytes.
     */
    override fun h(message: Any): Int {
        var size = 0
        val value = message as Referrer2
        if (value.url != "") {
            size += n.i(1, value.url)
        }
        if (value.medium != "") {
            size += n.i(2, value.medium)
        }
        if (value.source != "") {
            size += n.i(3, value.source)
        }
        if (value.campaign != "") {
            size += n.i(4, value.campaign)
        }
        if (value.term != "") {
            size += n.i(5, value.term)
        }
        if (value.content != "") {
            size += n.i(6, value.content)
        }
        if (value.clickid != "") {
            size += n.i(7, value.clickid)
        }
        return size + value.a().e()
    }

    /**
     * Writes the same layout as c, in forward order: tags 1 to 7, then the unknown bytes.
     */
    override fun d(valueHolder: V5.d_2, message: Any) {
        val value = message as Referrer2
        if (value.url != "") {
            n.g(valueHolder, 1, value.url)
        }
        if (value.medium != "") {
            n.g(valueHolder, 2, value.medium)
        }
        if (value.source != "") {
            n.g(valueHolder, 3, value.source)
        }
        if (value.campaign != "") {
            n.g(valueHolder, 4, value.campaign)
        }
        if (value.term != "") {
            n.g(valueHolder, 5, value.term)
        }
        if (value.content != "") {
            n.g(valueHolder, 6, value.content)
        }
        if (value.clickid != "") {
            n.g(valueHolder, 7, value.clickid)
        }
        valueHolder.O(value.a())
    }
}

package viewmodels

object ScrollSerializer : uc.F_2<Scroll> {
    /**
     * Entries 0 and 1 come from Scroll.serializers and entry 2 is PaddingSerializer, all
     * unwrapped. Only modifiers at index 3 goes through app.ui3.N_2.d.
     */
    override fun childSerializers() = arrayOf<qc.a_2<*>>(
        /* 0 */ Scroll.serializers[0],
        /* 1 */ Scroll.serializers[1],
        /* 2 */ PaddingSerializer,
        /* 3 */ app.ui3.N_2.d(ModifiersSerializer)
    )

    /**
     * Indices must match childSerializers and the deserialize branches. The first three fields are
     * required and only modifiers is optional.
     */
    override val descriptor: sc.g_2 =
        uc.g0_2("Scroll", this, 4).apply {
            k("items", false)
            k("orientation", false)
            k("contentPadding", false)
            k("modifiers", true)
        }

    override fun serialize(encoder: tc.d_2, value: Scroll) {
        val output = encoder.b(descriptor)
        val writer = output as ae.l0_2
        // The three required fields are written on every call, in index order, with no presence
        // check.
        writer.C(
            descriptor,
            0,
            Scroll.serializers[0] as qc.a_2<Yb.b_2<*>>,
            value.items
        )
        writer.C(
            descriptor,
            1,
            Scroll.serializers[1] as qc.a_2<Orientation>,
            value.orientation
        )
        writer.C(
            descriptor,
            2,
            PaddingSerializer,
            value.contentPadding
        )
        // Optional field is written when set or when the format asks for defaults
        if (writer.f(descriptor) || value.modifiers != null) {
            writer.n(descriptor, 3, ModifiersSerializer, value.modifiers)
        }
        output.a(descriptor)
    }

    override fun deserialize(decoder: tc.c_2): Scroll {
        val input = decoder.b(descriptor)
        var items: Yb.b_2<*>? = null
        var orientation: Orientation? = null
        var contentPadding: Padding? = null
        var modifiers: Modifiers? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            // Index -1 ends the loop. An index outside 0..3 throws.
            when (val index = input.m(descriptor)) {
                -1 -> reading = false
                0 -> {
                    items = input.e(
                        descriptor,
                        0,
                        Scroll.serializers[0] as qc.a_2<Yb.b_2<*>>,
                        items
                    )
                    seen = seen or 0x1
                }

                1 -> {
                    orientation = input.e(
                        descriptor,
                        1,
                        Scroll.serializers[1] as qc.a_2<Orientation>,
                        orientation
                    )
                    seen = seen or 0x2
                }

                2 -> {
                    contentPadding = input.e(descriptor, 2, PaddingSerializer, contentPadding)
                    seen = seen or 0x4
                }

                3 -> {
                    modifiers = input.h(descriptor, 3, ModifiersSerializer, modifiers)
                    seen = seen or 0x8
                }

                else -> throw qc.k(index)
            }
        }
        input.a(descriptor)
        // seen has bit 1 shl index for each field present. With all four fields it is 0xF, and
        // with modifiers absent it is 0x7.
        return Scroll(seen, items, orientation, contentPadding, modifiers)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b
}

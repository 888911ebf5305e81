package viewmodels

object CustomEventValueSerializer : uc.F_2<CustomEventValue> {
    /**
     * Indices 0..2 must match childSerializers, the when branches in deserialize and the bits in
     * seen. Only key is marked required.
     */
    override val descriptor: sc.g_2 =
        uc.g0_2("viewmodels.CustomEventValue", this, 3).apply {
            k("key", false)
            k("stringValue", true)
            k("numericValue", true)
        }

    /**
     * Entries follow the descriptor indices. The two optional fields are the ones wrapped in
     * app.ui3.N_2.d and are read with input.h.
     */
    override fun childSerializers() = arrayOf<qc.a_2<*>>(
        /* 0 */ uc.t0_2.a,
        /* 1 */ app.ui3.N_2.d(uc.t0_2.a),
        /* 2 */ app.ui3.N_2.d(uc.x_2.a)
    )

    override fun deserialize(decoder: tc.c_2): CustomEventValue {
        val input = decoder.b(descriptor)
        var key: String? = null
        var stringValue: String? = null
        var numericValue: Double? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            // Index -1 ends the loop. Any index outside 0..2 throws, so an unlisted field fails
            // decoding.
            when (val index = input.m(descriptor)) {
                -1 -> reading = false
                0 -> {
                    key = input.v(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    stringValue = input.h(descriptor, 1, uc.t0_2.a, stringValue)
                    seen = seen or 0x2
                }

                2 -> {
                    numericValue = input.h(descriptor, 2, uc.x_2.a, numericValue)
                    seen = seen or 0x4
                }

                else -> throw qc.k(index)
            }
        }
        input.a(descriptor)
        // Arguments go as seen, numericValue, key, stringValue, which is not field order. A
        // missing key (bit 0x1 clear) fails inside that constructor.
        return CustomEventValue(seen, numericValue, key, stringValue)
    }

    override fun serialize(encoder: tc.d_2, value: CustomEventValue) {
        val output = encoder.b(descriptor)
        val writer = output as ae.l0_2
        // key has no presence check and is written on every call.
        writer.D(descriptor, 0, value.key)
        // Optional fields are written when set or when the format asks for defaults
        if (writer.f(descriptor) || value.stringValue != null) {
            writer.n(descriptor, 1, uc.t0_2.a, value.stringValue)
        }
        if (writer.f(descriptor) || value.numericValue != null) {
            writer.n(descriptor, 2, uc.x_2.a, value.numericValue)
        }
        output.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b
}

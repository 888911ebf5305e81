package viewmodels

/**
 * Writes and reads FillWidth as two indexed fields. Index 0 is wrap and index 1 is alignment, in
 * the order they are added to the descriptor.
 */
public object FillWidthSerializer : uc.F_2<FillWidth> {

    private val descriptor: uc.g0_2 = uc.g0_2("viewmodels.FillWidth", this, 2).apply {
        k("wrap", true)
        k("alignment", true)
    }

    override fun getDescriptor(): sc.g_2 = descriptor

    override fun serialize(encoder: tc.d_2, value: FillWidth) {
        val localDescriptor = descriptor
        val output = encoder.b(localDescriptor)
        val serializerCache = FillWidth.serializers
        // wrap is skipped when it is false, unless output.f returns true. alignment is skipped the
        // same way when it is null.
        if (output.f(localDescriptor) || value.wrap != false) (output as ae.l0_2).w(
            localDescriptor,
            0,
            value.wrap
        )
        if (output.f(localDescriptor) || value.alignment != null) output.n(
            localDescriptor, 1, serializerCache[1] as qc.a_2<StackAlignment>, value.alignment
        )
        output.a(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b

    override fun deserialize(decoder: tc.c_2): FillWidth {
        var bitField0 = 0
        var wrap: Boolean = false
        var alignment: StackAlignment? = null
        val localDescriptor = descriptor
        val input = decoder.b(localDescriptor)
        val serializerCache = FillWidth.serializers
        var decoding: Boolean = true
        while (decoding) {
            when (val index = input.m(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    wrap = input.t(localDescriptor, 0)
                    // Each index read sets bit 1 shl index. Reading both wrap and alignment gives
                    // a mask of 1 + 2 = 3.
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    alignment = input.h(
                        localDescriptor,
                        1,
                        serializerCache[1] as qc.a_2<StackAlignment>,
                        alignment
                    ) as StackAlignment?
                    bitField0 = bitField0 or 2
                }
                else -> throw qc.k(index)
            }
        }
        input.a(localDescriptor)
        return FillWidth(bitField0, wrap, alignment)
    }

    override fun childSerializers(): Array<qc.a_2<*>> {
        // Entries follow the descriptor indexes. The alignment entry wraps slot 1 of
        // FillWidth.serializers in app.ui3.N_2.d.
        return arrayOf(uc.g_2.a, app.ui3.N_2.d(FillWidth.serializers[1]))
    }
}

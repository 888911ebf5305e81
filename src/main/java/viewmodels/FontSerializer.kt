package viewmodels

public object FontSerializer : uc.F_2<Font> {

    private val descriptor: uc.g0_2 = uc.g0_2("Font", this, 1).apply {
        k("name", true)
    }

    override fun getDescriptor(): sc.g_2 = descriptor

    override fun serialize(encoder: tc.d_2, value: Font) {
        val localDescriptor = descriptor
        val output = encoder.b(localDescriptor)
        val serializerCache = Font.serializers
        // fontName is skipped when it equals FontStyle.UNKNOWN, unless output.f returns true.
        if (output.f(localDescriptor) || value.fontName != FontStyle.UNKNOWN) (output as ae.l0_2).C(
            localDescriptor, 0, serializerCache[0] as qc.a_2<FontStyle>, value.fontName
        )
        output.a(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b

    override fun deserialize(decoder: tc.c_2): Font {
        var bitField0 = 0
        // This starts as null, not UNKNOWN. If index 0 never appears, null and a zero mask are
        // passed to the Font constructor.
        var fontName: FontStyle? = null
        val localDescriptor = descriptor
        val input = decoder.b(localDescriptor)
        val serializerCache = Font.serializers
        var decoding: Boolean = true
        while (decoding) {
            when (val index = input.m(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    fontName = input.e(
                        localDescriptor,
                        0,
                        serializerCache[0] as qc.a_2<FontStyle>,
                        fontName
                    ) as FontStyle?
                    bitField0 = bitField0 or 1
                }
                else -> throw qc.k(index)
            }
        }
        input.a(localDescriptor)
        return Font(bitField0, fontName)
    }

    /**
     * This entry is slot 0 of Font.serializers as is, not wrapped in app.ui3.N_2.d.
     */
    override fun childSerializers(): Array<qc.a_2<*>> = arrayOf(Font.serializers[0])
}

package viewmodels

object VideoPreviewSerializer : uc.F_2<VideoPreview> {
    /**
     * Index 5 uses VideoPreview.serializers[5] unwrapped, and index 6 uses entry 6 wrapped in
     * app.ui3.N_2.d. To match, items is read with input.e and overlay with input.h.
     */
    override fun childSerializers() = arrayOf<qc.a_2<*>>(
        /* 0 */ uc.t0_2.a,
        /* 1 */ uc.t0_2.a,
        /* 2 */ app.ui3.N_2.d(uc.N_2.a),
        /* 3 */ app.ui3.N_2.d(GradientSerializer),
        /* 4 */ app.ui3.N_2.d(GradientSerializer),
        /* 5 */ VideoPreview.serializers[5],
        /* 6 */ app.ui3.N_2.d(VideoPreview.serializers[6]),
        /* 7 */ app.ui3.N_2.d(ModifiersSerializer)
    )

    /**
     * svtId and aspectRatio are required. The six others are optional and use bits 0x4 through
     * 0x80 in seen.
     */
    override val descriptor: sc.g_2 =
        uc.g0_2("VideoPreview", this, 8).apply {
            k("svtId", false)
            k("aspectRatio", false)
            k("width", true)
            k("gradient", true)
            k("darkGradient", true)
            k("items", true)
            k("overlay", true)
            k("modifiers", true)
        }

    override fun serialize(encoder: tc.d_2, value: VideoPreview) {
        val output = encoder.b(descriptor)
        val writer = output as ae.l0_2
        // The two required fields are written on every call, in index order.
        writer.D(descriptor, 0, value.svtId)
        writer.D(descriptor, 1, value.aspectRatio)
        // Optional fields are written when not at their default or when the format asks for defaults
        if (writer.f(descriptor) || value.width != null) {
            writer.n(descriptor, 2, uc.N_2.a, value.width)
        }
        if (writer.f(descriptor) || value.gradient != null) {
            writer.n(descriptor, 3, GradientSerializer, value.gradient)
        }
        if (writer.f(descriptor) || value.darkGradient != null) {
            writer.n(descriptor, 4, GradientSerializer, value.darkGradient)
        }
        // items is compared with Zb.h_2.s rather than null, so only a value equal to it is left
        // out.
        if (writer.f(descriptor) || value.items != Zb.h_2.s) {
            writer.C(
                descriptor,
                5,
                VideoPreview.serializers[5] as qc.a_2<Yb.b_2<*>>,
                value.items
            )
        }
        if (writer.f(descriptor) || value.overlay != null) {
            // overlay goes through writer.n while items goes through writer.C. This follows index
            // 6 being wrapped in childSerializers and index 5 not.
            writer.n(
                descriptor,
                6,
                VideoPreview.serializers[6] as qc.a_2<Yb.b_2<*>>,
                value.overlay
            )
        }
        if (writer.f(descriptor) || value.modifiers != null) {
            writer.n(descriptor, 7, ModifiersSerializer, value.modifiers)
        }
        output.a(descriptor)
    }

    override fun deserialize(decoder: tc.c_2): VideoPreview {
        val input = decoder.b(descriptor)
        var svtId: String? = null
        var aspectRatio: String? = null
        var width: Int? = null
        var gradient: Gradient? = null
        var darkGradient: Gradient? = null
        var items: Yb.b_2<*>? = null
        var overlay: Yb.b_2<*>? = null
        var modifiers: Modifiers? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            // Index -1 ends the loop. An index outside 0..7 throws.
            when (val index = input.m(descriptor)) {
                -1 -> reading = false
                0 -> {
                    svtId = input.v(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    aspectRatio = input.v(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    width = input.h(descriptor, 2, uc.N_2.a, width)
                    seen = seen or 0x4
                }

                3 -> {
                    gradient = input.h(descriptor, 3, GradientSerializer, gradient)
                    seen = seen or 0x8
                }

                4 -> {
                    darkGradient = input.h(descriptor, 4, GradientSerializer, darkGradient)
                    seen = seen or 0x10
                }

                5 -> {
                    items = input.e(
                        descriptor,
                        5,
                        VideoPreview.serializers[5] as qc.a_2<Yb.b_2<*>>,
                        items
                    )
                    seen = seen or 0x20
                }

                6 -> {
                    overlay = input.h(
                        descriptor,
                        6,
                        VideoPreview.serializers[6] as qc.a_2<Yb.b_2<*>>,
                        overlay
                    )
                    seen = seen or 0x40
                }

                7 -> {
                    modifiers = input.h(descriptor, 7, ModifiersSerializer, modifiers)
                    seen = seen or 0x80
                }

                else -> throw qc.k(index)
            }
        }
        input.a(descriptor)
        // For example, svtId, aspectRatio and overlay present give seen = 0x1 or 0x2 or 0x40 =
        // 0x43.
        return VideoPreview(
            seen,
            svtId,
            aspectRatio,
            width,
            gradient,
            darkGradient,
            items,
            overlay,
            modifiers
        )
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b
}

package viewmodels

object ImageSerializer : uc.F_2<Image> {
    override fun childSerializers() = arrayOf<qc.a_2<*>>(
        /* 0 */ uc.t0_2.a,
        /* 1 */ app.ui3.N_2.d(uc.t0_2.a),
        /* 2 */ uc.t0_2.a,
        /* 3 */ uc.g_2.a,
        /* 4 */ app.ui3.N_2.d(GradientSerializer),
        /* 5 */ app.ui3.N_2.d(GradientSerializer),
        /* 6 */ app.ui3.N_2.d(BadgeSerializer),
        /* 7 */ app.ui3.N_2.d(BadgeSerializer),
        /* 8 */ app.ui3.N_2.d(uc.N_2.a),
        /* 9 */ app.ui3.N_2.d(ModifiersSerializer)
    )

    /**
     * There are ten fields at indices 0..9, and only urlTemplate is required. Each index maps to
     * bit 1 shl index in seen, so modifiers at 9 is 0x200.
     */
    override val descriptor: sc.g_2 =
        uc.g0_2("Image", this, 10).apply {
            k("urlTemplate", false)
            k("darkUrlTemplate", true)
            k("aspectRatio", true)
            k("blur", true)
            k("gradient", true)
            k("darkGradient", true)
            k("topLeftBadge", true)
            k("bottomLeftBadge", true)
            k("width", true)
            k("modifiers", true)
        }

    override fun deserialize(decoder: tc.c_2): Image {
        val input = decoder.b(descriptor)
        var urlTemplate: String? = null
        var darkUrlTemplate: String? = null
        // This stays null when the input has no aspectRatio, and bit 0x4 then stays clear for the
        // Image constructor to act on.
        var aspectRatio: String? = null
        // blur starts false and stays false when the field is absent.
        var blur = false
        var gradient: Gradient? = null
        var darkGradient: Gradient? = null
        var topLeftBadge: Badge? = null
        var bottomLeftBadge: Badge? = null
        var width: Int? = null
        var modifiers: Modifiers? = null
        // Bit mask of the fields that were present in the input
        var seen = 0
        var reading = true
        while (reading) {
            // Index -1 ends the loop. An index outside 0..9 throws.
            when (val index = input.m(descriptor)) {
                -1 -> reading = false
                0 -> {
                    urlTemplate = input.v(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    darkUrlTemplate = input.h(descriptor, 1, uc.t0_2.a, darkUrlTemplate)
                    seen = seen or 0x2
                }

                2 -> {
                    // Unlike darkUrlTemplate, aspectRatio is read with input.v, and
                    // childSerializers lists it without app.ui3.N_2.d.
                    aspectRatio = input.v(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    blur = input.t(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    gradient = input.h(descriptor, 4, GradientSerializer, gradient)
                    seen = seen or 0x10
                }

                5 -> {
                    darkGradient = input.h(descriptor, 5, GradientSerializer, darkGradient)
                    seen = seen or 0x20
                }

                6 -> {
                    topLeftBadge = input.h(descriptor, 6, BadgeSerializer, topLeftBadge)
                    seen = seen or 0x40
                }

                7 -> {
                    bottomLeftBadge = input.h(descriptor, 7, BadgeSerializer, bottomLeftBadge)
                    seen = seen or 0x80
                }

                8 -> {
                    width = input.h(descriptor, 8, uc.N_2.a, width)
                    seen = seen or 0x100
                }

                9 -> {
                    modifiers = input.h(descriptor, 9, ModifiersSerializer, modifiers)
                    seen = seen or 0x200
                }

                else -> throw qc.k(index)
            }
        }
        input.a(descriptor)
        // For example, input holding only urlTemplate and blur gives seen = 0x1 or 0x8 = 0x9.
        return Image(
            seen,
            urlTemplate,
            darkUrlTemplate,
            aspectRatio,
            blur,
            gradient,
            darkGradient,
            topLeftBadge,
            bottomLeftBadge,
            width,
            modifiers
        )
    }

    override fun serialize(encoder: tc.d_2, value: Image) {
        val output = encoder.b(descriptor)
        val writer = output as ae.l0_2
        // urlTemplate is required and written on every call.
        writer.D(descriptor, 0, value.urlTemplate)
        // Optional fields are written when not at their default or when the format asks for defaults
        if (writer.f(descriptor) || value.darkUrlTemplate != null) {
            writer.n(descriptor, 1, uc.t0_2.a, value.darkUrlTemplate)
        }
        // aspectRatio is left out only when it equals "16:9". Any other value is written, even if
        // the default check fails.
        if (writer.f(descriptor) || value.aspectRatio != "16:9") {
            writer.D(descriptor, 2, value.aspectRatio)
        }
        // When the default check fails, blur is written only when true, since false is the value
        // it starts from on reading.
        if (writer.f(descriptor) || value.blur) {
            writer.w(descriptor, 3, value.blur)
        }
        if (writer.f(descriptor) || value.gradient != null) {
            writer.n(descriptor, 4, GradientSerializer, value.gradient)
        }
        if (writer.f(descriptor) || value.darkGradient != null) {
            writer.n(descriptor, 5, GradientSerializer, value.darkGradient)
        }
        if (writer.f(descriptor) || value.topLeftBadge != null) {
            writer.n(descriptor, 6, BadgeSerializer, value.topLeftBadge)
        }
        if (writer.f(descriptor) || value.bottomLeftBadge != null) {
            writer.n(descriptor, 7, BadgeSerializer, value.bottomLeftBadge)
        }
        if (writer.f(descriptor) || value.width != null) {
            writer.n(descriptor, 8, uc.N_2.a, value.width)
        }
        if (writer.f(descriptor) || value.modifiers != null) {
            writer.n(descriptor, 9, ModifiersSerializer, value.modifiers)
        }
        output.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b
}

package viewmodels

import immutable.Items

/**
 * items is the only field added with false and is written on every call. The other four fields are
 * conditional.
 */
public object FlowSerializer : uc.F_2<Flow> {

    private val descriptor: uc.g0_2 = uc.g0_2("Flow", this, 5).apply {
        k("items", false)
        k("shadow", true)
        k("clickable", true)
        k("spacing", true)
        k("modifiers", true)
    }

    override fun getDescriptor(): sc.g_2 = descriptor

    override fun serialize(encoder: tc.d_2, value: Flow) {
        val localDescriptor = descriptor
        val output = encoder.b(localDescriptor)
        val serializerCache = Flow.serializers
        (output as ae.l0_2).C(localDescriptor, 0, serializerCache[0] as qc.a_2<Items<Item<Image>>>, value.items)
        if (output.f(localDescriptor) || value.shadow != null) output.n(
            localDescriptor, 1, ShadowSerializer, value.shadow
        )
        if (output.f(localDescriptor) || value.clickable != null) output.n(
            localDescriptor, 2, ClickableSerializer, value.clickable
        )
        // spacing is skipped when it is 0, unless output.f returns true. This call takes the index
        // first and the descriptor last.
        if (output.f(localDescriptor) || value.spacing != 0) (output as ae.l0_2).A(
            3, value.spacing, localDescriptor
        )
        if (output.f(localDescriptor) || value.modifiers != null) output.n(
            localDescriptor, 4, ModifiersSerializer, value.modifiers
        )
        output.a(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b

    override fun deserialize(decoder: tc.c_2): Flow {
        // Bit n marks index n as read. For example, reading items plus spacing gives 1 + 8 = 9.
        var bitField0 = 0
        // If index 0 never appears, items stays null and is passed to the Flow constructor along
        // with the mask.
        var items: Items<Item<Image>>? = null
        var shadow: Shadow? = null
        var clickable: Clickable? = null
        // Starts at 0, the same value serialize skips.
        var spacing: Int = 0
        var modifiers: Modifiers? = null
        val localDescriptor = descriptor
        val input = decoder.b(localDescriptor)
        val serializerCache = Flow.serializers
        var decoding: Boolean = true
        while (decoding) {
            when (val index = input.m(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    items = input.e(
                        localDescriptor,
                        0,
                        serializerCache[0] as qc.a_2<Items<Item<Image>>>,
                        items
                    ) as Items<Item<Image>>?
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    shadow = input.h(
                        localDescriptor,
                        1,
                        ShadowSerializer,
                        shadow
                    ) as Shadow?
                    bitField0 = bitField0 or 2
                }
                2 -> {
                    clickable = input.h(
                        localDescriptor,
                        2,
                        ClickableSerializer,
                        clickable
                    ) as Clickable?
                    bitField0 = bitField0 or 4
                }
                3 -> {
                    spacing = input.k(localDescriptor, 3)
                    bitField0 = bitField0 or 8
                }
                4 -> {
                    modifiers = input.h(
                        localDescriptor,
                        4,
                        ModifiersSerializer,
                        modifiers
                    ) as Modifiers?
                    bitField0 = bitField0 or 16
                }
                else -> throw qc.k(index)
            }
        }
        input.a(localDescriptor)
        return Flow(bitField0, items, shadow, clickable, spacing, modifiers)
    }

    /**
     * Slots match the descriptor indexes. The items and spacing entries are used as is, while the
     * three nullable fields go through app.ui3.N_2.d.
     */
    override fun childSerializers(): Array<qc.a_2<*>> {
        return arrayOf(
            Flow.serializers[0],
            app.ui3.N_2.d(ShadowSerializer),
            app.ui3.N_2.d(ClickableSerializer),
            uc.N_2.a,
            app.ui3.N_2.d(ModifiersSerializer)
        )
    }
}

package viewmodels

import immutable.Items

/**
 * Seven optional fields. The order of names in the descriptor fixes indexes 0 to 6 for serialize,
 * deserialize and childSerializers, so reordering one means reordering all three.
 */
public object MetadataSerializer : uc.F_2<Metadata> {

    private val descriptor: uc.g0_2 = uc.g0_2("Metadata", this, 7).apply {
        k("contentType", true)
        k("saveArticleModel", true)
        k("guideIndex", true)
        k("videoPlaylistItems", true)
        k("pageTitle", true)
        k("contextMenu", true)
        k("shareUrl", true)
    }

    override fun getDescriptor(): sc.g_2 = descriptor

    override fun serialize(encoder: tc.d_2, value: Metadata) {
        val localDescriptor = descriptor
        val output = encoder.b(localDescriptor)
        // Only slots 0, 3 and 5 of this array are filled. The other fields use serializers named
        // directly below.
        val serializerCache = Metadata.serializers
        // Each field is written only when output.f returns true or the value is non-null. A
        // Metadata with all fields null writes no fields unless output.f returns true.
        if (output.f(localDescriptor) || value.contentType != null) output.n(
            localDescriptor, 0, serializerCache[0] as qc.a_2<ContentType>, value.contentType
        )
        if (output.f(localDescriptor) || value.saveArticleModel != null) output.n(
            localDescriptor, 1, SaveArticleModelSerializer, value.saveArticleModel
        )
        if (output.f(localDescriptor) || value.guideIndex != null) output.n(
            localDescriptor, 2, GuideIndexSerializer, value.guideIndex
        )
        if (output.f(localDescriptor) || value.videoPlaylistItems != null) output.n(
            localDescriptor, 3, serializerCache[3] as qc.a_2<Items<VideoItem>>, value.videoPlaylistItems
        )
        if (output.f(localDescriptor) || value.pageTitle != null) output.n(
            localDescriptor, 4, uc.t0_2.a, value.pageTitle
        )
        if (output.f(localDescriptor) || value.contextMenu != null) output.n(
            localDescriptor, 5, serializerCache[5] as qc.a_2<Items<ContextualMenuGroup>>, value.contextMenu
        )
        if (output.f(localDescriptor) || value.shareUrl != null) output.n(
            localDescriptor, 6, uc.t0_2.a, value.shareUrl
        )
        output.a(localDescriptor)
    }

    override fun typeParametersSerializers(): Array<qc.a_2<*>> = uc.e0_2.b

    override fun deserialize(decoder: tc.c_2): Metadata {
        // Bit n is set when index n is read. For example, reading contentType, pageTitle and
        // shareUrl gives 1 + 16 + 64 = 81.
        var bitField0 = 0
        var contentType: ContentType? = null
        var saveArticleModel: SaveArticleModel? = null
        var guideIndex: GuideIndex? = null
        var videoPlaylistItems: Items<VideoItem>? = null
        var pageTitle: String? = null
        var contextMenu: Items<ContextualMenuGroup>? = null
        var shareUrl: String? = null
        val localDescriptor = descriptor
        val input = decoder.b(localDescriptor)
        val serializerCache = Metadata.serializers
        var decoding: Boolean = true
        while (decoding) {
            // Index -1 ends the loop. Any index outside 0 to 6 throws qc.k with that index.
            when (val index = input.m(localDescriptor)) {
                -1 -> decoding = false
                0 -> {
                    // The current value is passed back in, so a repeated index gives input.h the
                    // value from the earlier read.
                    contentType = input.h(
                        localDescriptor,
                        0,
                        serializerCache[0] as qc.a_2<ContentType>,
                        contentType
                    ) as ContentType?
                    bitField0 = bitField0 or 1
                }
                1 -> {
                    saveArticleModel = input.h(
                        localDescriptor,
                        1,
                        SaveArticleModelSerializer,
                        saveArticleModel
                    ) as SaveArticleModel?
                    bitField0 = bitField0 or 2
                }
                2 -> {
                    guideIndex = input.h(
                        localDescriptor,
                        2,
                        GuideIndexSerializer,
                        guideIndex
                    ) as GuideIndex?
                    bitField0 = bitField0 or 4
                }
                3 -> {
                    videoPlaylistItems = input.h(
                        localDescriptor,
                        3,
                        serializerCache[3] as qc.a_2<Items<VideoItem>>,
                        videoPlaylistItems
                    ) as Items<VideoItem>?
                    bitField0 = bitField0 or 8
                }
                4 -> {
                    pageTitle = input.h(
                        localDescriptor,
                        4,
                        uc.t0_2.a,
                        pageTitle
                    ) as String?
                    bitField0 = bitField0 or 16
                }
                5 -> {
                    contextMenu = input.h(
                        localDescriptor,
                        5,
                        serializerCache[5] as qc.a_2<Items<ContextualMenuGroup>>,
                        contextMenu
                    ) as Items<ContextualMenuGroup>?
                    bitField0 = bitField0 or 32
                }
                6 -> {
                    shareUrl = input.h(
                        localDescriptor,
                        6,
                        uc.t0_2.a,
                        shareUrl
                    ) as String?
                    bitField0 = bitField0 or 64
                }
                else -> throw qc.k(index)
            }
        }
        input.a(localDescriptor)
        // Fields never read stay null, and bitField0 records which indexes appeared.
        return Metadata(
            bitField0,
            contentType,
            saveArticleModel,
            guideIndex,
            videoPlaylistItems,
            pageTitle,
            contextMenu,
            shareUrl
        )
    }

    /**
     * One entry per index, in descriptor order. Every field here is nullable, and every entry goes
     * through app.ui3.N_2.d.
     */
    override fun childSerializers(): Array<qc.a_2<*>> {
        return arrayOf(
            app.ui3.N_2.d(Metadata.serializers[0]),
            app.ui3.N_2.d(SaveArticleModelSerializer),
            app.ui3.N_2.d(GuideIndexSerializer),
            app.ui3.N_2.d(Metadata.serializers[3]),
            app.ui3.N_2.d(uc.t0_2.a),
            app.ui3.N_2.d(Metadata.serializers[5]),
            app.ui3.N_2.d(uc.t0_2.a)
        )
    }
}

package viewmodels

/**
 * The companion of [Presentable] (Presentable.Companion is [instance]), as [ItemSerializerFactory]
 * is the companion of [Modifiable].
 */
class BackgroundSerializer private constructor() {
    companion object {
        @JvmField
        val instance: BackgroundSerializer = BackgroundSerializer()
    }
}

package setting

import se.norsazo.player.common.model.state.CurrentItemSettings

/** Gives the settings that the stream of the item with the given svtId is chosen by. */
fun interface CurrentItemSetting {
    operator fun invoke(svtId: String): CurrentItemSettings
}

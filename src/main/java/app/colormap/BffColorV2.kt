package app.colormap

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One named color of the backend's color map as stored in `bffcolor_v2`; the hex values have no
 * leading '#'.
 */
@Entity(tableName = "bffcolor_v2")
data class BffColorV2(
    @PrimaryKey val colorName: String,
    val lightHex: String,
    val darkHex: String,
)

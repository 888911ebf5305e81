package app.feeds

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An article the user saved, as stored in `savedarticle`, keyed by its path.
 */
@Entity(tableName = "savedarticle")
data class SavedArticle(
    @PrimaryKey val path: String,
    val title: String,
    val section: String?,
    @ColumnInfo(name = "is_video") val isVideo: Boolean,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
)

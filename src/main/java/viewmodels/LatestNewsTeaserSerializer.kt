package viewmodels

import kotlinx.serialization.KSerializer

/**
 * The serializer the item lists name for [LatestNewsTeaser]: the generated one.
 */
object LatestNewsTeaserSerializer : KSerializer<LatestNewsTeaser> by LatestNewsTeaser.serializer()

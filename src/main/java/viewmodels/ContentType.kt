package viewmodels

/** What a content response is (Metadata.contentType): an article, a feed, a tag's feed or a video playlist. */
enum class ContentType { ARTICLE, FEED, TAG_FEED, VIDEO_PLAYLIST }

package app.content2

/**
 * What a content page is loaded for (the ContentFragment argument "content_fragment_type"): a
 * regular page or tab, or the Local tab, which needs a stored region (ContentViewModel).
 */
enum class ContentSource { REGULAR, LOCAL }

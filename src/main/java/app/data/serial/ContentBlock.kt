package app.data.serial

/** The blocks of a consent step (headings, paragraphs, links, lists, categories) share one base. */
typealias ContentBlock = ModelRegistry

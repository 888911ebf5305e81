package viewmodels

/**
 * The name TypeFactory's "viewmodels.ParagraphAlignment" serializer gives to [Alignment2].
 */
typealias ParagraphAlignment = Alignment2

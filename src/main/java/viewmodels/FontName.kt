package viewmodels

/**
 * The name TypeFactory's "viewmodels.FontName" serializer gives to [FontStyle].
 */
typealias FontName = FontStyle

package viewmodels

/**
 * The text style base that TypeFactory's "viewmodels.TextStyle" serializer names: [UiElement].
 */
typealias TextStyle = UiElement

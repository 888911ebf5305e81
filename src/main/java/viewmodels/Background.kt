package viewmodels

/**
 * The background base that Modifiers' "viewmodels.Background" serializer names: [Presentable].
 */
typealias Background = Presentable

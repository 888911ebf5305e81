package viewmodels

/**
 * The condition base that TypeFactory's "viewmodels.Condition" serializer names: [Alignment],
 * whose serializer is built from TypeFactory.conditionType.
 */
typealias Condition = Alignment

package eventvalues

/**
 * Where an event value comes from: app-defined custom values or plain string values.
 */
enum class ValueType {
    STRING,
    CUSTOM,
}

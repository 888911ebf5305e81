package coroutines

/** A key with its value, an entry of a map that is built from such pairs (StrongIcons' table). */
class KeyValue(val key: String, val value: Any?)

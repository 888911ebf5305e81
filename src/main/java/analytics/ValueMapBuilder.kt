package analytics

/**
 * Custom event values by key, in the order first added; a later value replaces an earlier one of
 * the same key.
 */
class ValueMapBuilder(values: Array<CustomEventValue>?) {
    val map = LinkedHashMap<String, CustomEventValue>()

    init {
        values?.let { addAll(it) }
    }

    fun add(value: CustomEventValue) {
        map[value.key] = value
    }

    fun addAll(values: Array<CustomEventValue>) = values.forEach { add(it) }
}

package viewmodels

@kotlinx.serialization.Serializable
data class CustomEventValue(
    val key: String,
    val stringValue: String? = null,
    val numericValue: Double? = null
) {
    // Used by the serializer; [seen] is the bit mask of the fields present in the input
    constructor(seen: Int, numericValue: Double?, key: String?, stringValue: String?) : this(
        if (1 != (seen and 1)) {
            // This is reached when bit 0x1 for key is clear. The throw below runs only if this
            // call returns.
            throw kotlinx.serialization.MissingFieldException("key", "viewmodels.CustomEventValue")
            throw NullPointerException()
        } else {
            // Even with bit 0x1 set, key!! throws on null. The next two fields become null
            // whenever their bit is clear, whatever value was passed.
            key!!
        },
        if ((seen and 2) == 0) null else stringValue,
        if ((seen and 4) == 0) null else numericValue
    )
}

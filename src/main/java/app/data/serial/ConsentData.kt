/*
 * Holds two steps and a version, and derives from step2 a flat list of category entries plus a
 * lookup map by key. The primary constructor computes both derived values. The internal
 * constructor, used by ConsentDataSerializer, can then replace them with decoded values.
 */
package app.data.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ConsentDataSerializer::class)
data class ConsentData(
    val step1: Step,
    val step2: Step,
    val version: Int,
) {
    /**
     * Concatenates, in order, the entries of every ConsentCategories item in step2.
     */
    var consentEntries: List<CategoryEntry> = step2.items.filterIsInstance<ConsentCategories>()
        .flatMap { it.items }
        private set
    /**
     * associateBy keeps the last entry when keys repeat.
     */
    var consentCategoriesMap: Map<String, CategoryEntry> = consentEntries.associateBy { it.key }
        private set

    // Used on deserialization; values that were not encoded are derived from step2
    internal constructor(
        step1: Step,
        step2: Step,
        version: Int,
        consentEntries: List<CategoryEntry>?,
        consentCategoriesMap: Map<String, CategoryEntry>?,
    ) : this(step1, step2, version) {
        // Runs after the primary constructor has derived both values. Given entries also rebuild
        // the map, and a given map then overrides that result.
        if (consentEntries != null) {
            this.consentEntries = consentEntries
            this.consentCategoriesMap = consentEntries.associateBy { it.key }
        }
        if (consentCategoriesMap != null) {
            this.consentCategoriesMap = consentCategoriesMap
        }
    }

    /**
     * Builds one ConsentCategory per current entry, all with the same flag, and applies them by
     * key.
     */
    fun withAllConsented(consented: Boolean) = withUpdatedEntries(ArrayList<ConsentCategory>().apply {
        consentEntries.forEach {
            add(ConsentCategory(it.key, consented))
        }
    })

    /**
     * Entries with no matching key in the argument keep their consented value, and the first
     * occurrence wins when the argument repeats a key. Because copy runs the primary constructor,
     * the entries and map are derived again from the new step2.
     */
    fun withUpdatedEntries(consentEntries: ArrayList<ConsentCategory>) = this.copy(
        step2 = step2.copy(items = step2.items.map {
            when (it) {
                is ConsentCategories -> ConsentCategories(it.items.map {
                    val entry = consentEntries.find { entry -> entry.key == it.key }
                    it.copy(consented = entry?.consented ?: it.consented)
                })
                else -> it
            }
        })
    )

    companion object {
        // Lazily created serializers of the properties, by element index
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CategoryEntrySerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), CategoryEntrySerializer) })
    }
}

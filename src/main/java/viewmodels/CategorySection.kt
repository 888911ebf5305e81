/*
 * Pairs a background color with a list of category items; CategorySectionSerializer gets the list
 * serializer from serializers[1].
 */
package viewmodels

import items.Items
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer

@Serializable(with = CategorySectionSerializer::class)
data class CategorySection(val backgroundColor: String, val categoryItems: Items<CategoryItem>) {
    companion object {
        val serializers = arrayOf(null, ImmutableListSerializer(CategoryItem.serializer()))
    }
}

package search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import viewmodels.Item
import viewmodels.ItemSerializerFactory

/**
 * A search answer of the BFF (`{searchUrl}/search?terms=..`, and the start content): its id, title
 * and the teasers found, each an item of the content model.
 */
@Serializable
data class SearchResponse(
    val id: String = "",
    val title: String = "",
    @Serializable(with = SearchItemsSerializer::class) val items: List<Item> = emptyList(),
)

/** A list of the content model's items, each decoded by its type (ItemSerializerFactory). */
object SearchItemsSerializer : KSerializer<List<Item>> by ListSerializer(ItemSerializerFactory.serializer())

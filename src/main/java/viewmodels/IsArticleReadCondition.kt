/*
 * A Condition carrying one article url, serialized by IsArticleReadConditionSerializer.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable(with = IsArticleReadConditionSerializer::class) data class IsArticleReadCondition(val url: String): Condition() {
    companion object
}

/*
 * Pairs a category key with its consent flag; ConsentCategorySerializer encodes it.
 */
package app.data.serial

import kotlinx.serialization.Serializable

@Serializable(with = ConsentCategorySerializer::class)
data class ConsentCategory(val key: String, val consented: Boolean)

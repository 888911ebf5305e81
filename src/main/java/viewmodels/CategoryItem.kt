/*
 * Holds one category entry's selected and unselected paragraphs and background colors, along with
 * its path and fallback URL.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable
data class CategoryItem(val selectedParagraph: Paragraph,
                        val unselectedParagraph: Paragraph,
                        val selectedBackgroundColor: String,
                        val unselectedBackgroundColor: String,
                        val path: String,
                        val fallbackUrl: String)

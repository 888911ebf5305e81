/*
 * Serializable pairing of a display-name paragraph with a path string.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable
data class ContentIdentifier(val displayNameParagraph: Paragraph, val path: String)

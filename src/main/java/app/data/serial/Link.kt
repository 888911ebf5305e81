/*
 * Declares a link content block with display text and a url, serialized by LinkSerializer.
 */
package app.data.serial

import app.serial.LinkSerializer

@kotlinx.serialization.Serializable(with = LinkSerializer::class)
data class Link(val text: String, val url: String) : ContentBlock()

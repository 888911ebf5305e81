/*
 * Helpers that convert player data to and from JSON through the shared jsonSerializer: track
 * lists, cast credentials, and analytics metadata built from MMSStatistics. The metadata carries a
 * hashed user id plus fixed type, premium and version fields, and the hashing runs through one
 * shared SHA-512 digest followed by hex encoding.
 */
@file:JvmName("MetadataKt")

package se.norsazo.player.common.model.analytics

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.norsazo.player.common.model.state.CastCredentials
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MMSStatistics
import se.norsazo.player.common.util.jsonSerializer
import java.security.MessageDigest

/**
 * A single instance is shared by every sha512 call, and digest() resets it after each hash.
 */
val MESSAGE_DIGEST: MessageDigest = MessageDigest.getInstance("SHA-512")

/**
 * Each byte becomes two lowercase hex digits, so a byte of -1 gives "ff" and a 64-byte SHA-512
 * digest gives 128 characters.
 */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }

fun sha512(byteArray: ByteArray): ByteArray = MESSAGE_DIGEST.digest(byteArray)

fun createMessage(message: AvailableTracks): String = jsonSerializer.encodeToString(message)

fun decodeMessage(message: String): AvailableTracks = jsonSerializer.decodeFromString(message)

fun castCredentialsJsonString(credentials: CastCredentials): String =
    jsonSerializer.encodeToString<CastCredentials>(credentials)

/**
 * Null input returns null without parsing, and the JSON text null also decodes to null through the
 * nullable serializer.
 */
fun stringToCastCredentials(jsonString: String?): CastCredentials? =
    jsonString?.let { jsonSerializer.decodeFromString(CastCredentials.serializer().nullable, jsonString) }

fun metaDataJsonString(userId: String, playable: MMSStatistics, autoEnd: Boolean): String =
    jsonSerializer.encodeToString(
        metadata(
            userId,
            playable,
            autoEnd
        )
    )

// The user id is sent as a SHA-512 hex digest, or empty when blank
fun metadata(userId: String, mmsStatistics: MMSStatistics, autoEnd: Boolean) = Metadata(
    if (userId.isBlank()) "" else sha512(userId.toByteArray()).toHexString(),
    type = "content",
    mmsStatistics.assetId ?: "",
    mmsStatistics.length,
    mmsStatistics.programTitle,
    mmsStatistics.episodeTitle,
    ispremiumcontent = "no",
    isautoplay = if (autoEnd) "yes" else "no",
    "2.10.1",
    "Exoplayer"
)

/**
 * This encodes with the default Json configuration, not jsonSerializer.
 */
fun playJsonString(channelname: String): String = Json.encodeToString(Play(channelname))

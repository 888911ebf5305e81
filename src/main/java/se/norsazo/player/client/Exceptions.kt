package se.norsazo.player.client

import java.io.IOException
import se.norsazo.player.common.model.Video

// IOExceptions, so that they reach the player's error handling through the data source that
// resolves a video's address while loading.

/** The video API has no video of the id asked for. */
class NotAvailableException : IOException("The video is not available")

/** The video API could not be reached or answered with an error. */
class NetworkErrorException(message: String) : IOException(message)

/** A live video that hasn't started yet: it has no streams to play. */
class MediaVariantsNotPresentException(val video: Video) : IOException("The video has no streams yet")

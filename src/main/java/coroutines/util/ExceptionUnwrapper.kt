package coroutines.util

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.HttpResponseReceiveFail
import io.ktor.events.EventDefinition

import java.util.concurrent.CancellationException

/**
 * ktor client's event definitions (request created, ready for sending, response received,
 * receive failed, cancelled, in that order) and its cancellation unwrapping, in one object.
 */
object ExceptionUnwrapper {

  @JvmField
  val firstMarker = EventDefinition<HttpRequestBuilder>()

  @JvmField
  val secondMarker = EventDefinition<HttpRequestBuilder>()

  @JvmField
  val thirdMarker = EventDefinition<HttpResponse>()

  @JvmField
  val fourthMarker = EventDefinition<HttpResponseReceiveFail>()

  @JvmField
  val fifthMarker = EventDefinition<HttpResponse>()

  /**
   * Follows the causes of nested [CancellationException]s and returns the first cause that is
   * not one.
   *
   * @return The unwrapped exception, or [exception] itself if the chain ends in null or a
   * [CancellationException] is its own cause.
   */
  @JvmStatic
  fun unwrapCancellationException(exception: Throwable): Throwable {
    var current: Throwable? = exception
    // An exception that is not a CancellationException skips the loop and is returned unchanged.
    while (current is CancellationException) {
      // A self-referencing cause would never end the walk
      if (current == current.cause) {
        return exception
      }
      current = current.cause
    }
    // A cancellation with a null cause ends the walk at null, so the original is returned.
    return current ?: exception
  }
}

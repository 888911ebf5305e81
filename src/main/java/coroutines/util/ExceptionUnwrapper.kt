package coroutines.util

import X7.e_2

import java.util.concurrent.CancellationException

object ExceptionUnwrapper {

  @JvmField
  val firstMarker = e_2()

  @JvmField
  val secondMarker = e_2()

  @JvmField
  val thirdMarker = e_2()

  @JvmField
  val fourthMarker = e_2()

  @JvmField
  val fifthMarker = e_2()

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

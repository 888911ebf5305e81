// Stand-in for the Orvesto (Kantar Sifo) audience measurement SDK, which the registry does not
// serve. It only records the tags it is given; nothing is sent.
package orvesto

/**
 * Measurement tracker; [instance] stays null until the SDK is set up, and then tags are dropped.
 */
class OrvestoTracker {
    val trackedTags = mutableListOf<String>()

    /** The setup that the app hands the SDK; the stand-in only keeps it. */
    var settings: TaggingConfig? = null

    /** The app's setup passes an Int that the stand-in does not use. */
    constructor()

    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()

    fun track(tag: String) {
        trackedTags.add(tag)
    }

    /** The SDK's name for [track], which the app's setup uses for its "appstart" tag. */
    fun sendTag(tag: String) = track(tag)

    companion object {
        @JvmStatic
        var instance: OrvestoTracker? = null
    }
}

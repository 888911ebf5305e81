// Stand-in for the Orvesto (Kantar Sifo) audience measurement SDK, which the registry does not
// serve. It only records the tags it is given; nothing is sent.
package orvesto

/**
 * Measurement tracker; [instance] stays null until the SDK is set up, and then tags are dropped.
 */
class OrvestoTracker {
    val trackedTags = mutableListOf<String>()

    fun track(tag: String) {
        trackedTags.add(tag)
    }

    companion object {
        @JvmStatic
        var instance: OrvestoTracker? = null
    }
}

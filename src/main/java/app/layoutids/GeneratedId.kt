package app.layoutids

/**
 * The id that CompatUtils2.bindRequestsToNodes gives a child without a layoutId: a new object
 * each time, so its key (its toString) is its own. Not in the first commit; written from that call.
 */
class GeneratedId

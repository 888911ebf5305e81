package app.futures

import com.google.common.util.concurrent.AbstractFuture

// The future whose waiters and listeners MediaOutputUtils' abstract members link and swap:
// Guava's AbstractFuture (written from those members, as the first commit doesn't hold it).
typealias BaseFuture = AbstractFuture<*>

/**
 * A thread waiting on a [BaseFuture], as Guava keeps its private waiters; written from
 * MediaOutputUtils' members, which only pass it on.
 */
class WaiterNode

/**
 * A listener of a [BaseFuture], as Guava keeps its private listeners; written from
 * MediaOutputUtils' members, which only pass it on.
 */
class ListenerNode

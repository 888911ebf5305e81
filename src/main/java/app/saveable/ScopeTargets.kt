package app.saveable

/** The holder that a [app.prefetch.PrefetchRequest] is made for (ActionHandler's kind 25). */
interface ScopeHolder

/** The owner that a [app.prefetch.PrefetchRequest] is made for (ActionHandler's kind 25). */
interface ScopeOwner

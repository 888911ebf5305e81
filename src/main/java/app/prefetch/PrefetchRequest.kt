package app.prefetch

import app.saveable.ScopeHolder
import app.saveable.ScopeOwner

/** A request made from restored values (ActionHandler's kind 25); kind 24 takes keys from [composedKeys]. */
class PrefetchRequest(val holder: ScopeHolder, val restored: Map<String, List<Any?>>, val owner: ScopeOwner) {
    val composedKeys: MutableSet<Any?> = mutableSetOf()
}

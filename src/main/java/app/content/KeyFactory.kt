package app.content

/** The key factory of a lazy list's items (ActionHandler's kind 11): [kind] picks it. */
class KeyFactory(val kind: Int)

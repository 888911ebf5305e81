package unnamed

/** The content lambda of a section's lazy list items (SectionFunction's kind 3): [kind] picks it, [boxes] are the items. */
class ItemContentFunction(val kind: Int, val boxes: List<Any?>)

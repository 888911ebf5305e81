package entries

/** A list entry whose [value] is its key (SectionFunction's kind 4). */
interface ListEntry {
    val value: Any
}

package text

/**
 * A TTML style as `app/ui3/TraceUtils.mergeSpecs` merges them (media3's TtmlStyle, which the
 * library keeps package-private; not in the first commit, written from that function): its set
 * attributes by name, and [merge], which takes over each attribute of another style that this one
 * doesn't set, as TtmlStyle's chain does.
 */
class TextStyle {
    val attributes = HashMap<String, Any>()

    /** Takes over [other]'s attributes that this style doesn't set; a null style adds nothing. */
    fun merge(other: TextStyle?): TextStyle {
        other?.attributes?.forEach { (name, value) -> attributes.putIfAbsent(name, value) }
        return this
    }
}

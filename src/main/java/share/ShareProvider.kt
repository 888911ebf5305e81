package share

/** What MultiCollector's kind 1 triggers with a code (3001) for each value that it collects. */
interface ShareProvider {
    fun trigger(code: Int)
}

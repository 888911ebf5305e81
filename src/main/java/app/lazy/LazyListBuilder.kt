package app.lazy

/** The lazy list scope that ActionHandler's kind 11 adds [count] items to, with their key, content type and content lambdas. */
interface LazyListBuilder {
    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any?)
}

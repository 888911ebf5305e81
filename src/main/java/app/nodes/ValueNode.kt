package app.nodes

/**
 * A node that holds one value, possibly null (read by ViewUtils.isNullValue); written from that
 * caller, as the first commit doesn't hold it.
 */
interface ValueNode {
    fun value(): Any?
}

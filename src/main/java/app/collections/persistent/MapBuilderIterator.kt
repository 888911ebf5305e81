/*
 * Walks the entries of a MapBuilder's trie through a NodeIterator path and lets the caller remove
 * the entry it just returned. next() rejects use after any builder change it did not make itself,
 * then records the key at the current path position before advancing. remove() deletes that key
 * from the builder and, if entries remain, rebuilds the path to the next key from the builder's
 * new root with insertAt. The builder's modCount is then taken as the new expected value.
 */
package app.collections.persistent

import app.collections.map.MapBuilder
import app.collections.trie.ExtraBuilder
import app.collections.trie.NodeIterator
import app.support.ArrayAndEventUtils
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class MapBuilderIterator(@JvmField val builder: MapBuilder, path:Array<ExtraBuilder>) : NodeIterator(builder.root,path) {

    @JvmField
    var lastElement: Any? = null
    @JvmField
    var canRemove: Boolean = false
    @JvmField
    var expectedModCount = builder.modCount

    // Rebuilds the path from rootNode down to the entry holding key
    fun insertAt(hash: Int, rootNode: TrieNode, key: Any?, index: Int) {
        // Each trie level uses 5 hash bits, so level 7 gives shift 35, which is past the 32-bit
        // hash.
        val shift = index * 5

        var nextIndex = index

        // Past the hash bits the node holds keys and values interleaved, so the key is found by a
        // linear scan that steps 2 slots at a time.
        if (shift > 30) {
            (pathIterators as Array<ExtraBuilder>)[index].reset(rootNode.buffer,rootNode.buffer!!.size,0)

            while ((pathIterators as Array<ExtraBuilder>)[nextIndex].buffer[(pathIterators as Array<ExtraBuilder>)[nextIndex].index] != key) {
                (pathIterators as Array<ExtraBuilder>)[nextIndex].index += 2
            }

            pathLastIndex = nextIndex

            return
        }

        val bitPos = 1 shl ArrayAndEventUtils.getBits(hash, shift)

        if (rootNode.hasEntryAt(bitPos)) {

            // Keys and values sit in pairs, so the data region is bitCount(dataMap) * 2 slots
            // long.
            val pp = rootNode.entryKeyIndex(bitPos)
            (pathIterators as Array<ExtraBuilder>)[index].reset(rootNode.buffer,Integer.bitCount(rootNode.dataMap) * 2,pp)
            pathLastIndex = nextIndex

        } else {

            // No entry sits at this bit, so the key lies in a child node; this level points at the
            // child and the search goes one level deeper.
            val rp = rootNode.nodeIndex(bitPos)
            val cn = rootNode.nodeAtIndex(rp)
            (pathIterators as Array<ExtraBuilder>)[index].reset(rootNode.buffer,Integer.bitCount(rootNode.dataMap) * 2,rp)
            insertAt(hash, cn, key, ++nextIndex)
        }
    }

    override fun next(): Any? {
        if (builder.modCount != expectedModCount)
            throw ConcurrentModificationException()

        if (!hasNextElement)
            throw NoSuchElementException()

        // The key is read before super.next() moves the path, so it is the element being returned.
        lastElement = (pathIterators as Array<ExtraBuilder>)[pathLastIndex].buffer[(pathIterators as Array<ExtraBuilder>)[pathLastIndex].index]
        canRemove = true
        return super.next()
    }

    override fun remove() {
        if (!canRemove)
            throw IllegalStateException()

        if (hasNextElement) {
            if (!hasNextElement)
                throw NoSuchElementException()

            // The following key is captured before removal, because removal can reshape the trie
            // under the current path.
            val key = (pathIterators as Array<ExtraBuilder>)[pathLastIndex].buffer[(pathIterators as Array<ExtraBuilder>)[pathLastIndex].index]

            builder.remove(lastElement)

            // A null key hashes to 0 here.
            insertAt(if (key != null) key.hashCode() else 0, builder.root, key, 0)

        } else {
            builder.remove(lastElement)
        }

        lastElement = null
        canRemove = false
        // The iterator's own removal bumps modCount, so it is resynced here to keep the next call
        // from throwing.
        expectedModCount = builder.modCount
    }

}

/*
 * Packs several unrelated roles into one object, chosen by which constructor ran. The no-argument
 * constructor (kind 4) starts a growable bit set: each object holds 64 bits in [s] and chains to
 * the next word through [t]. Any index of 64 or more is passed on as index - 64, and v() creates
 * the next link lazily, so even reads through w() can grow the chain. With the other constructors,
 * the interface methods cast [t] to the type each call needs and forward to it, often subtracting
 * [s] as an offset. m() and y() treat [s] as two floats packed into one long, with [t] as the
 * orientation that picks the main-axis half.
 */
package C

/**
 * Holds a 64-bit word [s] and a companion object [t]; [r] tells which role the instance plays
 * (kind 4 is a chained bit set, other kinds delegate to the object in [t]).
 */
class A2_2 : R2.i_2, z7.d_2, i3.o_2, i3.p_2 {
    @JvmField
    var r: Int

    @JvmField
    var s: Long

    @JvmField
    var t: Any? = null

    constructor(bits: Long, target: Any?, kind: Int) {
        r = kind
        s = bits
        t = target
    }

    /**
     * Sets the same fields as the constructor above; only the parameter order differs, so callers
     * can pass the object first.
     */
    constructor(target: Any?, bits: Long, kind: Int) {
        r = kind
        t = target
        s = bits
    }

    constructor(source: Tc.A_2) {
        r = 1
        t = source
        s = 262144L
    }

    /**
     * Passes input.u >= offset to J2.e_2.b before storing the offset, which getLength(), i() and
     * l() later subtract from the reader's values.
     */
    constructor(input: i3.k, offset: Long) {
        r = 6
        t = input
        J2.e_2.b(input.u >= offset)
        s = offset
    }

    /**
     * Starts a single-word bit set; [t] stays null until an index past 63 needs the next word.
     */
    constructor() {
        r = 4
        s = 0L
    }

    /**
     * Here [t] holds an orientation for m() and y(); a null orientation sends m() down its E0.a_2
     * path and makes y() read the low half.
     */
    constructor(orientation: q1_2? = null) : this(orientation, 0L, 0)

    // Removes the bit at the index and shifts the higher bits down by one.
    fun A(index: Int): Boolean {
        // An index beyond this word is handled by the next link, which is created first if it is
        // absent.
        if (index >= 64) {
            v()
            return (t as A2_2).A(index - 64)
        }
        val mask = 1L shl index
        val bits = s
        val removed = (bits and mask) != 0L
        val cleared = bits and mask.inv()
        s = cleared
        // Example: index 2, bits 0b10110 gives removed = true, cleared 0b10010, low part 0b10 and
        // high part 0b10000 rotated to 0b1000, so the result is 0b1010. Bit 0 of the rotated value
        // is always clear, so the rotate acts as an unsigned shift and bit 63 becomes 0.
        val lowerMask = mask - 1L
        s = (cleared and lowerMask) or java.lang.Long.rotateRight(lowerMask.inv() and cleared, 1)
        val next = t as A2_2?
        if (next != null) {
            // Pulls the next word's lowest bit into bit 63 to fill the gap, then removes that bit
            // from the next word, which repeats down the whole chain.
            if (next.w(0)) {
                D(63)
            }
            (t as A2_2).A(0)
        }
        return removed
    }

    /**
     * Clears this word and every later link but keeps the links themselves.
     */
    fun B() {
        s = 0L
        (t as A2_2?)?.B()
    }

    override fun C(): Long {
        return 0L
    }

    fun D(index: Int) {
        if (index >= 64) {
            v()
            (t as A2_2).D(index - 64)
            return
        }
        s = s or (1L shl index)
    }

    /**
     * G and H ignore their arguments and return the held object's a field.
     */
    override fun G(position: Long): Long {
        return (t as i3.j_2).a
    }

    override fun H(position: Long, other: Long): Long {
        return (t as i3.j_2).a
    }

    /**
     * Reads entry e at the index and subtracts the offset s; b() applies the offset the other way,
     * adding s before its call.
     */
    override fun a(index: Long): Long {
        return (t as i3.j_2).e[index.toInt()] - s
    }

    override fun b(position: Long, other: Long): Long {
        val shifted = position + s
        return J2.H_2.e((t as i3.j_2).e, shifted, true).toLong()
    }

    override fun c(index: Long, other: Long): Long {
        return (t as i3.j_2).d[index.toInt()]
    }

    override fun d(buffer: ByteArray, offset: Int, length: Int, allowEnd: Boolean): Boolean {
        return (t as i3.k).d(buffer, offset, length, allowEnd)
    }

    override fun e() {
        (t as i3.k).w = 0
    }

    override fun f() {
        (t as i3.p_2).f()
    }

    override fun g(length: Int) {
        (t as i3.k).n(length, false)
    }

    /**
     * getLength(), i() and l() report the reader's t, i() and u minus the offset given to the
     * constructor, so they count from that offset.
     */
    override fun getLength(): Long {
        return (t as i3.k).t - s
    }

    override fun h(buffer: ByteArray, offset: Int, length: Int, allowEnd: Boolean): Boolean {
        return (t as i3.k).h(buffer, offset, length, allowEnd)
    }

    override fun i(): Long {
        return (t as i3.k).i() - s
    }

    /**
     * Calls h() with false for the last flag and drops its result; readFully does the same with
     * d().
     */
    override fun j(buffer: ByteArray, offset: Int, length: Int) {
        (t as i3.k).h(buffer, offset, length, false)
    }

    override fun k(length: Int) {
        (t as i3.k).a(length, false)
    }

    override fun l(): Long {
        return (t as i3.k).u - s
    }

    // Adds the delta to the running total; once past the threshold returns the excess, else an unspecified value.
    fun m(first: Long, second: Long, threshold: Float): Long {
        val delta = E0.a_2.h(first, second)
        val total = E0.a_2.i(s, delta)
        s = total
        // The size test uses E0.a_2.e on the total when there is no orientation, and otherwise the
        // absolute main-axis float picked by y().
        if ((if ((t as q1_2?) == null) E0.a_2.e(total) else Math.abs(y(total))) >= threshold) {
            if ((t as q1_2?) == null) {
                val sum = s
                val excess = E0.a_2.j(threshold, E0.a_2.c(E0.a_2.e(sum), sum))
                return E0.a_2.h(s, excess)
            }
            // Keeps only the part of the main-axis value beyond the threshold and keeps its sign:
            // main 5 with threshold 3 gives 2, and main -5 gives -2.
            val main = y(s) - Math.signum(y(s)) * threshold
            val sum = s
            val orientation = t as q1_2?
            val horizontal = q1_2.Horizontal
            // The cross-axis float is the half that y() does not read; it is copied unchanged into
            // the result.
            val cross = java.lang.Float.intBitsToFloat(
                (if (orientation == horizontal) sum and 0xffffffffL else sum shr 32).toInt()
            )
            // Horizontal puts main in the high 32 bits, which matches y(); any other orientation
            // puts it in the low 32 bits.
            if ((t as q1_2?) == horizontal) {
                val mainBits = java.lang.Float.floatToRawIntBits(main).toLong()
                return (java.lang.Float.floatToRawIntBits(cross).toLong() and 0xffffffffL) or (mainBits shl 32)
            }
            return (java.lang.Float.floatToRawIntBits(cross).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(main).toLong() and 0xffffffffL)
        }
        // Both halves NaN
        return 9205357640488583168L
    }

    override fun n(position: Long, other: Long): Long {
        return 0L
    }

    /**
     * Wraps this object and the seek map in q3.c_2, passing the map as both of the last two
     * arguments, before handing it on.
     */
    override fun o(seekMap: i3.A_2) {
        val wrapped = q3.c_2(this, seekMap, seekMap)
        (t as i3.p_2).o(wrapped)
    }

    override fun p(e: Exception) {
        // The code comes from the exception's r.r when it is a c7.d_2, and is 13 otherwise; each
        // listener in the list receives s and that code.
        val code = if (e is c7.d_2) e.r.r else 13
        for (listener in ((t as android.support.v4.media.session.u_2).u as V6.h_2).c.d as List<Y6.n_2>) {
            listener.b(s, code, null)
        }
    }

    override fun q(id: Int, type: Int): i3.G_2 {
        return (t as i3.p_2).q(id, type)
    }

    override fun r(position: Long, other: Long): Long {
        return -9223372036854775807L
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return (t as i3.k).read(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (t as i3.k).d(buffer, offset, length, false)
    }

    override fun s(position: Long): S2.j_2 {
        // The position is truncated to Int and then used to index both c and b, so it must be
        // within range for both arrays.
        val index = position.toInt()
        val chunks = t as i3.j_2
        return S2.j_2(chunks.c[index], chunks.b[index], null)
    }

    /**
     * Unlike D() and w(), this never creates a link, so clearing an index past the end of the
     * chain does nothing.
     */
    fun t(index: Int) {
        if (index >= 64) {
            (this.t as A2_2?)?.t(index - 64)
            return
        }
        s = s and (1L shl index).inv()
    }

    override fun toString(): String {
        return when (r) {
            // Later words print first, joined by "xx", so the highest bits appear leftmost;
            // toBinaryString drops leading zeros, so the width of each word varies.
            4 -> if ((t as A2_2?) == null) java.lang.Long.toBinaryString(s)
            else (t as A2_2).toString() + "xx" + java.lang.Long.toBinaryString(s)
            else -> super.toString()
        }
    }

    // Counts the set bits below the index.
    fun u(index: Int): Int {
        val next = t as A2_2?
        if (next == null) {
            if (index >= 64) {
                return java.lang.Long.bitCount(s)
            }
            return java.lang.Long.bitCount(s and (1L shl index) - 1L)
        }
        // Example: index 3 with s = 0b1011 masks to 0b011, giving 2.
        if (index < 64) {
            return java.lang.Long.bitCount(s and (1L shl index) - 1L)
        }
        val rest = next.u(index - 64)
        return java.lang.Long.bitCount(s) + rest
    }

    /**
     * Creates the next link on demand; every delegation that casts [t] to non-null A2_2 calls this
     * first.
     */
    fun v() {
        if ((t as A2_2?) == null) {
            t = A2_2()
        }
    }

    fun w(index: Int): Boolean {
        if (index >= 64) {
            v()
            return (t as A2_2).w(index - 64)
        }
        return (s and (1L shl index)) != 0L
    }

    // Inserts a bit at the index, carrying the top bit into the next word.
    fun x(index: Int, value: Boolean) {
        if (index >= 64) {
            v()
            (t as A2_2).x(index - 64, value)
            return
        }
        val bits = s
        // Bit 63 is about to be shifted out, so it is saved and inserted at index 0 of the next
        // word.
        val carry = (bits and Long.MIN_VALUE) != 0L
        val lowerMask = (1L shl index) - 1L
        // Example: index 1 with bits 0b101 gives 0b1001, and inserting true then sets bit 1,
        // giving 0b1011.
        s = ((bits and lowerMask.inv()) shl 1) or (bits and lowerMask)
        if (value) {
            D(index)
        } else {
            t(index)
        }
        // Stops only when nothing carried and there is no next word; otherwise every later word
        // shifts too, even with a zero carry.
        if (!carry && (t as A2_2?) == null) {
            return
        }
        v()
        (t as A2_2).x(0, carry)
    }

    /**
     * Horizontal reads the main-axis float from the high 32 bits; any other or null orientation
     * reads the low 32 bits.
     */
    fun y(packed: Long): Float {
        return java.lang.Float.intBitsToFloat(
            (if ((t as q1_2?) == q1_2.Horizontal) packed shr 32 else packed and 0xffffffffL).toInt()
        )
    }

    override fun z(): Boolean {
        return true
    }
}

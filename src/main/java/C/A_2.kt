/*
 * Publishes t to s.l and calls o_2.f with v_2 and z_2 objects built from s and u. Only if s.a
 * returns true for t does it pass a position and velocity to s.n, set s.h and call s.g.
 */
package C

class A_2(
    val s: C_2,
    val t: Any?,
    val u: suspend (Any?, Any?, Any?) -> Unit,
) : suspend () -> Unit {

    override suspend fun invoke() {
        s.l.value = t
        o_2.f(v_2(s, 3), z_2(u, s, null))
        if ((s.a.invoke(t)) as Boolean) {
            val position = s.c().c(t)
            val velocity = s.k.f()
            s.n.a(position, velocity)
            s.h.value = t
            s.g(t)
        }
    }
}

package app.ui3

/** Checks an argument of MathUtils.gcd: [x] named [role] must not be negative. */
internal fun checkNonNegative(x: Long, role: String): Long {
    if (x < 0) throw IllegalArgumentException("$role ($x) must be >= 0")
    return x
}

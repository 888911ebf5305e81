package coroutines

/** A key with its value, an entry of a list that a map is built from (RegularIconRegistry's table). */
class Pair2(val first: String, val second: Any?)

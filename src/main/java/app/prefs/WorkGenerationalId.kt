package app.prefs

// using data class so equals, hashcode, and toString
// are generated automatically
data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
)

package app.state

/** A value holder that ActionHandler reads and writes ([getValue], [setValue]). */
interface MutableValue {
    fun getValue(): Any?
    fun setValue(value: Any?)
}

package descriptors

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class Version(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        /**
         * Exposed as a static field, so Java callers read it without going through the companion.
         */
        @JvmField
        val defaultVersion = Version(1, 0, 7)

        init {
            // an empty version is also built while the class initialises
            Version()
        }
    }
}

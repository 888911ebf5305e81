/*
 * Property reference whose get treats the receiver as a KClass and lists the classes among its
 * direct supertypes, skipping supertypes whose classifier is not a KClass, such as type
 * parameters.
 */
package metadata

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KClass

class SuperclassesProperty(
    owner: Class<*>, name: String, signature: String, arity: Int
) : PropertyReference1Impl(owner, name, signature, arity) {
    override fun get(receiver: Any?): Any? {
        return (receiver as KClass<*>).supertypes.mapNotNull { it.classifier as? KClass<*> }
    }

    companion object {
        @JvmField
        val INSTANCE = SuperclassesProperty(
            Class.forName("metadata.ProtoHelpersKt"), "superclasses",
            "getSuperclasses(Lkotlin/reflect/KClass;)Ljava/util/List;", 1
        )
    }
}

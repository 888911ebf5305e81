/*
 * Serializes values of an open polymorphic hierarchy rooted at baseClass and builds its descriptor
 * once, on first access.
 */
package serialization

import builders.buildSerialDescriptor
import kotlin.reflect.KClass
import serial.descriptors.PolymorphicKind
import serial.descriptors.SerialDescriptor
import serializers.AbstractPolymorphicSerializer

public class PolymorphicSerializer(
    public override val baseClass: KClass<Any>
) : AbstractPolymorphicSerializer<Any>() {
    /**
     * With PUBLICATION, several first reads may each run the builder, but only one result is kept;
     * DescriptorLambda id 0 adds the type and value elements.
     */
    public val lazyDescriptor: Lazy<SerialDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic<" + baseClass.simpleName + ">",
            PolymorphicKind.OPEN,
            emptyArray(),
            DescriptorLambda(0, this)
        )
    }

    public override val descriptor: SerialDescriptor
        get() = this.lazyDescriptor.value

    public override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ")"
    }
}

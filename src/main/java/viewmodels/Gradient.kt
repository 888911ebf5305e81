/*
 * Holds a list of gradient stops and an angle that defaults to 0; GradientSerializer gets the
 * stop-list serializer from serializers[0].
 */
package viewmodels

import kotlinx.collections.immutable.ImmutableList as Items
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer

@Serializable(with = GradientSerializer::class)
data class Gradient(val stops: Items<GradientStop>, val angle: Int = 0){
    companion object{
        val serializers = arrayOf(ImmutableListSerializer(GradientStopSerializer), null)
    }
}

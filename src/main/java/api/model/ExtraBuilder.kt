@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package api.model

import app.feeds.ApiHeaders
import app.onboarding.ConsentGraph
import app.onboarding.Step
import app.onboarding.StepOne
import app.onboarding.StepTwo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.Cache
import okhttp3.OkHttpClient
import serialization.Serializer

/**
 * The app's lazy initializers by [id]: 7 builds the shared OkHttp client for
 * [ApiHeaders.lazyHeaders] (it caches responses in [ApiHeaders.cacheDir] once the application has
 * set it); 3 to 6 the onboarding steps' serializers (3 the sealed [Step], 4 [ConsentGraph], 5
 * [StepOne], 6 [StepTwo]).
 */
class ExtraBuilder<T>(private val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        3 -> StepSerializer(
            SealedClassSerializer(
                Step::class.java.name, Step::class,
                arrayOf(ConsentGraph::class, StepOne::class, StepTwo::class),
                arrayOf(objectSerializer(ConsentGraph.INSTANCE), objectSerializer(StepOne.INSTANCE), objectSerializer(StepTwo.INSTANCE)),
            )
        )
        4 -> StepSerializer(objectSerializer(ConsentGraph.INSTANCE))
        5 -> StepSerializer(objectSerializer(StepOne.INSTANCE))
        6 -> StepSerializer(objectSerializer(StepTwo.INSTANCE))
        else -> {
            val builder = OkHttpClient.Builder()
            ApiHeaders.cacheDir?.let { builder.cache(Cache(it, 10L * 1024 * 1024)) }
            builder.build()
        }
    } as T

    private fun objectSerializer(step: Step): KSerializer<Step> = ObjectSerializer(step.javaClass.name, step)

    /** A step's kotlinx serializer as the project's [Serializer], which the steps' `serializer()` return. */
    @Suppress("UNCHECKED_CAST")
    private class StepSerializer(step: KSerializer<out Step>) : Serializer {
        private val serializer = step as KSerializer<Any>

        override fun getDescriptor() = serializer.descriptor

        override fun deserialize(decoder: Decoder): Any = serializer.deserialize(decoder)

        override fun serialize(encoder: Encoder, value: Any) = serializer.serialize(encoder, value)
    }
}

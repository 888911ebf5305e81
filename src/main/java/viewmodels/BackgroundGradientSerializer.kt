package viewmodels

import kotlinx.serialization.KSerializer

/**
 * The serializer Modifiers names for [BackgroundGradient]: the generated one.
 */
object BackgroundGradientSerializer : KSerializer<BackgroundGradient> by BackgroundGradient.serializer()

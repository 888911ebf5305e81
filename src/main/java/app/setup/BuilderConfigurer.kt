package app.setup

import app.builder.BuilderScope

/** Configures a [BuilderScope] after the caller's own block ran on it (ActionHandler's kind 27). */
fun interface BuilderConfigurer {
    fun invoke(builder: BuilderScope)
}

package app.builder

/** The scope that ActionHandler's kind 27 hands first to its own block and then to a [app.setup.BuilderConfigurer]. */
interface BuilderScope

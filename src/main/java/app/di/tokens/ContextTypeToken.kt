package app.di.tokens

import android.content.Context

import org.kodein.type.r_2

/**
 * Context stays recorded as r_2's type argument because this concrete subclass names it.
 */
class ContextTypeToken : r_2<Context>()

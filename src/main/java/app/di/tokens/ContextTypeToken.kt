@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.tokens

import android.content.Context

import org.kodein.type.TypeReference

/**
 * Context stays recorded as TypeReference's type argument because this concrete subclass names it.
 */
class ContextTypeToken : TypeReference<Context>()

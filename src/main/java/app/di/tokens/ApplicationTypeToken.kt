@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.tokens

import android.app.Application

import org.kodein.type.TypeReference

/**
 * Application is kept as TypeReference's type argument in this subclass's generic signature.
 */
class ApplicationTypeToken : TypeReference<Application>()

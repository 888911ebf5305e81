package app.di.tokens

import android.app.Application

import org.kodein.type.r_2

/**
 * Application is kept as r_2's type argument in this subclass's generic signature.
 */
class ApplicationTypeToken : r_2<Application>()

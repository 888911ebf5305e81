@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.tokens

import android.app.Activity

import org.kodein.type.TypeReference

/**
 * Fixes Activity as TypeReference's type argument in this subclass's generic supertype, readable at runtime.
 */
class ActivityTypeToken : TypeReference<Activity>()

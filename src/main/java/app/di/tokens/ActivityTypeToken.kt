package app.di.tokens

import android.app.Activity

import org.kodein.type.r_2

/**
 * Fixes Activity as r_2's type argument in this subclass's generic supertype, readable at runtime.
 */
class ActivityTypeToken : r_2<Activity>()

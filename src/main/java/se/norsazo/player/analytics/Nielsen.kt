/*
 * Supplies the user id, app name and nullable AppSdk that NielsenReporter uses.
 */
package se.norsazo.player.analytics

import com.nielsen.app.sdk.AppSdk

interface Nielsen {
    fun userId(): String

    fun appName(): String

    val sdk: AppSdk?
}

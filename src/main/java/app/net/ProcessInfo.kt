/*
 * Returns the current process name through Application.getProcessName, which is available from
 * Android P.
 */
package app.net

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi

object ProcessInfo {

    @RequiresApi(Build.VERSION_CODES.P)
    fun currentProcessName(): String = Application.getProcessName()
}

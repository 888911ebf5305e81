package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.info.InfoPage
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/** Opens [page] in the titled page activity, which reads it back from the "fragment" extra. */
fun Context.openPage(page: InfoPage) {
    val intent = Intent(this, BackBtnWithTitleActivity::class.java)
    intent.putExtra("fragment", page.name)
    startActivity(intent)
}

/** Opens the device's settings app. */
fun Context.openSystemSettings() {
    startActivity(Intent(Settings.ACTION_SETTINGS))
}

/** Opens the system's app info screen of [context]'s package. */
fun Context.openAppDetails(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    startActivity(intent)
}

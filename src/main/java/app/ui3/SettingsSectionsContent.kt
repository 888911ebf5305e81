package app.ui3

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.settings.PreferenceManager
import notification.bff.BffNotificationGroup
import notification.bff.BffNotificationTopic

/** The box that [drawSettingsSections] draws its content in (no file of the first commit holds it). */
@Composable
fun ContentContainer(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}

/**
 * The notification settings' list, written from [drawSettingsSections]' call (no file of the first
 * commit holds it): the backend's info text that the sections' fetch stores, while the app's
 * notifications are off a notice with the way to the system's settings, then each section with the
 * first commit's [TopicToggleRow] per topic, its switch usable only with the permission.
 */
@Composable
fun SettingsSectionsContent(
    scrollState: ScrollState,
    onOpenSettings: () -> Unit,
    colorService: ColorProvider,
    preferenceManager: PreferenceManager,
    granted: MutableState<Boolean>,
    persisted: MutableState<List<BffNotificationGroup>>,
    onToggle: (BffNotificationTopic, Boolean) -> Unit,
    context: Context,
) {
    val text = themeColor("textPrimary", colorService)
    Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp)) {
        preferenceManager.getPreferences().getString("NOTIFICATION_SETTINGS_INFO", null)?.let {
            Text(it, color = text, modifier = Modifier.padding(bottom = 16.dp))
        }
        if (!granted.value) {
            Text("Notiser är avstängda för appen i telefonens inställningar.", color = text)
            Button(onClick = onOpenSettings) { Text("Öppna inställningar") }
        }
        for (section in persisted.value) {
            Text(section.displayName, color = text, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
            // A reloaded list with another subscription gives the row a new key, so that it reads it again.
            for (topic in section.topics) key(topic.firebaseTopic, topic.isSubscribed) {
                TopicToggleRow(topic, granted.value, onToggle, colorService)
            }
        }
    }
}

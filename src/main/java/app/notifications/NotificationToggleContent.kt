package app.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.colormap.ColorProvider
import app.ui3.TopicToggleRow
import notification.bff.BffNotificationTopic

/**
 * The content of one section's notification list (app/ui3/UrlUtils.NotificationSettings, the list of
 * ContentLambda's kind 1), written from that call (no file of the first commit holds it): the
 * section's topics, each with the first commit's [TopicToggleRow], its switch usable only with the
 * notification permission.
 */
class NotificationToggleContent(
    private val items: List<*>,
    private val colorService: ColorProvider,
    private val onToggle: Function2<*, *, *>,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val toggle = onToggle as (BffNotificationTopic, Boolean) -> Unit
            (@Composable { Column { for (topic in items) TopicToggleRow(topic as BffNotificationTopic, enabled, toggle, colorService) } } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}

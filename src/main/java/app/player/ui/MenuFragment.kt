/*
 * Builds the menu screen as a Compose view and supplies the parts it is drawn from: plain
 * clickable rows, rows that open a single-choice dialog, and the dialog shell itself. The
 * dependencies are pulled lazily from the closest DI container and are internal, so the menu
 * content composed in onCreateView can reach them through the fragment. Whenever the fragment
 * resumes or its hidden state changes, openMenu sets the toolbar title, notifies the activity and
 * reports a page view, but only while the fragment is not hidden.
 */
package app.player.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.colormap.ColorProvider
import app.colormap.ConfigSource
import app.common.ColorLookup
import app.common.PushNotifications
import app.feeds.CategoryRepository
import app.feeds.LocalFeedSource
import app.feeds.UrlResolver
import app.push.FcmManager
import app.settings.PreferenceManager
import app.tracking.Velrobex
import app.tracking.CachedConsentSource
import app.tracking.EventSink
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import notification.bff.SubscriptionRepository
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

class MenuFragment : Fragment(), DIAware {

  companion object {
    /** Shows a local test notification and stores [dateString] in the preferences. */
    fun sendTestPush(
      menu: MenuFragment,
      composeView: ComposeView,
      dateString: String,
    ) {
      // All arguments except dateString are fixed literals, so repeated test pushes differ only in
      // that value.
      PushNotifications.show(
        composeView.context,
        "Testing push message!",
        "NATTENS NYHETER",
        null,
        dateString,
        "some topic",
        true,
        "test-push-id"
      )
      // Saved after the notification call, so the stored value is the date of the last test push
      // that was sent.
      menu.preferenceManager.lastTestPushTime = dateString
    }
  }

  /**
   * The instance() delegates below resolve against this container on first access, so they should
   * not be read before the fragment is attached.
   */
  override val di: DI by closestDI()

  internal val urlResolver: UrlResolver by instance()

  internal val colorService: ColorProvider by instance()

  internal val bffConfigService: ConfigSource by instance()

  internal val preferenceManager: PreferenceManager by instance()

  private val fcmManager: FcmManager by instance()

  internal val velrobex: Velrobex by instance()

  internal val notificationTopicRepository: SubscriptionRepository by instance()

  internal val analytics: EventSink by instance()

  internal val categoriesRepository: CategoryRepository by instance()

  internal val localFeedRepository: LocalFeedSource by instance()

  internal val consentManager: CachedConsentSource by instance()

  /**
   * The page-view payload that openMenu reports each time the menu is shown while visible.
   */
  private val menuDestination: TrackableValues = TrackableValues("Meny", "menu", "menu")

  /**
   * Fires when the fragment is hidden and when it is shown; openMenu ignores the call in the
   * hidden case.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    openMenu()
  }

  override fun onResume() {
    super.onResume()
    openMenu()
  }

  /** Menu row that opens a dialog for picking one of the options produced by [dialogOptions]. */
  @Composable
  fun showOptionsDialog(
    title: String,
    leadingContent: @Composable () -> Unit,
    dialogTitle: String,
    icon: @Composable () -> Unit = { Icon(Icons.Default.Check, contentDescription = null) },
    dialogOptions: suspend ProduceStateScope<List<Pair<String, Any?>>?>.() -> Unit,
    onSelected: (Any?) -> Unit,
    preSelectedOption: Any?,
  ) {
    // Kept across recompositions; the row's click only ever sets it to true, and
    // showSettingsDialog sets it back to false.
    val showDialog = remember { mutableStateOf(false) }
    val onClick = remember { { showDialog.value = true } }
    clickableMenuItem(title, leadingContent, onClick)

    // Options load asynchronously. Until the producer posts a list, the value is null and the
    // function returns after drawing the row. A click made before then is still recorded, and the
    // dialog appears once the options arrive.
    val opts = produceState<List<Pair<String, Any?>>?>(initialValue = null, producer = dialogOptions).value ?: return
    // Computed once, from the first option whose value equals preSelectedOption. If nothing
    // matches it is -1, and no row shows the check icon.
    val selectedIndex = remember {
      mutableStateOf(opts.indexOfFirst { it.second == preSelectedOption })
    }
    // Commits the choice on close; getOrNull turns an index of -1 into a no-op, so closing without
    // a pick never calls onSelected. Example: with options [(A,1),(B,2)] and preSelectedOption 2
    // the index starts at 1, and closing without a tap reports 2 again.
    val onDismiss = remember(opts, onSelected) {
      {
        opts.getOrNull(selectedIndex.value)?.let { onSelected(it.second) }
        Unit
      }
    }
    // Tapping a row only moves the highlight; onSelected runs through onDismiss when the dialog
    // closes, either by OK or by dismissal.
    showSettingsDialog(dialogTitle, showDialog, onDismiss) {
      Column {
        opts.forEachIndexed { index, option ->
          ListItem(
            headlineContent = { Text(option.first) },
            modifier = Modifier.clickable { selectedIndex.value = index },
            trailingContent = if (index == selectedIndex.value) icon else null,
          )
        }
      }
    }
  }

  @Composable
  fun clickableMenuItem(
    title: String,
    leadingContent: @Composable () -> Unit,
    onClick: () -> Unit,
  ) {
    ListItem(
      headlineContent = { Text(title) },
      modifier = Modifier.clickable(onClick = onClick),
      leadingContent = leadingContent,
      trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
    )
  }

  @Composable
  fun showSettingsDialog(
    title: String,
    showDialog: MutableState<Boolean>,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
  ) {
    // Nothing is composed while the flag is false, so the dialog leaves composition as soon as it
    // is closed.
    if (!showDialog.value) return
    val color = ColorLookup.color("surfaceOverlay", colorService)
    // Outside dismissal and the OK button both clear the flag first and then run onDismiss, so
    // both ways of closing end the same way.
    val dismiss = remember(showDialog, onDismiss) {
      {
        showDialog.value = false
        onDismiss()
      }
    }
    AlertDialog(
      onDismissRequest = dismiss,
      confirmButton = {
        TextButton(onClick = {
          showDialog.value = false
          onDismiss()
        }) {
          Text(stringResource(android.R.string.ok))
        }
      },
      title = { Text(title) },
      text = { content() },
      containerColor = color,
    )
  }

  /** Updates the activity chrome and reports the menu page view while the menu is visible. */
  fun openMenu() {
    // While the fragment is hidden, the title, activity callback and page view are all skipped, so
    // a menu that is off screen is not reported.
    if (!isHidden) {
      val source = activity
      if (source is MainActivity) {
        source.setToolbarTitle("Meny")
      }
      val source2 = activity
      if (source2 is ItemActionListener) {
        source2.onItemClick(null)
      }
      analytics.trackPageView(menuDestination)
    }
  }

  override fun onCreateView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val composeView = ComposeView(requireContext())
    // Ties disposal to the view tree's lifecycle rather than to window detach, which suits a
    // fragment whose view can be destroyed and recreated.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      MenuScreen(this@MenuFragment, composeView)
    }
    return composeView
  }
}

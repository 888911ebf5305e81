package content

import androidx.appcompat.app.AppCompatActivity
import app.colormap.ColorProvider
import app.player.ui.ItemActionListener

/**
 * A screen whose toolbar shows its page's actions (ContentActivity, by [ComposeToolbarHostHolder]):
 * the page passes its share action with onItemClick, and its save action with whether the article
 * is saved with onItemToggled.
 */
interface ComposeToolbarHost : ItemActionListener {
    /** Sets the host up on [activity]'s toolbar, in the colours of [colorService]. */
    fun initToolbarHost(activity: AppCompatActivity, colorService: ColorProvider)
}

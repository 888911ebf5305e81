package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colormap.ColorProvider
import app.history.ActionHandler

/**
 * The contact screen's body ([Icon]) and its rows ([Item]); [cache] keeps the built magnifier
 * vector of the icon set.
 */
object MagnifierIcon {

    @JvmField
    var cache: ImageVector? = null

    /** The contact rows: e-mail, web page, system settings and app details, each firing its intent. */
    @JvmStatic
    @Composable
    fun Icon(colors: ColorProvider) {
        val context = LocalContext.current
        Column {
            Item("Skicka e-post", "kontakt@newsapp.example", null, null, colors, ActionHandler(context, 2))
            Item("Webbplats", "www.newsapp.example/kontakt", null, null, colors, ActionHandler(context, 3))
            Item("Systeminställningar", null, null, null, colors, ActionHandler(context, 4))
            Item("Appinformation", null, null, null, colors, ActionHandler(context, 5))
        }
    }

    /**
     * One row: [title] in textPrimary at 17sp, [subtitle] in textSecondary at 14sp, and a 20dp
     * icon tinted textSecondary; a vector wins over the resource id.
     */
    @JvmStatic
    @Composable
    fun Item(
        title: String,
        subtitle: String?,
        iconRes: Int?,
        vector: ImageVector?,
        colors: ColorProvider,
        onClick: () -> Any?,
    ) {
        val secondary = Color(colors.getColor("textSecondary", null))
        ListItem(
            headlineContent = { Text(title, color = Color(colors.getColor("textPrimary", null)), fontSize = 17.sp) },
            modifier = Modifier.clickable { onClick() },
            supportingContent = subtitle?.let { { Text(it, color = secondary, fontSize = 14.sp) } },
            leadingContent = when {
                vector != null -> ({ Icon(vector, null, Modifier.size(20.dp), tint = secondary) })
                iconRes != null -> ({ Icon(painterResource(iconRes), null, Modifier.size(20.dp), tint = secondary) })
                else -> null
            },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )
    }
}

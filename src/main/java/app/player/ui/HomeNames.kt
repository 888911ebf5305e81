package app.player.ui

import android.content.SharedPreferences
import app.settings.AppSettings
import config.Config
import viewmodels.ContentIdentifier
import viewmodels.Paragraph

// The names HomeFragment reads the settings and the regions by, joined to the members that hold
// them.

/** The settings file, [AppSettings.getPreferences]. */
internal val AppSettings.sharedPreferences: SharedPreferences
    get() = getPreferences()

/** A new editor of the settings file, [AppSettings.openEditor]. */
internal val AppSettings.editor: SharedPreferences.Editor
    get() = openEditor()

/** The backend's config, [AppSettings.bffConfig]. */
internal val AppSettings.appConfig: Config
    get() = bffConfig

/** The chosen local region's feed path ("localRegionAsString"), or null. */
internal val AppSettings.localRegionPath: String?
    get() = localRegionAsString

/** A region's feed path, which the stored local region is matched against. */
internal val ContentIdentifier.identifier: String
    get() = path

/** A region's name. */
internal val ContentIdentifier.name: Paragraph
    get() = displayNameParagraph

/** A paragraph's plain text. */
internal val Paragraph.displayName: String
    get() = text

package app.player.settings

// The routes of the player settings sheet's pages (showPlayerSettingsSheet's NavHost), the names
// that the sheet's graph registers them under (TrackNavGraph).

const val baseRoute = "main_screen"
const val subtitleRoute = "language"
const val subtitleSizeRoute = "subtitles_textsize"
const val audioRoute = "audio"
const val speedRoute = "video_speed"

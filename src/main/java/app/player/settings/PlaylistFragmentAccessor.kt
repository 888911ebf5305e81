/*
 * Serves many lazy or callback slots for PlayerFragment with one type, picking the work by index.
 * Some indexes read launch arguments, some build a PlaylistFragmentAction, one reads a remote
 * config interval, and the others trigger fragment or view model work.
 */
package app.player.settings

import settings.RemoteConfigManagerImpl

class PlaylistFragmentAccessor(
    private val fragment: PlayerFragment,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Read fresh on each call. When it is null, string cases return null and boolean cases
        // return false.
        val arguments = fragment.w
        return when (index) {
            0 -> {
                if (!fragment.q()) {
                    fragment.Q()
                }
                Unit
            }
            1 -> PlaylistFragmentAction(fragment, 1)
            2 -> arguments?.getString("playlist_id")
            3 -> arguments?.getString("svtId")
            4 -> arguments?.getString("slug")
            5 -> arguments?.getString("videoFeedSlug")
            // A missing key or missing arguments both give false.
            6 -> arguments?.getBoolean("enablesPullToRefresh", false) ?: false
            7 -> arguments?.getBoolean("isEmbedded", false) ?: false
            8 -> arguments?.getBoolean("forceTextureView", false) ?: false
            // Casts to the implementation class to reach remoteConfig, so another manager type
            // throws ClassCastException here.
            9 -> (fragment.remoteConfigManager as RemoteConfigManagerImpl).remoteConfig
                .b("backgroundFeedRefreshInterval").toInt()
            10 -> PlaylistFragmentAction(fragment, 0)
            else -> {
                val viewModel = fragment.viewModel
                // Passes the application context, not the fragment's own.
                val application = fragment.L().applicationContext
                viewModel.retryLoad(application)
                Unit
            }
        }
    }
}

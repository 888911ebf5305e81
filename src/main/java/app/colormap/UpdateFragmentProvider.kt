package app.colormap

/**
 * The screen that offers a downloaded update for install: UpdatePromptController's provider hands
 * one back, and it is HomeFragment (showUpdateSnackbar).
 */
interface UpdateFragmentProvider

package app.history

import androidx.fragment.app.Fragment

/**
 * The history settings screen (route HISTORY_SETTINGS) of BackBtnWithTitleActivity; its content
 * (ViewModelFactory, ItemProviderFactory) is not in the build yet.
 */
class HistoryFragment2 : Fragment()

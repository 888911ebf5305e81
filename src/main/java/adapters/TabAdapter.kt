package adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of a screen's category tabs (SelectionHandler's kind 2 redraws the old and the new
 * tab through it): any RecyclerView adapter whose items are the tabs.
 */
typealias TabAdapter = RecyclerView.Adapter<*>

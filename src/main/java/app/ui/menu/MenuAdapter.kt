package app.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row of a [MenuAdapter]: the layout it shows and how it fills it. */
interface MenuRow {
    val layout: Int

    fun bind(view: View)
}

/**
 * The rows of a popup menu (e.g. the local region dropdown), each a [MenuRow] in [items]. Rows are
 * added at the end, and the list is told where they went.
 */
class MenuAdapter : RecyclerView.Adapter<MenuAdapter.RowHolder>() {
    val items = ArrayList<Any>()

    /** Tells the list of rows added to [items]. */
    val notifier = Notifier()

    inner class Notifier {
        fun insertAt(position: Int, count: Int) = notifyItemRangeInserted(position, count)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The position the next added row takes. */
    fun nextIndex(): Int = itemCount

    fun appendItems(rows: Collection<Any>) {
        val position = nextIndex()
        items.addAll(rows)
        notifier.insertAt(position, rows.size)
    }

    override fun getItemCount() = items.size

    // Rows share holders by layout.
    override fun getItemViewType(position: Int) = (items[position] as MenuRow).layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        (items[position] as MenuRow).bind(holder.itemView)
    }
}

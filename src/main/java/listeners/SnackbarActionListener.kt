package listeners

import android.view.View
import app.content2.ArticleEditorFragment
import app.content2.ContentFragment
import viewmodels.GuideIndex

/**
 * A click listener of the content screen, picked by [kind] on its captured [value] and [owner]:
 * 1 is the guide banner's, which opens the page's guide ([value], a GuideIndex) in the topics
 * editor sheet over the page ([owner], its ContentFragment).
 */
class SnackbarActionListener(val kind: Int, val value: Any?, val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> ArticleEditorFragment().apply { editorState = value as GuideIndex }
                .show((owner as ContentFragment).childFragmentManager, "ArticleEditorFragment")
        }
    }
}

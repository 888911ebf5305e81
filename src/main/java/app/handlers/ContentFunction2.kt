package app.handlers

import app.content2.ArticleEditorFragment

/**
 * The app's merged one-argument lambda class; [kind] selects the body. Written from its caller:
 * kind 26 is the guide sheet's section click (app.player.ui.ComposeContentLambda case 14, the
 * content of [ArticleEditorFragment]: `showGuideIndex`'s click callback), which closes the sheet.
 */
class ContentFunction2(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            26 -> (captured as ArticleEditorFragment).dismiss()
        }
        return Unit
    }
}

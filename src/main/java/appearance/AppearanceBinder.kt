package appearance

import java.util.concurrent.atomic.AtomicReference

/** The appearance that MultiCollector's kind 6 sets from each value that it collects. */
class AppearanceBinder {
    val appearance = AtomicReference<Appearance?>(null)
}

/** A content page's appearance (its enforced theme). */
typealias Appearance = viewmodels.ContentAppearance

package analytics

import logging.Logger

/**
 * What web view events go through: the tracker that sends them and the log for failures.
 */
class WebViewBridge(
    val tracker: Tracker,
    val logger: Logger,
)

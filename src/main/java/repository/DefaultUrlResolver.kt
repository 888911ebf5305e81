package repository

import app.feeds.ServiceUrls

/** The app's [app.feeds.UrlResolver], [ServiceUrls], as the DI bindings name it. */
typealias DefaultUrlResolver = ServiceUrls

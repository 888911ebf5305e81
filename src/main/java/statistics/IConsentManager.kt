package statistics

import app.tracking.ConsentManager

/** The consent the user stored, [ConsentManager]. */
typealias IConsentManager = ConsentManager

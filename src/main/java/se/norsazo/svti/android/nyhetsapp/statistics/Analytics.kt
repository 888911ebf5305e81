package se.norsazo.svti.android.nyhetsapp.statistics

import app.tracking.AnalyticsTracker
import app.tracking.VelrobexService

/** The app's analytics, [AnalyticsTracker]. */
typealias Analytics = AnalyticsTracker

/** The analytics that screens ask for. */
typealias IAnalytics = AnalyticsTracker

/** The experiments service that screens ask for. */
typealias IVelrobex = VelrobexService

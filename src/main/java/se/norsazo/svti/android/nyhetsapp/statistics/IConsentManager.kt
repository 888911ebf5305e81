package se.norsazo.svti.android.nyhetsapp.statistics

/** The consent manager that screens ask for: the cached consent and its source. */
typealias IConsentManager = app.tracking.ConsentManager

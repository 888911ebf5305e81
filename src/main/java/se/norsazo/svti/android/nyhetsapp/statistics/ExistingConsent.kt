package se.norsazo.svti.android.nyhetsapp.statistics

import app.tracking.CachedConsentState
import app.tracking.ConsentManager

/** The consent the user already gave, as last cached; null before any. */
fun ConsentManager.getExistingConsent(): CachedConsentState? = getCachedConsentState()

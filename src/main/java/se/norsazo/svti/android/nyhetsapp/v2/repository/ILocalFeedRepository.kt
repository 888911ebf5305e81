package se.norsazo.svti.android.nyhetsapp.v2.repository

import app.feeds.LocalFeedSource

/** The local news regions, [LocalFeedSource]; [LocalFeedRepository] implements it. */
typealias ILocalFeedRepository = LocalFeedSource

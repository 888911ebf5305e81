package repository

import app.feeds.CategoryRepository
import app.feeds.LocalFeedSource

/** The app's categories, [CategoryRepository]. */
typealias ICategoriesRepository = CategoryRepository

/** The local news regions, [LocalFeedSource]. */
typealias ILocalFeedRepository = LocalFeedSource

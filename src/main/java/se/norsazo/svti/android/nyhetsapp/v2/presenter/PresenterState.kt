package se.norsazo.svti.android.nyhetsapp.v2.presenter

import items.TeaserItem
import search.SearchResponse

/** What the search screen shows (SearchViewModel.state): its start, loading, a failure, no results, or the results. */
sealed interface PresenterState

object Idle : PresenterState

object Loading : PresenterState

object Failure : PresenterState

object Empty : PresenterState

/** The results of [response], its items as teasers. */
data class Success(val response: SearchResponse, val items: List<TeaserItem>, val title: String, val id: String) : PresenterState

package app.history

/**
 * The video screen's view model factory (VideoPlayerProvider's `VideoActivityLambda(4, activity)`):
 * ViewModelFactory, whose ids past 3 make the playback preferences from the activity's preference
 * manager.
 */
typealias VideoActivityLambda = ViewModelFactory

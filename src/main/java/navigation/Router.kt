package navigation

/**
 * Opens the app's screens for what the content hands on (AppComponent binds one for a context);
 * its navigator ([bridge.AppNavigator]) takes it as an [ActivityRouter].
 */
interface Router

/** The name that AppComponent binds the [ActivityRouter] under. */
typealias DefaultRouter = ActivityRouter

package app.route

/**
 * The screens BackBtnWithTitleActivity shows, by the name its "fragment" extra carries. The
 * activity picks the fragment by ordinal, so the order is fixed: 0 history, 1 history settings,
 * 2 publishers, 3 saved, 4 contact, 5 to 7 the consent screens, 8 and 9 the notification settings.
 * [title] is the toolbar's title, when the route has one.
 */
enum class Route(val title: String?) {
    HISTORY("Historik"),
    HISTORY_SETTINGS(null),
    PUBLISHERS(null),
    SAVED("Sparade artiklar"),
    CONTACT("Kontakta oss"),
    INTEGRITY(null),
    INITIAL_INTEGRITY(null),
    INTEGRITY_DETAILS(null),
    NOTIFICATIONS(null),
    NOTIFICATION_TOPIC_LIST(null),
}

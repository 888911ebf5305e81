package app.info

/**
 * The screens that BackBtnWithTitleActivity hosts, passed to it by name under the "fragment"
 * extra. The order is the activity's: it picks the fragment by ordinal (0–4, 8 and 9), and the
 * three integrity pages (5–7) open the consent flow instead. [title] is the toolbar title when the
 * intent names none.
 */
enum class InfoPage(val title: String?) {
    HISTORY("Historik"),
    HISTORY_SETTINGS(null),
    PUBLISHERS(null),
    SAVED(null),
    CONTACT("Kontakta oss"),
    INTEGRITY(null),
    INITIAL_INTEGRITY(null),
    INTEGRITY_DETAILS(null),
    NOTIFICATIONS(null),
    NOTIFICATION_TOPIC_LIST(null),
}

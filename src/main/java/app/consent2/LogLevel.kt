package app.consent2

/** How serious a message of the consent code is. */
enum class LogLevel {
    INFO,
    ERROR,
}

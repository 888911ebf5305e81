package statistics

/**
 * Event kind of a helix bundle from the backend.
 */
enum class HelixValueType {
    Track,
    Click,
    NonInteraction,
    Custom,
}

package consent

/**
 * The consent categories the user can accept.
 */
enum class ConsentCategory {
    NECESSARY,
    IMPROVED_EXPERIENCE,
    PARTNERS,
}

package mainactivity

/**
 * A link that an app scheme wraps around a web address ("nyheter://https://www.example/..."):
 * the main screen strips this prefix and handles the web address.
 */
val linkPrefixRegex = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://(?=https?://)")

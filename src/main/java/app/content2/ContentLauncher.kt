package app.content2

/** The companion of the screens that launch content (VideoActivity's, ContentFragment's in the Java callers). */
class ContentLauncher

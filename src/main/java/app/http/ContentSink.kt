package app.http

/** The sink whose monitor guards cancelling its pending call (ActionHandler's kind 17). */
interface ContentSink

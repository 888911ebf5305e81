package viewmodels

/**
 * The name MediaModule gives to [Video]; MediaModuleSerializer reads it with VideoSerializer.
 */
typealias Video2 = Video

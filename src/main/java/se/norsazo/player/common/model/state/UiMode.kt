package se.norsazo.player.common.model.state

/** The kind of device that the player runs on. */
enum class UiMode { Mobile, Tv, Automotive }

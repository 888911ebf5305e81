/*
 * Identifies the client in a consent event by one string id.
 */
package se.norsazo.svti.android.nyhetsapp.statistics.models

data class ClientInfo(val id: String)

/*
 * One consent event in a HelixRequestBody; name and type default to fixed consent values.
 */
package se.norsazo.svti.android.nyhetsapp.statistics.models

data class ConsentEvent(
        val time: String,
        val name: String = "consent-choices",
        val type: String = "consent",
        val client: ClientInfo,
        val product: ProductInfo,
        val eventValues: List<EventValue>)

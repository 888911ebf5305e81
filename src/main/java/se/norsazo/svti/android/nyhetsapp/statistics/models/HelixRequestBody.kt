/*
 * Request body sending a batch of consent events with their send time.
 */
package se.norsazo.svti.android.nyhetsapp.statistics.models

data class HelixRequestBody(val events: List<ConsentEvent>,
                            val timeSent: String)

/*
 * Serialization error that carries the names of the missing fields.
 */
package serialization

import java.util.ArrayList

class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : kotlinx.serialization.SerializationException(message, cause)

/*
 * Models playback failures as a closed set of error kinds. Each kind shares a code, an optional
 * message and cause, a recoverability flag and a display flag. Each kind is a data class with its
 * own defaults. The interface adds type checks and builds log strings from the shared fields.
 * Codec failures can also produce a multi-line diagnostic report.
 */
package se.norsazo.player.common.model.state

import se.norsazo.player.common.model.tracks.MediaTrack

sealed interface PlayerError {
    val code: Int
    val message: String?
    val cause: Throwable?
    val isRecoverable: Boolean
    val shouldDisplayError: Boolean

    /**
     * Unlike the other kinds, shouldDisplayError defaults to false here, and cause has no default,
     * so every caller must pass it.
     */
    data class MediaCodecError(
        override val code: Int = 0,
        override val message: String? = null,
        override val cause: Throwable?,
        override val isRecoverable: Boolean = false,
        override val shouldDisplayError: Boolean = false
    ): PlayerError {
        /**
         * Replaces the generated data-class string: cause is left out and fields are split by
         * newlines instead of commas.
         */
        override fun toString() = "MediaCodecError(" +
            "code=$code\n" +
            "message=$message\n" +
            "isRecoverable=$isRecoverable\n" +
            "shouldDisplayError=$shouldDisplayError)"

        companion object {

            /**
             * Emits one labelled line per argument, starting with the throwable; null arguments
             * print as "null" through the string templates.
             */
            fun getDiagnosticInfo(
                error: Throwable?,
                diagnosticsInfo: String?,
                failingCodec: String?,
                failingProfile: String?,
                svtId: String,
                internalProfileBlacklist: String,
                isRecoverable: Boolean
            ) = StringBuilder("Exception = $error").apply {
                append("\nDiagnosticsInformation = $diagnosticsInfo")
                append("\n DeviceProfileBlacklist = $internalProfileBlacklist")
                append("\n FailingCodec = $failingCodec")
                append("\n FailingProfile = $failingProfile")
                append("\n svtId = $svtId")
                append("\nisRecoverable = $isRecoverable")
            }.toString()
        }
    }

    data class NetworkError(
        override val code: Int = 0,
        override val message: String? = null,
        override val cause: Throwable?,
        override val isRecoverable: Boolean = false,
        override val shouldDisplayError: Boolean = true
    ): PlayerError {
        /**
         * True only when code is exactly 2001, so the default code 0 never counts.
         */
        fun isNoInternetError() = code == 2001
    }

    data class GeneralError(
        override val code: Int = 0,
        override val message: String? = null,
        override val cause: Throwable? = null,
        override val isRecoverable: Boolean = false,
        override val shouldDisplayError: Boolean = true
    ): PlayerError

    data class GeoBlockError(
        override val code: Int = 0,
        override val message: String? = null,
        override val cause: Throwable? = null,
        override val isRecoverable: Boolean = false,
        override val shouldDisplayError: Boolean = true
    ): PlayerError

    /**
     * Adds a required failedMimeType that the shared interface does not expose.
     */
    data class MediaTypeError(
        override val code: Int = 0,
        override val message: String? = null,
        override val cause: Throwable? = null,
        override val isRecoverable: Boolean = false,
        override val shouldDisplayError: Boolean = true,
        val failedMimeType: MediaTrack.MediaMimeType
    ): PlayerError

    fun isGeoBlocked() = this is GeoBlockError
    fun isMediaTypeError() = this is MediaTypeError
    fun isGeneralError() = this is GeneralError
    fun shouldDisplayError() = shouldDisplayError

    fun basicErrorMessage(): String = "message = $message, code = $code, isRecoverable = $isRecoverable"
    /**
     * With a cause, the cause's simple class name and message are prefixed to the basic message.
     * Without one, only the basic message is returned. An anonymous cause class gives an empty
     * name but still takes the first branch.
     */
    fun fullErrorMessage(): String {
        cause?.javaClass?.simpleName?.let { errorClass ->
            return "class = $errorClass, causeMessage = ${cause?.message}, ${basicErrorMessage()}"
        } ?: return basicErrorMessage()
    }
}

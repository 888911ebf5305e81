/*
 * Models a stream's manifest format as a string wrapped in one of three variants: DASH, HLS or
 * unknown. DASH and HLS values compare equal by manifestString alone. This lets the companion
 * constants and the ordered preference set match values built elsewhere from the same string.
 */
package se.norsazo.player.common.model

sealed interface ManifestType {
    /**
     * Keeps default identity equality, so two instances with the same string are not equal.
     */
    class UnknownManifestType(override val manifestString: String) : ManifestType

    class DashManifestType(override val manifestString: String) : ManifestType {

        /**
         * The string comparison is case-sensitive, so a value holding "DASH" does not equal DASH.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return manifestString == (other as ManifestType).manifestString
        }

        override fun hashCode(): Int {
            return manifestString.hashCode()
        }

        companion object {
            val DASH_HB_AVC = DashManifestType("dash-hb-avc")
            val DASH_HBBTV_AVC = DashManifestType("dash-hbbtv-avc")
            val DASH_AVC = DashManifestType("dash-avc")
            val DASH_HBBTV = DashManifestType("dash-hbbtv")
            val DASH = DashManifestType("dash")

            val DASHHBBTV = DashManifestType("dashhbbtv")

            val DASH_FULL = DashManifestType("dash-full")
        }
    }

    class HlsManifestType(override val manifestString: String) : ManifestType {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return manifestString == (other as ManifestType).manifestString
        }

        override fun hashCode(): Int {
            return manifestString.hashCode()
        }

        companion object {
            val HLS_CMAF_FULL = HlsManifestType("hls-cmaf-full")
            val HLS_TS_AVC = HlsManifestType("hls-ts-avc")
            val HLS = HlsManifestType("hls")
        }
    }

    val manifestString: String

    companion object {
        /**
         * setOf keeps insertion order, so iteration tries DASH_FULL, then DASH, then HLS.
         */
        val preferredManifestPriorityList: Set<ManifestType> = setOf(
            DashManifestType.DASH_FULL,
            DashManifestType.DASH,
            HlsManifestType.HLS,
        )
    }
}

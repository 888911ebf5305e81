/*
 * Describes the sending product; only name and version have no default.
 */
package se.norsazo.svti.android.nyhetsapp.statistics.models

data class ProductInfo(
        val family: String = "nyheter",
        val name: String,
        val platform: String = "android",
        val version: String)

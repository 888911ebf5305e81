/*
 * Groups three nullable identifiers; equality and hashing compare all three.
 */
package analytics

data class Experiment (val experimentId: String?, val variantId: String?, val projectId: String?)

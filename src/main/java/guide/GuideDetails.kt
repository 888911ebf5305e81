package guide

import viewmodels.HelixBundle

/**
 * A guide text's links (written from MultiCaseLambda's kind 7, its link tap; no file of the first
 * commit holds it): the statistics bundle of each link, by its URL.
 */
interface GuideDetails {
    val links: Map<String, HelixBundle>?
}

/*
 * Calling an instance fetches the stored pair of keys from the lookup.
 */
package app.consent2

import app.lookup.ResourceLookup

class ConsentUpdateBlock (private val first: String, private  val second: String)  {
    suspend operator fun invoke(scope: ResourceLookup) = scope.fetchPair(first, second)
}

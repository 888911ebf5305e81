/*
 * Calling an instance fetches its stored key from the given ResourceLookup.
 */
package app.consent2

import app.lookup.ResourceLookup

class ConsentDeleteBlock (val op: String) {
    suspend operator fun invoke(scope: ResourceLookup) =  scope.fetch(op)
}

/*
 * Calling an instance awaits the named resource from the given ResourceLookup.
 */
package app.consent2

import app.lookup.ResourceLookup

class ConsentLookupBlock (val func: String) {
    suspend operator fun invoke(scope: ResourceLookup): Any? = scope.awaitResource(func)
}

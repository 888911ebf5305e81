/*
 * Calling an instance runs the wrapped ConsentLookupBlock against the given lookup.
 */
package app.consent2

import app.lookup.ResourceLookup

class ConsentFlowLambda(val func: ConsentLookupBlock) {
    suspend operator fun invoke(scope: ResourceLookup): Any? = func(scope)
}

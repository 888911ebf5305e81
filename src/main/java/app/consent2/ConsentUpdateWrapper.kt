/*
 * Calling an instance forwards the lookup unchanged to the wrapped ConsentUpdateBlock.
 */
package app.consent2

import app.lookup.ResourceLookup

class ConsentUpdateWrapper (val updateBlock: ConsentUpdateBlock) {
    suspend operator fun invoke(scope: ResourceLookup) = updateBlock(scope)
}

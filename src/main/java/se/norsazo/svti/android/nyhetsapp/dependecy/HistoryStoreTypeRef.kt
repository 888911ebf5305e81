package se.norsazo.svti.android.nyhetsapp.dependecy

import history.HistoryStore
import org.kodein.type.r_2

/**
 * Kodein type token for [HistoryStore].
 */
class HistoryStoreTypeRef() : r_2<HistoryStore>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}

package se.norsazo.svti.android.nyhetsapp.dependecy

import app.feeds.ApiHeaders
import org.kodein.type.r_2

/**
 * Kodein type token for [ApiHeaders].
 */
class ApiHeadersTypeRef3() : r_2<ApiHeaders>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}

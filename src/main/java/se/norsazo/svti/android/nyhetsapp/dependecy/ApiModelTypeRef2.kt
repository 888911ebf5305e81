package se.norsazo.svti.android.nyhetsapp.dependecy

import api.model.ApiModel
import org.kodein.type.r_2

/**
 * Kodein type token for [ApiModel].
 */
class ApiModelTypeRef2() : r_2<ApiModel>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}

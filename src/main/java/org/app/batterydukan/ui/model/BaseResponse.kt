package org.app.batterydukan.ui.model

import androidx.annotation.Keep
import f.o.a.f_2

/**
 * status defaults to 0 when absent; f_2 pins each JSON key name.
 */
@Keep
data class BaseResponse(
    @f_2(name = "status")
    var status: Int = 0,
    @f_2(name = "message")
    var message: String? = null
)

package com.jalveno.app.base.data.network.response

import com.jalveno.app.base.data.network.response.dto.Dto
import f30.g_2
import f30.i_2

@i_2(generateAdapter = true)
open class ApiResponse<NetworkT: Dto<out AppT>, AppT> {
    @g_2(name = "data")
    var data: Dto<*>? = null
}

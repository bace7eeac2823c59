package org.app.batterydukan.ui.model

import androidx.annotation.Keep

import f.o.a.f_2

@Keep
data class Type(
    @f_2(name = "typeId")
    var typeId: String? = null,

    @f_2(name = "typeName")
    var typeName: String? = null,

    @f_2(name = "position")
    var position: String? = null,

    @f_2(name = "typeDescription")
    var description: String? = null,

    @f_2(name = "inActive")
    var inActive: Boolean? = null,

    @f_2(name = "createdOn")
    var createdOn: String? = null,

    @f_2(name = "lastUpdatedOn")
    var lastUpdatedOn: String? = null
)

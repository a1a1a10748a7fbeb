/*
 * Mail payload whose four string fields Gson writes under the keys from, to, subject and message.
 */
package com.fenmevio.fgtoolbox.service.model

import com.google.gson.annotations.SerializedName

data class PdfUpLoad (

    @SerializedName ("from" )
    var from: String,
    @SerializedName ("to" )
    var to: String,
    @SerializedName ("subject" )
    var subject: String,
    @SerializedName ("message" )
    var message: String

)

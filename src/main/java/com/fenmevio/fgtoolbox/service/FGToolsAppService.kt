/*
 * Retrofit interface that posts a Gson JsonObject to two toolbox mail endpoints and reads each
 * reply as a plain String.
 */
package com.fenmevio.fgtoolbox.service

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FGToolsAppService {

    @POST("toolbox/sendmail")
    fun pdfSendUpLoad(@Body jsonObject: JsonObject): Call<String>

    @POST("toolbox/mailing")
    fun mailing(@Body jsonObject: JsonObject): Call<String>

}

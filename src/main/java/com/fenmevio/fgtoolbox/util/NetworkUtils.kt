/*
 * Builds a Retrofit instance for any base URL, with every instance sharing one OkHttp client. The
 * scalars converter is added first, so String bodies and replies stay raw, while other types go
 * through Gson.
 */
package com.fenmevio.fgtoolbox.util

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetworkUtils {

    companion object {

        private val okHttpClient = OkHttpClient.Builder()
            .build()

        fun getRetrofitInstance(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}

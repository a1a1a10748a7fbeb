/*
 * Sends a marketing contact request to the app's API and reports the result through three LiveData
 * fields that a screen can observe. emailSendService raises the progress flag, builds a JSON
 * payload from the caller's contact details plus fixed routing fields, and enqueues it through a
 * Retrofit service built on the base URL from string resources. Each callback path posts a success
 * flag and a detail text, then lowers the progress flag.
 */
package com.fenmevio.fgtoolbox.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.service.FGToolsAppService
import com.fenmevio.fgtoolbox.util.NetworkUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class EmailLoadViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * True while a request is in flight: set on entry to emailSendService and cleared at the end
     * of both callback paths.
     */
    val progressObservable = MutableLiveData<Boolean>()
    val emailSuccesObservable = MediatorLiveData<Boolean>()
    val detailData = MediatorLiveData<String>()


    fun emailSendService(name: String, company: String, telephone: String, email: String) {
        progressObservable.postValue(true)

        val payloadObject = JsonObject().apply {
            // Tag of the device's default locale, for example en-US, so the receiver knows the
            // sender's language.
            addProperty("language", Locale.getDefault().toLanguageTag())
            addProperty("from", email)
            addProperty("subject", "Email Marketing")
            addProperty("content_type", "json")
            addProperty("send_to", "marketing")
            addProperty("name", name)
            addProperty("company", company)
            addProperty("telephone", telephone)
            addProperty("email", email)
        }

        // A new Retrofit instance and service proxy are built on every call, and enqueue runs the
        // request asynchronously, so this method returns before any result is posted.
        NetworkUtils.getRetrofitInstance(getApplication<Application>().applicationContext.getString(R.string.api_base_url))
            .create(FGToolsAppService::class.java).mailing(payloadObject).enqueue(object : Callback<String> {
                override fun onResponse(
                    call: Call<String>,
                    response: Response<String>
                ) {
                    // isSuccessful covers HTTP codes 200 to 299; any other code takes the else
                    // branch and reports the status message instead of a body.
                    if (response.isSuccessful) {

                        emailSuccesObservable.postValue(true)
                        detailData.postValue(response.body())
                    } else {
                        emailSuccesObservable.postValue(false)
                        detailData.postValue(response.message().toString())
                    }

                    progressObservable.postValue(false)
                }

                // Reached when no HTTP response was obtained, such as a network error; t.message
                // can be null, and detailData then carries null.
                override fun onFailure(call: Call<String>, t: Throwable) {

                    emailSuccesObservable.postValue(false)
                    detailData.postValue(t.message)

                    progressObservable.postValue(false)
                }

            })
    }

}

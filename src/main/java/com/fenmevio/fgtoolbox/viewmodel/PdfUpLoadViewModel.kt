/*
 * Forwards a message described by a PdfUpLoad to the app's API and exposes the result as
 * observable LiveData. pdfSendService raises the progress flag, copies the sender, subject,
 * message and recipient from the model into a JSON payload, and enqueues it through a Retrofit
 * service built from the base URL in string resources. Whichever callback fires posts a success
 * flag and a detail text, then lowers the progress flag.
 */
package com.fenmevio.fgtoolbox.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenmevio.fgtoolbox.R
import com.fenmevio.fgtoolbox.service.FGToolsAppService
import com.fenmevio.fgtoolbox.service.model.PdfUpLoad
import com.fenmevio.fgtoolbox.util.NetworkUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PdfUpLoadViewModel(application: Application) : AndroidViewModel(application) {

    val progressObservable = MutableLiveData<Boolean>()
    val pdfSuccesObservable = MediatorLiveData<Boolean>()
    val detailData = MediatorLiveData<String>()


    fun pdfSendService(pdfUpLoad: PdfUpLoad) {
        progressObservable.postValue(true)

        val payloadObject = JsonObject().apply {
            addProperty("from", pdfUpLoad.from)
            addProperty("subject", pdfUpLoad.subject)
            addProperty("content_type", "json")
            addProperty("message", pdfUpLoad.message)
            // The recipient comes from the caller's to field rather than a fixed routing value.
            addProperty("send_to", pdfUpLoad.to)
        }

        // Enqueue returns at once, and results arrive only through the callback below.
        NetworkUtils.getRetrofitInstance(getApplication<Application>().applicationContext.getString(R.string.api_base_url))
            .create(FGToolsAppService::class.java).pdfSendUpLoad(payloadObject).enqueue(object : Callback<String> {
                override fun onResponse(
                    call: Call<String>,
                    response: Response<String>
                ) {
                    if (response.isSuccessful) {

                        pdfSuccesObservable.postValue(true)
                        // body() can be null for a successful code with no content, so observers
                        // may receive null here.
                        detailData.postValue(response.body())
                    } else {
                        pdfSuccesObservable.postValue(false)
                        detailData.postValue(response.message().toString())
                    }

                    progressObservable.postValue(false)
                }

                // Runs when the call failed without any HTTP response, such as a network error;
                // t.message may be null.
                override fun onFailure(call: Call<String>, t: Throwable) {

                    pdfSuccesObservable.postValue(false)
                    detailData.postValue(t.message)

                    progressObservable.postValue(false)
                }

            })
    }

}

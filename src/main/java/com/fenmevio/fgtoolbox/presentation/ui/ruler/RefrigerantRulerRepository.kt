/*
 * Loads one fluid's data from a JSON asset named after the fluid and turns it into a Fluid object
 * with Gson.
 */
package com.fenmevio.fgtoolbox.presentation.ui.ruler

import android.content.Context
import com.fenmevio.fgtoolbox.model.Fluid
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException

class RefrigerantRulerRepository(
    val context: Context
) {
    fun getFluid(chosenFluid: String): Fluid{
        // The fluid name must match a file name under assets/fluids, including case.
        val jsonString = getJsonDataFromAsset("fluids/$chosenFluid.json")
        val itemType = object : TypeToken<Fluid>() {}.type
        return Gson().fromJson(jsonString, itemType)
    }

    /**
     * On an IOException it prints the stack trace and returns the empty string instead of
     * throwing.
     */
    private fun getJsonDataFromAsset( fileName: String): String {
        var jsonString = ""
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { bufferedReader ->
                bufferedReader.readText()
            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        return jsonString
    }
}

/*
 * Helpers for screens: one reads a bundled asset file as text, and most map fixed Portuguese
 * response strings to localized text through the given Fragment's getString. The separator
 * functions hand a capacity string and the default Locale to the shared Separator instance. Each
 * translate function tests its input against literal values in a fixed order, so the first
 * matching branch decides the output. None of them hold state.
 */
package com.fenmevio.fgtoolbox.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.fenmevio.fgtoolbox.R
import model.ValveResult
import syvetra.separator.Separator
import java.io.IOException
import java.util.Locale

/**
 * Reads the whole asset as text and closes the stream through use. On an IOException the stack
 * trace is printed and an empty string is returned.
 */
fun Activity.getJsonDataFromAsset(fileName: String): String {
    var jsonString: String = ""

    try {
        jsonString =
            assets.open(fileName).bufferedReader().use {
                it.readText()
            }
    } catch (ioException: IOException) {
        ioException.printStackTrace()
    }
    return jsonString
}

/**
 * Only the exact string "Não" maps to the no text; any other value gets the filter yes text.
 */
fun translateFilterResponse(fragment: Fragment, filter: String): String = with(fragment) { if (filter == "Não") {
    getString(R.string.no)
} else {
    getString(R.string.filter_yes)
} }

fun translateYesOrNoResponse(fragment: Fragment, data: String): String = with(fragment) {
    // The number of dots decides the branch. "Compatível" with at least one dot yields the
    // no-plus-compatible text, and "Não" counts only with no dot. Everything else yields yes, for
    // example "Não.", which splits into two parts.
    val parts = data.split(".").toTypedArray()
    if (data.contains("Compatível") && parts.size > 1) {
        "${getString(R.string.no)}. ${getString(R.string.compatible)} FG-Cap v2"
    } else if (data.contains("Não") && parts.size == 1) {
        "${getString(R.string.no)}"
    } else {
        "${getString(R.string.yes)}"
    }
}

/**
 * Exact matches only; any value other than "Não" or "Integrada" is reported as yes on a separate
 * module.
 */
fun translateIhmResponse(fragment: Fragment, data: String): String = with(fragment) { if (data == "Não") {
    "${getString(R.string.no)}"
} else if (data == "Integrada") {
    "${getString(R.string.integrated)}"
} else {
    "${getString(R.string.yes_separate_module)}"
} }

fun translatePressureSensorResponse(fragment: Fragment, data: String): String = with(fragment) { if (data == "Não") {
    "${getString(R.string.no)}"
} else {
    sensorResult(data)
} }

fun sensorResult(data: String): String {
    // Requires at least one colon: parts[1] is the text between the first and second colon, and
    // without a colon indexing it throws ArrayIndexOutOfBoundsException. Example: "1x:abc" gives
    // "1xabc". Any input without "1x" gets the 2x prefix.
    val parts = data.split(":").toTypedArray()
    return if (data.contains("1x")) {
        "1x${parts[1]}"
    } else {
        "2x${parts[1]}"
    }
}

fun translateTemperatureSensorResponse(fragment: Fragment, data: String): String = with(fragment) {
    // Any input containing "6x" is shown as two of each sensor; everything else is shown as one of
    // each.
    if (data.contains("6x"))
        "2x ${getString(R.string.room)}, 2x ${getString(R.string.evaporador)}, 2x ${getString(R.string.superheating)}"
    else
        "1x ${getString(R.string.room)}, 1x ${getString(R.string.evaporador)}, 1x ${getString(R.string.superheating)}"
}

// Matches when the given data is a (case-insensitive) part of one of the known outlet descriptions.
fun translateOutletForVeeResponse(fragment: Fragment, data: String): String = with(fragment) {
    // Each description is checked for containing data, so partial input such as "bipolar" selects
    // the first entry that includes it, here the single bipolar output. When no description
    // contains data, the result is an empty string.
    when {
        "VEE = 1 saída tipo unipolar".contains(data, ignoreCase = true) -> getString(R.string.one_unipolar_type_output)
        "VEE = 1 saída tipo bipolar".contains(data, ignoreCase = true) -> getString(R.string.one_bipolar_output)
        "VEE = 2 saídas tipo unipolar".contains(data, ignoreCase = true) -> getString(R.string.two_unipolar_outputs)
        "VEE = 2 saídas tipo bipolar".contains(data, ignoreCase = true) -> getString(R.string.two_bipolar_outputs)
        else -> ""
    }
}

/**
 * "Sim" is checked before "Não". Every occurrence of the matched word is removed and the rest is
 * kept after a space, so "Sim 12V" becomes the yes text, two spaces, then "12V". Input with
 * neither word comes back unchanged.
 */
fun translateExternalSourceResponse(fragment: Fragment, data: String): String = with(fragment) { if (data.contains("Sim")) {
    "${getString(R.string.yes)} ${data.replace("Sim", "")}"
} else if (data.contains("Não")) {
    "${getString(R.string.no)} ${data.replace("Não", "")}"
} else
    data }

/**
 * Passes valveResult.maximumCapacity, via toString, to the shared Separator instance with the
 * device's default locale.
 */
fun Double.separator(valveResult: ValveResult): String =
    Separator.getInstance().doSeparate(valveResult.maximumCapacity.toString(), Locale.getDefault())

fun String.separator(maximumCapacity: String): String =
    Separator.getInstance().doSeparate(maximumCapacity, Locale.getDefault())

fun Double.separator(maximumCapacity: String): String =
    Separator.getInstance().doSeparate(maximumCapacity, Locale.getDefault())

package extensions

import android.content.Context
import prefs.AppPrefHelper

// Each screen's preference helpers, all stored through AppPrefHelper ("unitPreferences").

fun saveRulerValuePref(context: Context, key: String, value: Int) =
    AppPrefHelper(context).saveIntValue(key, value)

/** A position in a picker's array: 0 when nothing is saved. */
fun getRulerValuePref(context: Context, key: String): Int = AppPrefHelper(context).getIntValue(key)

fun saveVeeSelectorValuePref(context: Context, key: String, value: Int) =
    AppPrefHelper(context).saveIntValue(key, value)

/** -1 when nothing is saved: the selector then shows its fields empty and the unit as kW. */
fun getVeeSelectorValuePref(context: Context, key: String): Int = AppPrefHelper(context).getUnitsValue(key)

fun saveVeeSelectorPref(context: Context, key: String, value: Boolean) =
    AppPrefHelper(context).saveVeeSelector(key, value)

fun getVeeSelectorTempPref(context: Context, key: String): Boolean =
    AppPrefHelper(context).getVeeSelector(key)

fun getVeeSelectorAdvancedPref(context: Context, key: String): Boolean =
    AppPrefHelper(context).getVeeSelectorAdvanced(key)

fun saveTypeApplicationPref(context: Context, key: String, value: String) =
    AppPrefHelper(context).saveStringValue(key, value)

fun getTypeApplicationPref(context: Context, key: String): String? = AppPrefHelper(context).getStringValue(key)

fun saveContactPref(context: Context, key: String, value: String) =
    AppPrefHelper(context).saveStringValue(key, value)

fun getContactPref(context: Context, key: String): String? = AppPrefHelper(context).getStringValue(key)

fun saveCheckboxSharePref(context: Context, key: String, value: Boolean) =
    AppPrefHelper(context).saveShareCheckboxPdfSelector(key, value)

fun getCheckboxSharePref(context: Context, key: String): Boolean =
    AppPrefHelper(context).getShareCheckboxValue(key)

fun saveSuperheatingSubcoolingPref(context: Context, key: String, value: String) =
    AppPrefHelper(context).saveStringValue(key, value)

/** null when nothing is saved under the key. */
fun getSuperheatingSubcoolingPref(context: Context, key: String): String? =
    AppPrefHelper(context).getStringValue(key)?.takeUnless { it.isEmpty() }

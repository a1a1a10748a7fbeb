/*
 * Wraps one private SharedPreferences file with typed save and read helpers, keyed by names the
 * caller passes in. Each save reuses the single editor built at construction and calls apply(), so
 * reads see new values at once while disk writes run in the background.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class AppPrefHelper(context: Context) {

    private val PREFS_NAME = "unitPreferences"

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * getEditor also returns this editor, so edits made through it without apply() get written by
     * the next save call.
     */
    private val editor = sharedPref.edit()

    //save methods
    fun saveIntValue(KEY_NAME: String, value: Int) {
        with(editor) {
            putInt(KEY_NAME, value)
            apply()
        }
    }

    fun saveStringValue(KEY_NAME: String, value: String) {
        with(editor) {
            putString(KEY_NAME, value)
            apply()
        }
    }


    fun saveVeeSelector(KEY_NAME: String, value: Boolean) {
        with(editor) {
            putBoolean(KEY_NAME, value)
            apply()
        }
    }

    /**
     * A missing key reads as true here, but as false in getVeeSelectorAdvanced and
     * getShareCheckboxValue.
     */
    fun getVeeSelector(KEY_NAME: String): Boolean {
        return sharedPref.getBoolean(KEY_NAME, true)
    }
    fun getVeeSelectorAdvanced(KEY_NAME: String): Boolean {
        return sharedPref.getBoolean(KEY_NAME, false)
    }

    fun getEditor() = editor

    //getMethods
    fun getUnitsValue(KEY_NAME: String): Int {
        // Returning -1 for a missing key lets callers tell it apart from a stored 0, which
        // getIntValue cannot do.
        return sharedPref.getInt(KEY_NAME, -1)
    }


    fun getIntValue(KEY_NAME: String): Int {
        return sharedPref.getInt(KEY_NAME, 0)
    }

    fun getStringValue(KEY_NAME: String): String? {
        return sharedPref.getString(KEY_NAME, "")
    }

    //share pdf selector
    fun saveShareCheckboxPdfSelector(KEY_NAME: String, value: Boolean) {
        with(editor) {
            putBoolean(KEY_NAME, value)
            apply()
        }
    }

    fun getShareCheckboxValue(KEY_NAME: String): Boolean {
        return sharedPref.getBoolean(KEY_NAME, false)
    }

}

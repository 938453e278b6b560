/*
 * Stores plain strings in the private SharedPreferences file "app_preference". Every read and
 * write first calls ensureBackgroundThread, so a call from the main thread throws. Writes use
 * commit(), which blocks until the change is saved; that is why the apply lint rule is suppressed.
 */
package ru.ralvodex.base.preference.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.base.preference.AppPreference

@SuppressLint("ApplySharedPref")
internal class AndroidAppPreference (
    context: Context
) : AppPreference {

    internal val preferences: SharedPreferences = context.getSharedPreferences(
        "app_preference",
        Context.MODE_PRIVATE
    )

    override fun readString(key: String): String? {
        ensureBackgroundThread()
        // A missing key gives null.
        return preferences.getString(key, null)
    }

    override fun writeString(key: String, value: String): String {
        ensureBackgroundThread()
        preferences.edit().putString(key, value).commit()
       // Returns the given value as passed, not a re-read from storage.
       return value
    }
}

/*
 * Wraps one private SharedPreferences file holding an auth token, a se name and two boolean flags.
 * Every write uses apply(), so the in-memory value changes at once and the disk write happens in
 * the background. The flags are only ever stored as true, and removing a key makes its fetch fall
 * back to false.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.content.Context
import android.content.SharedPreferences
import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData

class SessionManager(context: Context) {
    private val prefs: SharedPreferences
    fun saveAuthToken(token: String) {
        val editor = prefs.edit()
        editor.putString(USER_TOKEN, token)
        editor.apply()
    }

    fun fetchAuthToken(): String? {
        return prefs.getString(USER_TOKEN, null)
    }

    fun deleteAuthToken() {
        prefs.edit().remove(USER_TOKEN).apply()
    }

    fun saveSe(se: UserRegData.UserSe?) {
        val editor = prefs.edit()
        // A null se stores null, which SharedPreferences treats as removing the key, so fetchSe
        // then returns null.
        editor.putString(USER_SE, se?.name)
        editor.apply()
    }

    fun fetchSe(): String? {
        return prefs.getString(USER_SE, null)
    }

    fun saveRv() {
        val editor = prefs.edit()
        editor.putBoolean(RV, true)
        editor.apply()
    }

    fun fetchRv(): Boolean {
        return prefs.getBoolean(RV, false)
    }

    fun deleteRv() {
        prefs.edit().remove(RV).apply()
    }

    fun savePushPermissionRequest() {
        val editor = prefs.edit()
        editor.putBoolean(PUSH_PERMISSION, true)
        editor.apply()
    }

    fun fetchPushPermissionRequest(): Boolean {
        return prefs.getBoolean(PUSH_PERMISSION, false)
    }

    fun deletePushPermissionRequest() {
        prefs.edit().remove(PUSH_PERMISSION).apply()
    }

    companion object {
        const val USER_TOKEN = "token"
        const val USER_SE = "se"
        const val RV = "rv"
        const val PUSH_PERMISSION = "push_permission"
    }

    init {
        // The file name comes from the app_name string resource, so a different value of it opens
        // a different file.
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    }
}

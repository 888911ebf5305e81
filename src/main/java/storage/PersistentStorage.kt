package storage

import android.content.Context

/**
 * [Storage] in shared preferences, used when the user allows improved experience, so the client
 * id survives restarts.
 */
class PersistentStorage(context: Context) : Storage {
    private val preferences = context.getSharedPreferences("tracker_storage", Context.MODE_PRIVATE)

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}

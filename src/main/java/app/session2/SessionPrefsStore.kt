/*
 * Persists session data in SharedPreferences reached through a lazily resolved delegate. It keeps
 * a client id that is generated once and then reused, an increasing session sequence number, and
 * two string maps: a session snapshot and the last session end. Each map is stored as one string
 * of key=value entries, each followed by the platform line separator, and readMap parses it back.
 * Writes use apply, except the sequence number, which is committed synchronously.
 */
package app.session2

import android.app.Application
import android.content.SharedPreferences
import app.content.TaskDispatcher
import java.util.HashMap
import java.util.UUID
import Vb.n_2

class SessionPrefsStore(val application: Application) : SessionStore {
    /**
     * getSharedPreferences casts this delegate's value, so every preference access goes through
     * it.
     */
    val preferences: oa.q_2<*> = be.q_2.b(TaskDispatcher(25, this))

    val lock = Any()

    /**
     * An empty string means the id has not been loaded yet. clearAll does not reset this cached
     * value.
     */
    @JvmField
    var clientId: String = ""

    override fun clearAll() {
        val sharedPreferences = this.getSharedPreferences()
        val editor = sharedPreferences!!.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * The fast paths use the cached field, then the stored value. Only under the lock is a random
     * UUID generated and saved. The stored value is re-read inside the lock, so a thread that
     * waited reuses the id another thread just saved instead of making a new one.
     */
    override fun getClientId(): String {
        val str = this.clientId
        if (str.length == 0) {
            val stored = this.getSharedPreferences()!!.getString("key-client-started", "") ?: ""
            if (stored.isNotEmpty()) {
                clientId = stored
            } else {
                synchronized(lock) {
                    clientId = this.getSharedPreferences()!!.getString("key-client-started", "") ?: ""
                    if (this.clientId.isEmpty()) {
                        val str = UUID.randomUUID().toString()
                        clientId = str
                        val prefs = this.getSharedPreferences()
                        val editor = prefs!!.edit()

                        editor.putString("key-client-started", str)
                        editor.apply()
                    }
                }
            }
        }
        return clientId
    }

    @Synchronized
    override fun nextSessionSeqNo(): Int {
        val store = this.getSharedPreferences()
        // This is a read, increment and write under the instance monitor. With nothing stored, the
        // first call returns 1 and the next returns 2.
        val seqNo = getSharedPreferences()!!.getInt("session-seq-no-key", 0) + 1
        val editor = store!!.edit()
        editor.putInt("session-seq-no-key", seqNo)
        editor.commit()
        return seqNo
    }

    fun getSharedPreferences(): SharedPreferences? {
        return preferences.value as SharedPreferences?
    }

    override fun loadLastSessionEnd(): HashMap<String, String> {
        return readMap("last-session-end-key")
    }

    fun readMap(key: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        val preferences = this.getSharedPreferences()
        val savedString = preferences!!.getString(key, "")

        for (entry in n_2.R(savedString ?: "", arrayOf(LINE_SEPARATOR))) {
            // Only entries that split into exactly two parts are kept. Any other entry is dropped
            // without error.
            val parts = n_2.S(entry, charArrayOf('='), 6)
            if (parts.size == 2) {
                map.put(parts[0], parts[1])
            }
        }

        return map
    }

    override fun saveSnapshot(attributes: HashMap<String, String>) {
        saveMap("session-snapshot-key", attributes)
    }

    override fun loadSnapshot(): HashMap<String, String> {
        return readMap("session-snapshot-key")
    }

    /**
     * After this, hasSnapshot returns false until saveSnapshot runs again.
     */
    override fun clearSnapshot() {
        val preferences = this.getSharedPreferences()
        val editor = preferences!!.edit()
        editor.remove("session-snapshot-key")
        editor.apply()
    }

    /**
     * True after any saveSnapshot, even with an empty map, because an empty string is still stored
     * under the key.
     */
    override fun hasSnapshot(): Boolean {
        return this.getSharedPreferences()!!.contains("session-snapshot-key")
    }

    override fun saveLastSessionEnd(attributes: HashMap<String, String>) {
        saveMap("last-session-end-key", attributes)
    }

    /**
     * For example, {a=1} is stored as "a=1" followed by LINE_SEPARATOR, and an empty map is stored
     * as an empty string.
     */
    fun saveMap(key: String, colKeyVal: HashMap<String, String>) {
        val sb = StringBuilder()
        for ((key, value) in colKeyVal) {
            sb.append(key + "=" + value)
            sb.append(LINE_SEPARATOR)
        }

        this.getSharedPreferences().let {
            val editor = it!!.edit()
            editor.putString(key, sb.toString())
            editor.apply()
        }
    }

    /**
     * The separator depends on the platform, so stored maps are written and parsed with the same
     * value.
     */
    companion object {
        @JvmField
        val LINE_SEPARATOR: String = System.lineSeparator()
    }
}

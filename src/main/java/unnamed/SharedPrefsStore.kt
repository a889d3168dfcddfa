/*
 * Backs the settings-store interface with one private SharedPreferences file; reads fall back to
 * the caller's default, and each write opens its own editor and saves asynchronously with apply.
 */
package unnamed

import android.content.Context

class SharedPrefsStore(context: Context, name: String) : SettingsStore {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The elvis keeps the result non-null for Kotlin, since the Java API is declared nullable.
     */
    override fun getString(key: String, defaultValue: String) = prefs.getString(key, defaultValue) ?: defaultValue

    override fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)

    override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    override fun putString(key: String?, value: String?) = prefs.edit().putString(key, value).apply()

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Calling this always throws UnsupportedOperationException.
     */
    override fun withPrefix(prefix: String): SettingsStore {
        throw UnsupportedOperationException()
    }
}

package com.ixletro.app.data.utils

/**
 * Typed reads and writes over a PrefValue table. A missing key, or a row of another type, reads as
 * the default; writing null removes the key. Ints are kept as longs (PrefValue reads both).
 */
class PrefsWrapper(private val dao: PrefValue.PrefDao) {

    fun get(key: String): String? = dao.get(key)?.getString()

    fun getString(key: String): String? = get(key)

    fun getString(key: String, defValue: String?): String? = get(key) ?: defValue

    fun putString(key: String, value: String?) {
        if (value == null) dao.delete(key) else dao.insert(PrefValue(key).putString(value))
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = dao.get(key)?.getBoolean() ?: defValue

    fun putBoolean(key: String, value: Boolean?) {
        if (value == null) dao.delete(key) else dao.insert(PrefValue(key).putBoolean(value))
    }

    fun getLong(key: String, defValue: Long): Long = dao.get(key)?.getLong() ?: defValue

    fun putLong(key: String, value: Long?) {
        if (value == null) dao.delete(key) else dao.insert(PrefValue(key).putLong(value))
    }

    fun getInt(key: String, defValue: Int): Int = dao.get(key)?.getLong()?.toInt() ?: defValue

    fun putInt(key: String, value: Int?) {
        putLong(key, value?.toLong())
    }

    fun putInteger(key: String, value: Int?) {
        putInt(key, value)
    }

    fun getStringSet(key: String): Set<String>? = dao.get(key)?.getStringSet()

    fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) dao.delete(key) else dao.insert(PrefValue(key).putStringSet(value))
    }

    fun clear() {
        dao.clear()
    }
}

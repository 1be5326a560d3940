/*
 * Room entity for table pref_data that stores one typed preference per key as a type code plus a
 * byte array. Each put method sets both fields and returns this for chaining. Each get method
 * decodes only when the type matches and returns null otherwise. Numbers use ByteBuffer's default
 * big-endian order: booleans take 1 byte, floats 4 and longs 8. Strings are UTF-8, and string sets
 * are length-prefixed UTF-8 entries. The nested DAO looks up, upserts and deletes rows by key.
 */
package com.ixletro.app.data.utils

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlin.text.Charsets
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@Entity(tableName = "pref_data")
class PrefValue {
    /**
     * Because the key is the primary key, an insert with REPLACE overwrites any row already stored
     * under the same key.
     */
    @PrimaryKey
    var key: String = ""
    /**
     * The default 0 matches none of the TYPE constants, so every getter returns null until a put
     * method runs.
     */
    var type: Int = 0 // 标记值的类型
    var value: ByteArray = ByteArray(0) // 用 ByteArray 存储值

    constructor()

    constructor(key: String) {
        this.key = key
    }

    companion object {
        const val TYPE_BOOLEAN = 1
        const val TYPE_FLOAT = 2
        const val TYPE_INTEGER = 3
        const val TYPE_LONG = 4
        const val TYPE_STRING = 5
        const val TYPE_STRING_SET = 6
    }

    @Dao
    interface PrefDao {

        /**
         * Returns null when no row has this key.
         */
        @Query("SELECT * FROM pref_data WHERE `key` = :key")
        fun get(key: String): PrefValue?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(prefValue: PrefValue): Long

        /**
         * Returns the number of rows removed, which is 0 or 1 because the key is unique.
         */
        @Query("DELETE FROM pref_data WHERE `key` = :key")
        fun delete(key: String): Int

        @Query("DELETE FROM pref_data")
        fun clear()
    }

    fun getBoolean(): Boolean? {
        if (type == TYPE_BOOLEAN) {
            // Only the first byte is read, and any nonzero value gives true.
            return ByteBuffer.wrap(value).get() != 0.toByte() // 0 表示 false
        }
        return null // 默认值
    }

    fun putBoolean(value: Boolean): PrefValue {
        type = TYPE_BOOLEAN
        this.value = ByteBuffer.allocate(1).put((if (value) 1 else 0).toByte()).array()
        return this
    }

    fun getFloat(): Float? {
        if (type == TYPE_FLOAT) {
            return ByteBuffer.wrap(value).getFloat()
        }
        return null // 默认值
    }

    fun putFloat(value: Float): PrefValue {
        type = TYPE_FLOAT
        this.value = ByteBuffer.allocate(4).putFloat(value).array()
        return this
    }

    fun getLong(): Long? {
        return when (type) {
            // TYPE_INTEGER rows are read as a 4-byte int and widened, so bytes 00 00 00 2A give
            // 42L.
            TYPE_INTEGER -> ByteBuffer.wrap(value).getInt().toLong()
            TYPE_LONG -> ByteBuffer.wrap(value).getLong()
            else -> null // 默认值
        }
    }

    fun putLong(value: Long): PrefValue {
        type = TYPE_LONG
        this.value = ByteBuffer.allocate(8).putLong(value).array()
        return this
    }

    fun getString(): String? {
        if (type == TYPE_STRING) {
            return String(value, Charsets.UTF_8)
        }
        return null // 默认值
    }

    fun putString(value: String): PrefValue {
        type = TYPE_STRING
        this.value = value.toByteArray(Charsets.UTF_8)
        return this
    }

    fun getStringSet(): Set<String>? {
        if (type == TYPE_STRING_SET) {
            // Reads repeated entries of a 4-byte length followed by that many bytes, until the
            // buffer is exhausted. An empty array gives an empty set.
            val buffer = ByteBuffer.wrap(value)
            // A HashSet keeps no order and merges duplicates.
            val set = HashSet<String>()
            while (buffer.hasRemaining()) {
                val length = buffer.int
                val strBytes = ByteArray(length)
                buffer.get(strBytes)
                set.add(String(strBytes, Charsets.UTF_8))
            }
            return set
        }
        return null // 默认值
    }

    fun putStringSet(value: Set<String>): PrefValue {
        type = TYPE_STRING_SET
        val outputStream = ByteArrayOutputStream()
        value.forEach { str ->
            // 长度前缀必须是字节数，与 getStringSet 的读取方式一致
            val strBytes = str.toByteArray(Charsets.UTF_8)
            // For example, "é" is 2 bytes in UTF-8, so its entry is 00 00 00 02 followed by those
            // 2 bytes.
            outputStream.write(ByteBuffer.allocate(4).putInt(strBytes.size).array())
            outputStream.write(strBytes)
        }
        this.value = outputStream.toByteArray()
        return this
    }
}

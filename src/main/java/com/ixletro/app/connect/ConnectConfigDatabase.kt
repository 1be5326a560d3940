/*
 * Room database over the PrefValue table, opened lazily through ConnectConfigDatabaseProvider on
 * the first connectDao access; ConnectSettings reads it only to migrate old settings.
 */
package com.ixletro.app.connect

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixletro.app.data.utils.PrefValue
import com.ixletro.app.data.utils.PrefValue.PrefDao

@Deprecated("no more used")
@Database(entities = [PrefValue::class], version = 1)
internal abstract class ConnectConfigDatabase : RoomDatabase() {
    abstract fun connectDao(): PrefDao

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first access builds a single
         * instance.
         */
        private val databaseLazy = lazy(ConnectConfigDatabaseProvider)

        val connectDao: PrefDao
            get() = database.connectDao()

        private val database: ConnectConfigDatabase
            get() = databaseLazy.value
    }
}

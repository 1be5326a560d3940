package com.ixletro.app.connect

import androidx.room.RoomDatabase
import com.ixletro.app.data.utils.PrefStore.PrefDao

@Deprecated("no more used")
internal abstract class ConnectConfigDatabase : RoomDatabase() {
    abstract fun connectDao(): PrefDao

    companion object {
        /**
         * Built on first read of connectDao; Kotlin's default lazy is synchronized, so concurrent
         * first reads build one instance.
         */
        private val databaseLazy = lazy(ConnectConfigDatabaseProvider)

        val connectDao: PrefDao
            get() = database.connectDao()

        private val database: ConnectConfigDatabase
            get() = databaseLazy.value
    }
}

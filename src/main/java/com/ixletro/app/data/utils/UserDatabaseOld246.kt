/*
 * Room database storing PrefValue entries at schema version 1, reached through the companion,
 * which builds a single instance on demand and hands out its key-value DAO.
 */
package com.ixletro.app.data.utils

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixletro.app.AppKeeper
import com.ixletro.app.data.utils.PrefValue.PrefDao as KeyValuePairDao

@Deprecated("no more used")
@Database(entities = [PrefValue::class], version = 1)
abstract class UserDatabaseOld246 : RoomDatabase() {
    abstract fun userDao(): KeyValuePairDao

    companion object {
        private val databaseLazy: Lazy<UserDatabaseOld246> = lazy {
            // A version change without a migration wipes existing rows instead of failing to open.
            Room.databaseBuilder(
                AppKeeper.getInstance().getContext(),
                UserDatabaseOld246::class.java,
                "_u24601"
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
        }

        fun userDao(): KeyValuePairDao = database.userDao()

        private val database: UserDatabaseOld246 get() = databaseLazy.value
    }
}

/*
 * Room database of PrefValue rows with one process-wide instance, built on the first companion
 * userDao() call and opened under its own file name so its storage stays apart from the other
 * PrefValue databases here.
 */
package com.ixletro.app.data.utils

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixletro.app.AppKeeper
import com.ixletro.app.data.utils.PrefValue.PrefDao as KeyValuePairDao

@Deprecated("no more used, changed to mv")
@Database(entities = [PrefValue::class], version = 1)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): KeyValuePairDao

    companion object {
        private val databaseLazy: Lazy<UserDatabase> = lazy {
            // Destructive fallback drops the table when the schema version changes without a
            // migration.
            Room.databaseBuilder(
                AppKeeper.getInstance().getContext(),
                UserDatabase::class.java,
                "_u27200"
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
        }

        fun userDao(): KeyValuePairDao = database.userDao()

        private val database: UserDatabase get() = databaseLazy.value
    }
}

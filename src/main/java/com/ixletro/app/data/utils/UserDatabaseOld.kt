/*
 * Another PrefValue Room database under a different file name; the companion's lazy property
 * builds it once, thread-safely in Kotlin's default lazy mode, and userDao() forwards to that
 * instance's DAO.
 */
package com.ixletro.app.data.utils

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixletro.app.AppKeeper
import com.ixletro.app.data.utils.PrefValue.PrefDao as KeyValuePairDao

@Deprecated("no used more")
@Database(entities = [PrefValue::class], version = 1)
abstract class UserDatabaseOld : RoomDatabase() {
    abstract fun userDao(): KeyValuePairDao

    companion object {
        private val databaseLazy: Lazy<UserDatabaseOld> = lazy {
            Room.databaseBuilder(
                AppKeeper.getInstance().getContext(),
                UserDatabaseOld::class.java,
                "_user"
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
        }

        fun userDao(): KeyValuePairDao = database.userDao()

        /**
         * Reading this getter triggers the build, so the file is not opened before the first
         * userDao() call.
         */
        private val database: UserDatabaseOld get() = databaseLazy.value
    }
}

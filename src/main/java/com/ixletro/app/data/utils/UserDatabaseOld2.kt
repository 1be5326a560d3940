/*
 * PrefValue Room database kept in its own file, with one instance shared by every companion
 * userDao() caller.
 */
package com.ixletro.app.data.utils

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixletro.app.AppKeeper
import com.ixletro.app.data.utils.PrefValue.PrefDao as KeyValuePairDao

@Deprecated("no used more")
@Database(entities = [PrefValue::class], version = 1)
abstract class UserDatabaseOld2 : RoomDatabase() {
    abstract fun userDao(): KeyValuePairDao

    companion object {
        /**
         * Built on first access, with main-thread queries permitted, so DAO calls made on the UI
         * thread do not throw.
         */
        private val databaseLazy: Lazy<UserDatabaseOld2> = lazy {
            Room.databaseBuilder(
                AppKeeper.getInstance().getContext(),
                UserDatabaseOld2::class.java,
                "_uu"
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
        }

        fun userDao(): KeyValuePairDao = database.userDao()

        private val database: UserDatabaseOld2 get() = databaseLazy.value
    }
}

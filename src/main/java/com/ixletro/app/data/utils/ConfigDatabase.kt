/*
 * Defines a Room database over PrefValue rows, whose single instance is built lazily from the
 * AppKeeper context into the "_config" file.
 */
package com.ixletro.app.data.utils

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixletro.app.AppKeeper

@Database(entities = [PrefValue::class], version = 1)
abstract class ConfigDatabase : RoomDatabase() {

    companion object {
        private val lazyDatabase: Lazy<ConfigDatabase> =
            lazy {
                return@lazy AppKeeper.getInstance().let{
                    // Tables are dropped and recreated when no migration exists for a version
                    // change, and queries may run on the main thread.
                    Room.databaseBuilder(it.context, ConfigDatabase::class.java, "_config")
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                }
            }
    }
}

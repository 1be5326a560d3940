/*
 * Builds the Room database file "_connect_config" from the application context; schema changes
 * recreate it, and queries may run on the main thread.
 */
package com.ixletro.app.connect

import androidx.room.Room
import com.ixletro.app.AppKeeper

internal object ConnectConfigDatabaseProvider : () -> ConnectConfigDatabase {
    override fun invoke(): ConnectConfigDatabase {
        val context = AppKeeper.getInstance().context
        return Room.databaseBuilder(context, ConnectConfigDatabase::class.java, "_connect_config")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }
}

/*
 * Builds the "_connect_keeper" Room database from the application context, recreating it on schema
 * change and allowing main-thread queries; it runs only when the lazy is read.
 */
package com.ixletro.app.connect

import androidx.room.Room
import com.ixletro.app.AppKeeper

internal object ConnectKeeperDatabaseProvider : () -> ConnectKeeperDatabase {
    override fun invoke(): ConnectKeeperDatabase {
        val context = AppKeeper.getInstance().context
        return Room.databaseBuilder(context, ConnectKeeperDatabase::class.java, "_connect_keeper")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }
}

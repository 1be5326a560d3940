/*
 * Room database class with no DAOs; its private lazy instance is never read here.
 */
package com.ixletro.app.connect

import androidx.room.RoomDatabase

@Deprecated("no more used")
internal abstract class ConnectKeeperDatabase : RoomDatabase() {

    companion object {
        private val databaseLazy = lazy(ConnectKeeperDatabaseProvider)
    }
}

/*
 * Drives a Quick Settings tile that mirrors and toggles the VPN connection. When the tile starts
 * listening, onStartListening paints it from ConnectManager.isConnected, registers a non-exported
 * receiver for "connect_state_changed" broadcasts and then calls ConnectManager.requestState.
 * StateReceiver maps each broadcast State onto updateTile, and onStopListening unregisters the
 * receiver again. Taps act only for users at silver tier or above, and they start or stop the
 * connection depending on the tile's current state.
 */
package com.ixletro.app.vpn.server

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.widget.Toast
import com.ixletro.app.Logger
import com.ixletro.app.R
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.connect.bean.State
import com.ixletro.app.data.utils.UserManager
import rx.functions.Action1
import com.ixletro.app.orDefault
import java.lang.ref.SoftReference

class QSTileService : TileService() {
    private var receiver: BroadcastReceiver? = null

    /**
     * Only the inactive and active values repaint the tile; any other value just pushes the
     * unchanged tile through updateTile.
     */
    fun updateTile(state: Int, name: String? = null) {
        if (state == Tile.STATE_INACTIVE) {
            qsTile?.state = Tile.STATE_INACTIVE
            qsTile?.label = getString(R.string.app_name)
            qsTile?.icon = Icon.createWithResource(applicationContext, R.drawable.ic_icon_tile_disable)
        } else if (state == Tile.STATE_ACTIVE) {
            qsTile?.state = Tile.STATE_ACTIVE
            qsTile?.label = name.orDefault(ConnectManager.currentDisplayName)
            qsTile?.icon = Icon.createWithResource(applicationContext, R.drawable.ic_icon_tile)
        }
        qsTile?.updateTile()
    }

    override fun onStartListening() {
        super.onStartListening()

        Logger.logDebug("---Tile---onStartListening")
        updateTile(
            state = if (ConnectManager.isConnected)
                Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        )
        // A new receiver is created on every start. onStopListening must unregister it before the
        // next start replaces this field.
        receiver = StateReceiver(this)
        // From API 33 the flag marks the runtime receiver as not exported; older versions instead
        // guard it with a permission scoped to the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                IntentFilter("connect_state_changed"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(receiver, IntentFilter("connect_state_changed"),
                "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        // This runs after registration, so any state broadcast sent in response can already reach
        // the receiver.
        ConnectManager.requestState(this)
    }

    override fun onStopListening() {
        super.onStopListening()

        // Any exception from unregistering is printed and swallowed, and in that case receiver
        // keeps its old value.
        try {
            unregisterReceiver(receiver)
            receiver = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick() {
        super.onClick()

        // Users below silver tier get a toast, and the tap changes nothing.
        if (!UserManager.obtainInstance().isSilverOrAbove) {
            Toast.makeText(this, R.string.tile_vip_error, Toast.LENGTH_SHORT).show()
            return
        }
        // An unavailable or null tile state falls to the empty branch and does nothing.
        when (qsTile?.state) {
            Tile.STATE_INACTIVE -> {
                // connect emits a Boolean. False shows the generic tile error toast, and an
                // emitted error shows its own message.
                ConnectManager.connect(this).subscribe(Action1<Boolean> {
                    it.showResultError()
                },
                    Action1<Throwable?> {
                        it.showErrorMessage()
                    })
            }
            Tile.STATE_ACTIVE -> {
                ConnectManager.stopVpn()
            }
            else -> {
            }
        }
    }

    private fun Boolean.showResultError() {
        if (!this) {
            Toast.makeText(this@QSTileService, R.string.tile_error, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun Throwable?.showErrorMessage() {
        Toast
            .makeText(this@QSTileService, this?.message, Toast.LENGTH_SHORT)
            .show()
    }

    private class StateReceiver(service: QSTileService) : BroadcastReceiver() {
        /**
         * Holds the service softly, so the receiver alone does not keep it reachable; once the
         * reference is cleared, broadcasts update nothing.
         */
        private val serviceRef = SoftReference(service)

        override fun onReceive(ctx: Context, intent: Intent?) {
            val service = serviceRef.get()
            // A broadcast without a State under "key" is dropped before logging.
            val state = intent?.getSerializableExtra("key") as? State ?: return

            Logger.logDebug("---Tile--- " + state)
            // Only Connected lights the tile, using the broadcast's "name" extra as its label.
            // Idle, Stopping, Stopped and every other state show the tile as inactive.
            when (state) {
                State.Idle,
                State.Stopping,
                State.Stopped -> {
                    service?.updateTile(Tile.STATE_INACTIVE)
                }
                State.Connected -> {
                    service?.updateTile(Tile.STATE_ACTIVE,
                        intent?.getStringExtra("name"))
                }
                else -> {
                    service?.updateTile(Tile.STATE_INACTIVE)
                }
            }
        }
    }
}

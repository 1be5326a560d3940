package com.ixletro.app

/**
 * The "toggle_drawer" bus event: a connect tab asks its main screen to open or close the drawer.
 */
object DrawerEvent {
    object Toggle {
        enum class DrawerState { Open, Close }
    }
}

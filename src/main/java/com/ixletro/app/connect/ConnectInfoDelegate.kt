package com.ixletro.app.connect

/**
 * The notification side of a connection, as the engines' callbacks see it: BaseVpnService.
 */
typealias ConnectInfoDelegate = BaseVpnService

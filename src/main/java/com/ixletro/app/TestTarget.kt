package com.ixletro.app

import rx.Observer
import rx.Subscription

/**
 * One row of the connection test screen: the site (title, host url, icon) and the state of its
 * latency test.
 */
class TestTarget {
    var title: String? = null
    var host: String? = null
    var iconUrl: String? = null
    var running = false
    var observer: Observer<Long>? = null
    var subscription: Subscription? = null
}

/*
 * Observer for view model responses that hands each changed value, null included, to onResponse,
 * whose empty body discards it.
 */
package com.ixletro.app.vpn.utils

import androidx.lifecycle.Observer
import com.ixletro.app.Result
import com.ixletro.app.data.entity.ResponseEntity

object ResponseObserver : Observer<Result<out ResponseEntity?>?> {
    override fun onChanged(value: Result<out ResponseEntity?>?) {
        onResponse(value)
    }

    fun onResponse(value: Result<out ResponseEntity?>?) {
    }
}

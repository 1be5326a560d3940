/*
 * Registers or unregisters a push token with the server; retry(2) resubscribes up to twice more on
 * error before a failure is reported.
 */
package com.ixletro.app

import android.app.Application
import com.ixletro.app.data.entity.ResponseEntity

class FirebaseViewModel(application: Application) : NetViewModel<ResponseEntity, Result<ResponseEntity>>(application) {

    fun bindFirebase(token: String) {
        val request = getNetDataStore().bindFirebase(token).retry(2)
        execute(request)
    }

    fun unbindFirebase(token: String?) {
        val request = getNetDataStore().unbindFirebase(token).retry(2)
        execute(request)
    }
}

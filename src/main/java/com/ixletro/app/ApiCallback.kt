/*
 * Open base callback whose hooks do nothing by default; only codes 200 and 204 count as success
 * unless a subclass overrides the check.
 */
package com.ixletro.app

open class ApiCallback {

    var timestamp: Long = 0

    open fun isSuccessCode(code: Int): Boolean {
        return code == 200 || code == 204
    }

    open fun onStart() {
    }

    open fun onSuccess(code: Int, response: String) {
    }

    open fun onFailure(code: Int, msg: String) {
    }
}

/*
 * Mutable holder for a username and password, both null until assigned.
 */
package com.ixletro.app.presentation.bean.user

class LoginInfo {
    var username: String?

    var password: String?

    init {
        username = null
        password = null
    }
}

/*
 * Mutable holder for a name, phone and address, each null until set.
 */
package com.ixletro.app.presentation.bean.user

class UserInfo2 {
    var name: String?

    var phone: String?

    var address: String?

    init {
        name = null
        phone = null
        address = null
    }
}

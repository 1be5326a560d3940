/*
 * A base listener whose hooks all do nothing, so subclasses override only the profile events they
 * need.
 */
package com.ixletro.app

import com.ixletro.app.shadowsocksr.database.Profile

open class ProfileAdapter {

    open var name: String = ""

    open fun onProfileRemoved(profile: Profile?) {
    }

    open fun onProfileSelected(profile: Profile?) {
    }

    open fun onProfileUpdated(profile: Profile, value: Long) {
    }
}

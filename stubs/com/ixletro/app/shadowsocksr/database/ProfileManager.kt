// Stand-in for the device tunnel's profile store (com.ixletro.app.shadowsocksr, the tunnel engine
// a phone runs; not in the tree): keeps the saved profiles in memory, each with its own id.
package com.ixletro.app.shadowsocksr.database

class ProfileManager {
    private val profiles = LinkedHashMap<Int, Profile>()
    private var nextId = 1

    /** Saves a copy of the profile (a new id when it has none yet) and returns that copy. */
    @Synchronized
    fun save(profile: Profile): Profile {
        val saved = profile.copy()
        if (saved.id <= 0 || !profiles.containsKey(saved.id)) {
            saved.id = nextId++
        }
        profiles[saved.id] = saved
        return saved
    }

    /** The saved profile with this id, or null. */
    @Synchronized
    fun select(id: Int): Profile? = profiles[id]?.copy()
}

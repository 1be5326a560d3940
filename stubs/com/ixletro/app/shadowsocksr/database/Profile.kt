// Stand-in for the device tunnel's profile record (com.ixletro.app.shadowsocksr.database, the
// tunnel engine a phone runs; not in the tree): one server profile the tunnel is started with.
package com.ixletro.app.shadowsocksr.database

class Profile {
    var id: Int = 0
    var name: String = ""
    var host: String = ""
    var remotePort: Int = 0
    var localPort: Int = 0
    var password: String = ""
    var method: String = ""
    var protocol: String = ""
    var protocol_param: String = ""
    var obfs: String = ""
    var obfs_param: String = ""
    var route: String = ""
    var proxyApps: Boolean = false
    var bypass: Boolean = false
    var ipv6: Boolean = false
    var udpdns: Boolean = false
    var individual: String = ""
    var url_group: String = ""

    fun copy(): Profile = Profile().also {
        it.id = id; it.name = name; it.host = host; it.remotePort = remotePort; it.localPort = localPort
        it.password = password; it.method = method; it.protocol = protocol; it.protocol_param = protocol_param
        it.obfs = obfs; it.obfs_param = obfs_param; it.route = route; it.proxyApps = proxyApps
        it.bypass = bypass; it.ipv6 = ipv6; it.udpdns = udpdns; it.individual = individual; it.url_group = url_group
    }
}

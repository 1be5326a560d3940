/*
 * Chooses an API host by probing candidate hosts and keeps the winner on disk. fetchHostLists
 * downloads a host list, decodes it, stores it under "_hl" and passes it to chooseHost. chooseHost
 * probes every entry at once, takes the first reachable one, saves it under "_host" in DiskCache
 * and posts "remote_host_changed2" on RxBus. getHostUrl reads that cached host and falls back to
 * defaultHost. tryRefreshHost counts calls in "_tot" and, once the remote retry count is reached,
 * has refreshHosts re-probe the stored list, sending "action.network_repair" broadcasts before and
 * after.
 */
package com.ixletro.app.data.utils

import android.content.Intent
import com.hwangjr.rxbus.RxBus
import rx.functions.Action0
import com.ixletro.app.AppKeeper
import com.ixletro.app.BasePreferences
import com.ixletro.app.CollectionUtils2
import com.ixletro.app.DeviceInfo
import com.ixletro.app.HexXorCodec
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.ixletro.app.JsonParser
import com.ixletro.app.Logger
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import com.ixletro.app.common.cache.DiskCache
import com.ixletro.app.data.entity.general.HostEntity
import java.io.IOException
import java.net.Proxy
import java.net.URL

object RemoteConfigManager : BasePreferences("_config_remote_") {
    /**
     * Errors from fetchHostLists are caught by onErrorResumeNext inside chooseHost and turned into
     * defaultHost, so defaultIfEmpty only matters when every probe fails and the stream completes
     * with no item.
     */
    fun observeHost(): Observable<HostEntity.HostItem> = fetchHostLists().chooseHost().defaultIfEmpty(defaultHost())

    private fun Observable<List<HostEntity.HostItem>>.chooseHost(): Observable<HostEntity.HostItem> {
        // Each list becomes an array of probes, one per host, and flatMap merges them so they
        // race. The filter drops failed probes, and take(1) keeps the fastest success and
        // unsubscribes the rest. If every probe fails, nothing is emitted.
        return this.map { list ->
            Array(list.size) { index ->
                val item = list[index]
                // Mapping a failed probe to -1 keeps one bad host from ending the merge; the
                // filter below then drops it.
                ConnectionTester.testConnection(item.url, 1)
                    .onErrorReturn { -1L }
                    .map {
                        item.setDelay(it)
                        Logger.d("TCPING ${item.url} $it")
                        item
                    }
            }
        }.flatMap { Observable.merge(it) }
            .filter { it.delay >= 0 }
            .take(1)
            .onErrorResumeNext(Observable.just(defaultHost()))
            .doOnNext { HostCacheSaver(it) }
            .doOnNext { Logger.d("RemoteConfigManager chooseHost success") }
            .doOnNext { RxBus.get().post("remote_host_changed2", "") }
    }

    /**
     * cachedHost reads this same "_host" key, so the host saved here is what getHostUrl returns
     * from then on.
     */
    private fun HostCacheSaver(item: HostEntity.HostItem) {
        val cache = DiskCache(AppKeeper.getInstance().context)
        cache.put("_host", item)
    }

    /**
     * One setting for running against a server on this machine: the JVM system property
     * "app.api.host" (a base URL such as "http://127.0.0.1:8080/"). When set, the host list is
     * fetched from "<base>config/host" and the default host is the base; unset, the addresses below
     * stay.
     */
    private val localBase: String?
        get() = System.getProperty("app.api.host")?.takeIf { it.isNotEmpty() }
            ?.let { if (it.endsWith("/")) it else "$it/" }

    private fun defaultHost(): HostEntity.HostItem {
        localBase?.let { return HostEntity.HostItem(it) }
        return HostEntity.HostItem("https://api.service.example/")
    }

    private fun cachedHost(): HostEntity.HostItem {
        val cache = DiskCache(AppKeeper.getInstance().context)
        return cache.get("_host", HostEntity.HostItem::class.java) ?: defaultHost()
    }

    fun getHostUrl(): String {
        return cachedHost().url
    }

    fun getHostList(): List<HostEntity.HostItem> {
        // host list stored under "_hl" by fetchHostLists
        val json = getString("_hl", "")
        val list = JsonParser.parseArray(json, HostEntity.HostItem::class.java)
        return list
    }

    private fun fetchHostLists(): Observable<List<HostEntity.HostItem>> {
        val gitee = "https://gitee.com/owner-one/config-repo/raw/master/config/host"
        val github = "https://raw.githubusercontent.com/owner-two/config-repo/master/config/host"
        val gitlab = "https://gitlab.com/owner-three/config-repo/-/raw/master/config/host"
        // With localBase set, only that URL is fetched. Otherwise mergeDelayError lets one mirror
        // fail without ending the stream, and take(1) keeps the first non-empty text. The error
        // surfaces only when none of the three returns text.
        return (localBase?.let { fetchText(it + "config/host") } ?: Observable.mergeDelayError(
            fetchText(gitee),
            fetchText(github),
            fetchText(gitlab)
        )).filter { !it.isNullOrEmpty() }
            .take(1)
            .map<HostEntity> { JsonParser.fromJson(it, HostEntity::class.java) }
            .flatMap {
                // An empty host list is turned into an error, so the fallback in chooseHost
                // applies instead of probing nothing.
                if (!CollectionUtils2.isEmpty(it.hosts))
                    Observable.just(it.hosts)
                else Observable.error(NullPointerException())
            }.doOnNext {
                //host_list_key
                this.putString2("_hl", JsonParser.toJson(it))
            }
    }

    private fun fetchText(url: String): Observable<String> {
        // The request runs asynchronously through enqueue on a new client each time, and the
        // callback feeds the emitter. Proxy.NO_PROXY sends it directly, without any proxy setting.
        return Observable.create {
            OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .build()
                .newCall(Request.Builder().url(url).get().build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        it.onError(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only a 200 with a non-empty body emits a value. Other codes and empty
                        // bodies fall through to the error below. finally closes the response on
                        // every path, including the early return.
                        try {
                            if (response.code() == 200) {
                                val text = response.body()?.string()
                                if (!text.isNullOrEmpty()) {
                                    val decodeText = HexXorCodec.decodeHexString(text)
                                    it.onNext(decodeText)
                                    it.onCompleted()
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            it.onError(e)
                            return
                        } finally {
                            response.close()
                        }
                        it.onError(NullPointerException())
                    }
                })
        }
    }

    fun tryRefreshHost(action: Action0?): Boolean {
        // A retry setting of 0 turns automatic refresh off entirely.
        if (RemoteConfig.getInstance().getHostRetry() == 0) {
            return false
        }
        // Calls are counted only while the network is available. With a retry setting of 3, calls
        // one and two return false, and the third resets "_tot" to 0, starts a refresh and returns
        // true.
        if (DeviceInfo.isNetworkAvailable()) {
            //自增1
            putInt("_tot", getInt2("_tot", 0) + 1)
            // 检查_tot值是否达到远程配置的重试次数
            if (getInt2("_tot", 0) >= RemoteConfig.getInstance().getHostRetry()) {
                //此时把_tot重置为0
                putInt("_tot", 0)
                refreshHosts(false, action)
                return true
            }
        }
        return false
    }

    fun refreshHosts(all: Boolean = false, action: Action0? = null) {
        // When all is false, the current host is left out, so the refresh looks only for an
        // alternative. The status 1 broadcast goes out before probing, and status 2 and the action
        // follow only when chooseHost emits a host.
        Observable.from(getHostList())
            .filter { all || it.url != getHostUrl() }
            .toList()
            .doOnNext { NetworkRepairBroadcaster() }
            .flatMap { Observable.just(it).chooseHost() }
            .subscribe({
                Intent("action.network_repair").also { intent ->
                    intent.putExtra("status", 2)
                }.let { intent ->
                    AppKeeper.getInstance().context.sendBroadcast(intent)
                    action?.call()
                }
            }, {
                it.printStackTrace()
            })
    }

    private fun NetworkRepairBroadcaster() {
        Intent("action.network_repair").also { intent ->
            intent.putExtra("status", 1)
        }.let { intent ->
            AppKeeper.getInstance().context.sendBroadcast(intent)
        }
    }

    /**
     * mergeDelayError passes on each source's list as it arrives, so a subscriber can get up to
     * three separate lists. subscribeOn(io) is needed because fetchProxyList blocks.
     */
    fun getProxyList(): Observable<List<String>> {
        val gitee = "https://gitee.com/user-four/androidpackagenamelist/raw/master/proxy.txt"
        val github = "https://raw.githubusercontent.com/user-five/androidpackagenamelist/master/proxy.txt"
        return Observable.mergeDelayError(
            fetchProxyList(gitee),
            fetchProxyList(github),
            fetchProxyList(RemoteConfig.getInstance().getConnectedProxyPackagesUrl())
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    private fun fetchProxyList(url: String): Observable<List<String>> {
        return Observable.create { emitter ->
            try {
                // readBytes is a blocking read. The bytes are decoded with the default charset and
                // split into one entry per line.
                val data = URL(url).readBytes()
                emitter.onNext(String(data).lines())
                emitter.onCompleted()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * The flag is read and then cleared, so it is reported as true at most once until something
     * sets "_d" again.
     */
    fun takeRepairFlag(): Boolean {
        val result = getBoolean2("_d", false)
        putBoolean("_d", false)
        return result
    }
}

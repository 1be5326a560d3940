/*
 * Lets the user choose which apps from ConnectManager's list go through the proxy, using a master
 * switch, a search box and a menu that fills the selection from remote config or clears it. During
 * view setup, the saved package names seed the adapter's proxiedPackages set. The app list then
 * loads on an IO thread, is flagged and sorted, and reaches the screen on the main thread. The
 * adapter keeps apps, every loaded app, shared with the background filter under a lock, and list,
 * only the rows now shown. Row taps and the remote-config action save the selection through
 * trackProxyApps.
 */
package com.ixletro.app.vpn.ui.connect

import android.content.Context
import android.icu.text.Collator
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import rx.functions.Action1
import com.ixletro.app.R
import com.ixletro.app.CollectionUtils
import com.ixletro.app.CollectionUtils2
import rx.functions.Func1
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Subscription
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.connect.ConnectManager
import com.ixletro.app.connect.bean.ProxyApp
import com.ixletro.app.data.utils.RemoteConfigManager
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.ParentActivity
import kotlinx.android.synthetic.main.activity_proxy_app.*
import kotlinx.android.synthetic.main.item_proxy_app.view.*
import java.util.Locale

class ProxyAppActivity : ParentActivity() {
    /**
     * Assigned in onInitView; the switch listener, the load pipeline, the search box and the menu
     * actions all reach it.
     */
    lateinit var adapter: AppListAdapter
    /**
     * Kept so onDestroy can cancel a load still in flight.
     */
    private var loadSubscription: Subscription? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proxy_app)
    }
    override fun onDestroy() {
        // Cancels the load so a late result does not reach the adapter after the activity is gone.
        loadSubscription?.unsubscribe()
        super.onDestroy()
    }
    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        // Set before the listener is attached, so restoring the saved state neither writes it back
        // nor touches the still unassigned adapter.
        switchProxy.isChecked = ConnectManager.proxyAppEnabled
        switchProxy.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                ConnectManager.proxyAppEnabled = isChecked
                // Every row re-binds, picking up the new enabled state and switch display.
                adapter.notifyDataSetChanged()
            }
        })
        recycler.layoutManager = LinearLayoutManager(context)
        adapter = AppListAdapter(context)
        recycler.adapter = adapter
        val saveProxyApps = ConnectManager.proxyAppPackages
        // The saved selection holds one package name per line; filling the set before the list
        // arrives lets isProxied flag apps in the map step.
        adapter.proxiedPackages.addAll(saveProxyApps.lines())
        hideLoading()
        loadSubscription = ConnectManager.loadProxyApps()
            .doOnNext(object : Action1<List<ProxyApp>> {
                override fun call(apps: List<ProxyApp>) {
                    // Runs on the IO thread and takes the same lock as AppFilter, so a search
                    // never reads apps half filled. The copy is made before sorting, so apps keeps
                    // the order the list arrived in.
                    synchronized(adapter.apps) {
                        adapter.apps.clear()
                        adapter.apps.addAll(apps)
                    }
                }
            })
            .map(object : Func1<List<ProxyApp>, List<ProxyApp>> {
                override fun call(t: List<ProxyApp>): List<ProxyApp> {
                    // Flags each app from the set, then sorts twice: the ProxyApp ordering decides
                    // the final order, and the name sort sets the order that ties in it start
                    // from.
                    t.forEach { app -> app.proxy = isProxied(app) }
                    CollectionUtils.sortWith(t, NameComparator())
                    CollectionUtils.sortWith(t, ProxyOrderComparator())
                    return t
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<List<ProxyApp>> {
                override fun call(apps: List<ProxyApp>) {
                    // Back on the main thread, the sorted list becomes the shown rows.
                    adapter.addItems(apps, false)
                    hideLoading2()
                }
            }, object : Action1<Throwable> {
                override fun call(t: Throwable?) {
                    ErrorLogger.call(t)
                    hideLoading2()
                }
            })
        // Starts collapsed; each text change re-runs AppFilter, and an empty query shows every
        // app.
        search.onActionViewCollapsed()
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return true
            }
        })
        actionMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var popup = PopupMenu(context, v)
                popup.menuInflater.inflate(R.menu.menu_proxy_app, popup.menu)
                popup.show()
                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        when(item.itemId){
                            // Clears the selection, turns proxying on and clears the saved list,
                            // then selects each loaded app whose package is on the remote list.
                            // Setting the switch also fires its listener, which writes the same
                            // flag and refreshes the rows.
                            R.id.actionAuto->{
                                resetAllProxies()
                                ConnectManager.proxyAppEnabled = true
                                ConnectManager.saveProxyApps(null)
                                switchProxy.isChecked = true

                                hideLoading()
                                RemoteConfigManager.getProxyList().subscribe(object :
                                    Action1<List<String>> {
                                    override fun call(packageNames: List<String>) {
                                        // Walks apps rather than the shown rows, so matches hidden
                                        // by the current search are selected too; only the shown
                                        // list is re-sorted.
                                        adapter.apps.forEach { app ->
                                            if (packageNames.contains(app.packageName)) {
                                                app.proxy = true
                                                adapter.proxiedPackages.add(app.packageName)
                                            }
                                        }
                                        CollectionUtils.sortWith(
                                            adapter.list,
                                            ProxyOrderComparator()
                                        )
                                        // Logs and saves the new selection, replacing the null
                                        // written above.
                                        trackProxyApps()
                                        hideLoading2()
                                        adapter.notifyDataSetChanged()
                                    }
                                }, object : Action1<Throwable> {
                                    override fun call(error: Throwable?) {
                                        hideLoading2()
                                    }
                                })
                                return true
                            }
                            // Clears the selection and turns proxying off; the saved list is
                            // cleared directly, without trackProxyApps, so nothing is logged.
                            R.id.actionReset->{
                                resetAllProxies()
                                ConnectManager.proxyAppEnabled = false
                                ConnectManager.saveProxyApps(null)
                                switchProxy.isChecked = false

                                return true
                            }
                        }
                        return false
                    }
                })
            }
        })
    }

    internal object ErrorLogger : Action1<Throwable?> {
        override fun call(t: Throwable?) {
            t?.printStackTrace()
        }

    }

    /**
     * Unflags only the shown rows, then re-runs the filter with an empty query so the full list is
     * rebuilt, with every flag re-derived from the now empty set.
     */
    private fun resetAllProxies() {
        adapter.proxiedPackages.clear()
        adapter.list.forEach { it.proxy = false }
        CollectionUtils.sortWith(adapter.list, NameComparator())
        adapter.filter.filter("")
    }

    /**
     * The package set alone decides selection; the proxy field on ProxyApp is a copy refreshed
     * before each sort.
     */
    private fun isProxied(app: ProxyApp): Boolean {
        return adapter.proxiedPackages.contains(app.packageName)
    }

    // Reports every proxied app and persists the selection
    private fun trackProxyApps() {
        // Logs each selected app from adapter.apps as a click event, collects them into one list
        // and hands it to ProxySaver on the IO scheduler.
        Observable
            .from(adapter.apps)
            .filter(object : Func1<ProxyApp?, Boolean> {
                override fun call(app: ProxyApp?): Boolean {
                    return isProxied(app!!)
                }
            })
            .doOnNext(ClickTracker)
            .toList()
            .observeOn(Schedulers.io())
            .subscribe(ProxySaver)
    }

    /**
     * Casts the collected list to the mutable type that saveProxyApps takes.
     */
    internal object ProxySaver : Action1<List<ProxyApp?>?> {
        override fun call(apps: List<ProxyApp?>?) {
            ConnectManager.saveProxyApps(apps as MutableList<ProxyApp>?)
        }

    }

    /**
     * Sends one analytics event per selected app, carrying its name and package.
     */
    internal object ClickTracker : Action1<ProxyApp> {
        override fun call(app: ProxyApp) {
            AnalyticsTracker.getInstance().logEvent("click_vpn_app_proxy", "name",app.name.toString(),"value",app.packageName)
        }

    }

    // Orders apps by name using Chinese collation
    internal class NameComparator : Comparator<ProxyApp> {
        override fun compare(p0: ProxyApp?, p1: ProxyApp?): Int {
            // Uses the ICU Collator from API 24 up and java.text.Collator below that; a Collator
            // instance is fetched for every comparison.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collator
                    .getInstance(Locale.CHINA)
                    .compare(p0?.name, p1?.name)
            } else {
                java.text.Collator
                    .getInstance(Locale.CHINA)
                    .compare(p0?.name, p1?.name)
            }
        }


    }

    // Falls back to ProxyApp's own ordering
    internal class ProxyOrderComparator : Comparator<ProxyApp> {
        override fun compare(item1: ProxyApp?, item2: ProxyApp?): Int {
            // A null first item compares as equal to anything.
            return item1?.compareTo(item2) ?: 0
        }
    }

    inner class AppListAdapter(context: Context) : AdapterPlus<ProxyApp>(context),
        Filterable {
        /**
         * One filter instance serves every search.
         */
        private val appFilter = AppFilter()
        val apps: MutableList<ProxyApp> = ArrayList()
        /**
         * The selection keyed by package name; row switches and proxy flags are derived from it.
         */
        val proxiedPackages = HashSet<String>()
        /** The rows shown (after the search filter). */
        val list: MutableList<ProxyApp> get() = items

        override fun createViewHolder(
            parent: ViewGroup?,
            viewType: Int,
            inflater: LayoutInflater?
        ): BaseViewHolder<ProxyApp> {
            return AppViewHolder(
                createView(
                    R.layout.item_proxy_app,
                    parent
                )
            )
        }

        override fun getFilter(): Filter {
            return appFilter
        }

        private inner class AppFilter : Filter() {
            /**
             * Runs on Filter's worker thread and reads apps under the load step's lock. Matching
             * is a case-sensitive substring test on name or package: for keyword "mail", package
             * "org.sample.mail" matches, but a name "Mail" alone does not.
             */
            override fun performFiltering(keyword: CharSequence): FilterResults {
                val result = FilterResults()
                val filterList: MutableList<ProxyApp> = ArrayList()
                synchronized(apps) {
                if (CollectionUtils2.isEmpty(apps) || TextUtils.isEmpty(keyword)) {
                    filterList.addAll(apps)
                } else {
                    for (app in apps) {
                        // An app that throws while being read is skipped, and the rest are still
                        // matched.
                        try {
                            val name: String = app.name.toString()
                            val packageName: String = app.packageName
                            if (name.contains(keyword) || packageName.contains(keyword)) {
                                filterList.add(app)
                            }
                        } catch (t: Exception) {
                            t.printStackTrace()
                        }
                    }
                }
                }
                // Flags are re-derived here, so filtered rows always reflect the current set and
                // sort the same way as the initial load.
                filterList.forEach { app -> app.proxy = isProxied(app) }
                CollectionUtils.sortWith(filterList, NameComparator())
                CollectionUtils.sortWith(filterList, ProxyOrderComparator())
                result.values = filterList
                result.count = filterList.size
                return result
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Runs on the main thread and replaces the shown rows with the filter result.
                clearItems()
                try {
                    addItems(results.values as List<ProxyApp>, false)
                } catch (t: Exception) {
                    t.printStackTrace()
                }

            }
        }

        internal inner class AppViewHolder(itemView: View) :
            BaseViewHolder<ProxyApp>(itemView) {
            init {
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Toggles only the package in the set; the row's switch follows because
                        // bind reads isProxied, and trackProxyApps then saves the whole selection.
                        // Rows are not re-sorted after a tap.
                        if (isProxied(itemObject)) {
                            proxiedPackages.remove(itemObject.packageName)
                        } else {
                            proxiedPackages.add(itemObject.packageName)
                        }
                        refreshItem(position)
                        trackProxyApps()
                    }
                })
            }

            override fun bind(i: Int, proxyApp: ProxyApp) {
                // With the master switch off, rows are disabled and a selected app shows unchecked
                // while staying in the set.
                itemView.isEnabled = ConnectManager.proxyAppEnabled
                itemView.image.setImageDrawable(proxyApp.icon)
                itemView.textName.text = proxyApp.name
                itemView.textPackage.text = proxyApp.packageName
                itemView.switchEnable.isChecked = (
                        ConnectManager.proxyAppEnabled
                                && isProxied(proxyApp)
                        )
            }

        }
    }

}

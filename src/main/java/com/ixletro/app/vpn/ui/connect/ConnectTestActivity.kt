/*
 * Runs latency tests against a list of test targets and shows each result in a list row. The
 * presenter fills the adapter through showPage. A row's own button, or the confirm button for all
 * rows, marks a target as running and asks the adapter to update it, and the rebind of that row is
 * what starts the test. Each target carries its own running flag, observer and subscription, which
 * the row holder and the confirm pipeline share. Rebinding a running target cancels its earlier
 * test before starting a new one, and onDestroy cancels every test still held.
 */
package com.ixletro.app.vpn.ui.connect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import rx.functions.Action1
import com.ixletro.app.DaggerActivityComponent
import com.ixletro.app.ImageLoader
import rx.Observable
import rx.Observer
import com.ixletro.app.PageListView
import com.ixletro.app.R
import rx.Subscription
import com.ixletro.app.TestTarget
import com.ixletro.app.TestTargetsPresenter
import com.ixletro.app.common.widget.recyclerview.LinearLayoutManagerWrapper
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.common.widget.recyclerview.adapter.HeaderAdapter
import com.ixletro.app.create
import com.ixletro.app.destroy
import com.ixletro.app.pause
import com.ixletro.app.resume
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.utils.NetworkLatency

import java.util.concurrent.TimeoutException

import javax.inject.Inject

class ConnectTestActivity : ParentActivity(), PageListView {

    /**
     * Holds the merged all-targets run started by the confirm button; it is set on each press and
     * cancelled in onDestroy.
     */
    private var subscription: Subscription? = null
    private var adapter: ConnectTestAdapter? = null
    @Inject
    lateinit var testTargetPresenter: TestTargetsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_test)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        this.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManagerWrapper(this)
        adapter = ConnectTestAdapter(this)
        this.findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        findViewById<Button>(R.id.btnConfirm).setOnClickListener { _ ->
            // Starts the test of every item; each inner observable ends when that item's test ends
            if ((adapter?.getItems()?.size ?: 0) > 0)
                // flatMap merges one inner observable per item, so all tests run at once. Nothing
                // is measured here directly: the inner OnSubscribe only installs an observer on
                // the item and calls updateItem, and the test begins when the row is rebound and
                // subscribes item.observer to its latency observable.
                subscription = Observable.from(adapter?.getItems())
                        .flatMap { t ->
                            Observable.create(Observable.OnSubscribe<Long> { subscriber ->
                                t?.running = true
                                t?.observer = object : Observer<Long> {
                                    // A failing test becomes a value of 0 followed by completion,
                                    // so one failing target does not end the merged stream for the
                                    // other targets.
                                    override fun onError(e: Throwable?) {
                                        // Events arriving after the merged run was unsubscribed,
                                        // for example after onDestroy, are dropped; the same check
                                        // guards onNext and onCompleted.
                                        if (subscriber.isUnsubscribed) {
                                        } else {
                                            subscriber.onNext(0)
                                            subscriber.onCompleted()
                                        }
                                    }

                                    override fun onNext(value: Long) {
                                        if (subscriber.isUnsubscribed) {
                                        } else {
                                            subscriber.onNext(value)
                                        }
                                    }

                                    override fun onCompleted() {
                                        if (subscriber.isUnsubscribed) {
                                        } else {
                                            subscriber.onCompleted()
                                        }
                                    }

                                }
                                // The row is rebound with running set, which is what makes bind
                                // call NetworkLatency.
                                adapter?.updateItem(t)
                            })
                        }
                        .subscribe(NoOpLongConsumer, NoOpErrorConsumer)

        }
        // Injection must come before setView and execute, because testTargetPresenter is lateinit
        // and reading it earlier would throw.
        DaggerActivityComponent.builder().setAppComponent(appComponent).build().inject(this)
        testTargetPresenter.setView(this)
        testTargetPresenter.execute()
        create()
    }

    /**
     * Results are discarded here; each row shows its own value through its views in bind.
     */
    private object NoOpLongConsumer : Action1<Long> {
        override fun call(t: Long?) {
            // NO Op
        }
    }

    private object NoOpErrorConsumer : Action1<Throwable> {
        override fun call(t: Throwable?) {
            // NO Op
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Pairs with pause in onStop; onRestart only runs after a stop, so the two calls
        // alternate.
        resume()
    }

    override fun onStop() {
        super.onStop()
        pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
        // Cancelling every item's test keeps latency callbacks from touching the views of a
        // destroyed activity.
        subscription?.unsubscribe()
        adapter?.getItems()?.forEach { it?.subscription?.unsubscribe() }
    }

    override fun showPage(items: List<TestTarget>) {
        // Clearing first makes each page replace the list instead of appending to it, so a
        // repeated page does not duplicate rows.
        adapter?.clearItems()
        adapter?.addItems(items, false)
    }

    inner class ConnectTestAdapter(context: Context) : HeaderAdapter<TestTarget>(context) {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseViewHolder<TestTarget> {
            val view = inflateView(R.layout.item_connect_test, parent)
            return TestItemHolder(view)
        }

        override fun createHeaderViewHolder(parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<TestTarget> {
            val view = inflateView(R.layout.header_connect_test, parent)
            return object : BaseViewHolder<TestTarget>(view) {
                override fun bind(position: Int, item: TestTarget?) {
                }
            }
        }

        /**
         * A header row from header_connect_test is always shown above the items; its holder binds
         * nothing.
         */
        override fun hasHeader(): Boolean {
            return true
        }

        inner class TestItemHolder(itemView: View) : BaseViewHolder<TestTarget>(itemView) {
            private val titleView: TextView = itemView.findViewById(R.id.textTitle)
            private val stateView: TextView = itemView.findViewById(R.id.textState)
            private val testButton: TextView = itemView.findViewById(R.id.btnTest)
            private val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar)
            private val iconView: ImageView = itemView.findViewById(R.id.imageIcon)
            /**
             * boundItem and boundSubscription record which target this recycled holder last showed
             * and the test it started, so bind can detect a change of item.
             */
            private var boundItem: TestTarget? = null
            private var boundSubscription: Subscription? = null

            override fun bind(position: Int, item: TestTarget?) {
                // A test started for the item this holder showed before stops updating these
                // views; that item is still running, so it starts again when it is bound later.
                if (boundItem !== item) boundSubscription?.unsubscribe()
                boundItem = item
                titleView.text = item?.title
                ImageLoader.loadCircle(context, iconView, item?.iconUrl)
                // Every view is reset first, since a recycled holder may still show the previous
                // item's state.
                stateView.text = ""
                testButton.visibility = View.VISIBLE
                progressBar.visibility = View.GONE

                testButton.setOnClickListener { _ ->
                    item?.run {
                        // This only flags the target; updateItem rebinds this row and the running
                        // branch below starts the test.
                        running = true
                        this@ConnectTestAdapter.updateItem(this)
                    }
                }
                if (item != null && item.running) {
                    // Cancels a test already running for this target, such as one started from
                    // another holder, so only one latency stream per target updates views.
                    item.subscription?.unsubscribe()
                    val latency = NetworkLatency.latencyOf(item.host, 0)
                            .doOnSubscribe {
                                testButton.visibility = View.INVISIBLE
                                progressBar.visibility = View.VISIBLE
                                stateView.visibility = View.GONE
                            }
                            .doOnTerminate {
                                testButton.visibility = View.VISIBLE
                                progressBar.visibility = View.GONE
                                stateView.visibility = View.VISIBLE
                                item.running = false
                            }
                            .doOnNext { delay -> stateView.text = "${delay}ms" }
                            .doOnError { err -> if (err is TimeoutException) stateView.text = "Timeout" else stateView.text = "Error" }
                    // When the confirm pipeline installed item.observer, results also flow into
                    // that merged stream; a single-row test without an observer uses one that
                    // ignores every event.
                    item.subscription = latency.subscribe(item.observer ?: object : Observer<Long> {
                        override fun onError(e: Throwable?) {
                        }

                        override fun onNext(value: Long?) {
                        }

                        override fun onCompleted() {
                        }
                    })
                    // Kept so that a later bind of a different item can cancel it.
                    boundSubscription = item.subscription
                }
            }

        }
    }
}

/*
 * Shows the user's gifts in three swipeable tabs, each a GiftListFragment made for type 1, 2 or 3
 * and held in a position-keyed SparseArray. The pager adapter serves those fragment instances and
 * takes each tab title from a string array, and selecting a tab calls show2 on that page's
 * fragment. Each fragment sends its type as the request keyword and injects its presenter in
 * showLoading. It refreshes on retry or on a "gift_consumed" bus event, and it draws every row
 * with a holder chosen by its type.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ixletro.app.DaggerFragmentComponent
import com.ixletro.app.DividerDecoration
import com.ixletro.app.GiftListPresenter
import com.ixletro.app.R
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.presentation.bean.user.MemberDetail
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.ui.SimplePlusPresenterFragment
import com.ixletro.app.vpn.widget.dialog.GiftConsumeDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_gift_list.*

class GiftListActivity : ParentActivity() {

    // Keys 0 to 2 are pager positions, and these values are the only fragment instances that the
    // adapter, the tab titles and the page listener use.
    val fragments = SparseArray<GiftListFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_gift_list)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // Position p holds gift type p + 1, so tab 0 is type 1, which is the only type that loads
        // itself in onViewCreated.
        fragments.put(0, GiftListFragment.create(1))
        fragments.put(1, GiftListFragment.create(2))
        fragments.put(2, GiftListFragment.create(3))

        // 设置ViewPager
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getCount(): Int {
                return fragments.size()
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // The title array is indexed by position, so it must have at least as many entries
                // as there are fragments (three here).
                return self.resources.getStringArray(R.array.array_gift_type)[position]
            }
        }
        tabLayout.setupWithViewPager(viewPager)

        // With a limit of 3 and only 3 pages, no page is ever more than 2 away from the current
        // one, so every fragment stays attached once created.
        viewPager.offscreenPageLimit = fragments.size()

        /**
         * 更新数据
         */
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // This is not called for the page shown at start; that page (type 1) refreshes in
            // onViewCreated instead.
            override fun onPageSelected(position: Int) {
                val fragment = fragments.get(position)
                fragment.show2()
            }
        })
    }


    class GiftListFragment : SimplePlusPresenterFragment<MemberDetail, com.ixletro.app.presentation.bean.user.MemberDetailResult, GiftListActivity.GiftListFragment.GiftAdapter, GiftListPresenter>() {

        companion object {

            /**
             * 创建指定礼包类型的页面
             */
            fun create(giftType: Int): GiftListFragment {
                // The type is stored in the arguments under "type" so it survives fragment
                // re-creation, and onViewCreated reads it back with 1 as the fallback.
                val fragment = GiftListFragment()
                val bundle = Bundle()
                bundle.putInt("type", giftType)
                fragment.arguments = bundle
                return fragment
            }
        }

        /**
         * This is lateinit and is assigned only when showLoading runs the Dagger injection, so
         * calling getPresenter before that throws UninitializedPropertyAccessException.
         */
        @Inject
        lateinit var mPresenter: GiftListPresenter

        private var giftType: Int = 0

        override fun getPresenter(): GiftListPresenter {
            return mPresenter
        }

        override fun createAdapter(): GiftAdapter {
            return GiftAdapter(context!!)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registering in onCreate and unregistering in onDestroy ties the "gift_consumed"
            // subscription to the fragment's lifetime, which also covers pages kept offscreen.
            RxBus.get().register(this)
        }

        override fun onDestroy() {
            super.onDestroy()
            RxBus.get().unregister(this)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The adapter's getItemViewType returns this field, so it must be set here before any
            // rows are created.
            giftType = arguments!!.getInt("type", 1)

            val pageRequest = requestFactory
            // The type travels in the page request as its keyword string; for example, type 2
            // becomes "2".
            pageRequest.keyword = giftType.toString()

            val recyclerView = recyclerView.recycler
            val leftDecoration = context!!.resources.getDimensionPixelOffset(R.dimen.size_10)
            val topDecoration = context!!.resources.getDimensionPixelOffset(R.dimen.size_10)
            val rightDecoration = context!!.resources.getDimensionPixelOffset(R.dimen.size_10)
            // The same size_10 offset is used for the left, top and right spacing of every row.
            recyclerView.addItemDecoration(
                DividerDecoration(
                    leftDecoration, topDecoration, rightDecoration
                )
            )

            // Only type 1 refreshes here; this method does not load the other types.
            if (giftType == 1) {
                refreshData2()
            }
        }

        /**
         * Nothing happens until showLoading has injected the presenter; after that, the list is
         * refreshed before the base retry runs.
         */
        override fun retryLoad() {
            // presenter注入后才加载
            if (this::mPresenter.isInitialized) {
                refreshData2()
                super.retryLoad()
            }
        }


        /**
         * Runs on the main thread for any post tagged "gift_consumed"; the message content is
         * ignored and the whole list reloads.
         */
        @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("gift_consumed")])
        fun onGiftConsumed(message: String) {
            refreshData2()
        }

        /**
         * Replaces the base loading behaviour with presenter injection and does not call super;
         * this is the only place mPresenter is assigned.
         */
        override fun showLoading() {
            // 注入presenter
            DaggerFragmentComponent.builder().appComponent(getAppComponent()).build().inject(this)
        }


        inner class GiftAdapter(context: Context) : AdapterPlus<MemberDetail>(context) {


            /**
             * Every row in a page gets the same view type, the fragment's gift type, so one list
             * never mixes holder kinds.
             */
            override fun getItemViewType(position: Int): Int {
                return giftType
            }

            override fun createViewHolder(
                parent: ViewGroup, viewType: Int,
                inflater: LayoutInflater
            ): BaseViewHolder<MemberDetail> {
                val holder: BaseViewHolder<MemberDetail>
                // Type 2 maps to the consumed layout, type 3 to the disabled layout, and 1 or any
                // other value to the consumable layout; for example, the first tab (type 1) falls
                // to else.
                when (viewType) {
                    2 -> {
                        val view =
                            inflateView(R.layout.item_gift_consumed, parent)
                        holder = ExpiredViewHolder(view)
                    }
                    3 -> {
                        val view =
                            inflateView(R.layout.item_gift_disable, parent)
                        holder = DisabledViewHolder(view)
                    }
                    else -> {
                        val view =
                            inflateView(R.layout.item_gift, parent)
                        holder = ConsumableViewHolder(view)
                    }
                }

                return holder
            }


            /**
             * 礼包基础ViewHolder
             */
            open inner class GiftViewHolder(itemView: View) : BaseViewHolder<MemberDetail>(itemView) {
                // 组件
                private val nameView: TextView?
                private val gainDateView: TextView?
                private val overDateView: TextView?

                init {

                    // These fields are nullable and bind uses safe calls, so a layout can leave
                    // out any of these three views without failing.
                    nameView = itemView.findViewById(R.id.textName)
                    gainDateView = itemView.findViewById(R.id.textGainDate)
                    overDateView = itemView.findViewById(R.id.textOverDate)

                    val group = itemView.findViewById<Group>(R.id.groupVipTag)
                    // The VIP tag group's visibility follows the hosting activity's isVipTagHidden
                    // and is set once when the holder is built, not on each bind.
                    group.visibility = if ((context2 as ParentActivity).isVipTagHidden()) View.GONE else View.VISIBLE
                }

                /**
                 * Fills the name, gain-date and over-date views from nickname, avatarUrl and
                 * website, in that order; subclasses call this first and may overwrite a view
                 * afterwards.
                 */
                override fun bind(position: Int, giftDetail: MemberDetail) {
                    nameView?.text = giftDetail.nickname
                    gainDateView?.text = giftDetail.avatarUrl
                    overDateView?.text = giftDetail.website
                }
            }

            /**
             * 可消费
             */
            inner class ConsumableViewHolder(itemView: View) : GiftViewHolder(itemView) {
                // 组件
                private val keyView: TextView

                init {
                    keyView = itemView.findViewById(R.id.textKey)
                    // The click reads data at click time, so after recycling the dialog shows the
                    // phone of the row currently bound, the same value that keyView displays.
                    itemView.findViewById<TextView>(R.id.btnConsume).setOnClickListener {
                        val dialog = GiftConsumeDialog(context2)
                        val phone = data.phone
                        dialog.setCode(phone).show()
                    }
                }

                override fun bind(position: Int, giftDetail: MemberDetail) {
                    super.bind(position, giftDetail)
                    keyView.text = giftDetail.phone
                }
            }

            /**
             * 已使用
             */
            inner class ExpiredViewHolder(itemView: View) : GiftViewHolder(itemView) {

                override fun bind(position: Int, giftDetail: MemberDetail) {
                    super.bind(position, giftDetail)
                    // Runs after super.bind so that signature replaces the website text the base
                    // class put into the same over-date view.
                    val overDateView = itemView.findViewById(R.id.textOverDate) as TextView
                    overDateView.text = giftDetail.signature
                }
            }

            /**
             * 被禁用
             */
            inner class DisabledViewHolder(itemView: View) : GiftViewHolder(itemView)

        }

    }
}

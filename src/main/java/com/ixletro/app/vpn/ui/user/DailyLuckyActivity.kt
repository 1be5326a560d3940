/*
 * Runs a daily draw screen of three face-down cards in a three-column grid. Tapping a card starts
 * a draw through the injected presenter, but only when the user's sessionDepth count is positive
 * and no draw is pending. The result comes back through showLoginResult, which copies its fields
 * into the tapped card and rebinds it, and that rebind plays a two-stage flip. The requesting flag
 * blocks new draws and the Again button until onLoadFinished clears it. Tapping the reward layout
 * calls displayRewardable, and its callback runs enterLuckyReward and loads the next rewardable.
 */
package com.ixletro.app.vpn.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rx.functions.Action1
import com.ixletro.app.AnimationEndAdapter
import com.ixletro.app.AppComponentImpl
import com.ixletro.app.R.array as ArrayRes
import com.ixletro.app.R.dimen as DimenRes
import com.ixletro.app.R.drawable as DrawableRes
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.R.string as StringRes
import com.ixletro.app.prepare
import com.ixletro.app.resume
import com.ixletro.app.pause
import com.ixletro.app.destroy
import com.ixletro.app.loadRewardable
import com.ixletro.app.displayRewardable
import com.ixletro.app.DailyLuckyPresenter
import com.ixletro.app.GridSpacingItemDecoration
import rx.Subscription
import com.ixletro.app.UserAccountView
import com.ixletro.app.common.widget.recyclerview.adapter.AdapterPlus
import com.ixletro.app.common.widget.recyclerview.adapter.BaseViewHolder
import com.ixletro.app.data.utils.UserManager
import com.ixletro.app.presentation.bean.user.LoginResult
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.widget.FlipAnimation
import com.ixletro.app.vpn.widget.dialog.CoinsConnectRemindDialog
import java.util.Random
import javax.inject.Inject

class DailyLuckyActivity : ParentActivity(), View.OnClickListener, UserAccountView {
  /**
   * Assigned in onInitView before reloadCards first uses it, so no card method may run earlier.
   */
  private lateinit var adapter: DailyLuckyAdapter
  /**
   * Counts successful draws for this activity instance and is only sent to analytics.
   */
  private var luckyCount = 0
  /**
   * Set in startDraw and cleared only in onLoadFinished, so at most one draw request is in flight.
   */
  private var requesting = false

  private var subscription: Subscription? = null

  @Inject
  lateinit var presenter: DailyLuckyPresenter
  /**
   * -1 means no card is chosen; bind flips only the card at this index, and showLoginResult writes
   * into it.
   */
  var selectedPosition = -1
    private set

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_daily_lucky)
  }

  override fun onInitView(bundle: Bundle?) {
    super.onInitView(bundle)
    CoinsConnectRemindDialog(this).showRemind()

    findViewById<View>(IdRes.layoutNative).setBackground(resources.getDrawable(DrawableRes.draw_shape_ad_native_lucky))
    findViewById<TextView>(IdRes.ad_headline).setTextColor(resources.getColor(android.R.color.white))
    findViewById<TextView>(IdRes.ad_body).setTextColor(resources.getColor(android.R.color.white))

    updateCountText()

    adapter = DailyLuckyAdapter(self)

    findViewById<RecyclerView>(IdRes.recyclerCard).apply {
      layoutManager = GridLayoutManager(self, 3)
      addItemDecoration(GridSpacingItemDecoration(3, self.resources.getDimensionPixelOffset(DimenRes.sizeMarginSmall2)))

      // The qualifier is needed because inside apply a plain adapter would resolve to the
      // RecyclerView's own property.
      adapter = this@DailyLuckyActivity.adapter
    }

    reloadCards()

    findViewById<TextView>(IdRes.btnAgain).setOnClickListener(this)
    findViewById<TextView>(IdRes.btnLogs).setOnClickListener(this)
    findViewById<ConstraintLayout>(IdRes.layoutReward).setOnClickListener(this)

    // presenter is lateinit and only exists after this inject call, so setView and every draw must
    // come after it.
    AppComponentImpl.builder()
        .setDependencies(appComponent)
        .build()
        .inject(this)

    presenter.setView(this)
    prepare()
  }

  override fun onRestart() {
    super.onRestart()
    // Paired with pause in onStop; resume runs on onRestart, so the first start does not call it.
    resume()
  }

  override fun onStop() {
    super.onStop()
    pause()
  }

  override fun onDestroy() {
    super.onDestroy()
    subscription?.unsubscribe()
    destroy()
  }

  private fun updateCountText() {
    findViewById<TextView>(IdRes.textCount)
        .setText(getString(StringRes.user_daily_lucky_count, UserManager.obtainInstance().sessionDepth))
  }

  // Resets the board to three face-down cards
  private fun reloadCards() {
    // Resetting before the new items bind keeps any card from flipping again.
    selectedPosition = -1

    updateCountText()

    // Fresh LoginResult objects drop the fields copied in by the last draw.
    val items = ArrayList<LoginResult>()
    items.add(LoginResult())
    items.add(LoginResult())
    items.add(LoginResult())

    adapter.clearItems()
    adapter.addItems(items)
  }

  private fun startDraw(position: Int) {
    // The count check comes first, so an exhausted user sees the message even while a request is
    // pending.
    if (UserManager.obtainInstance().sessionDepth <= 0) {
      showMessageRes(StringRes.user_daily_lucky_none)
      return
    }

    if (requesting) {
      return
    }

    // Set before execute, so a second tap during the request returns early.
    requesting = true

    // Stored before execute because showLoginResult reads it to find the card to fill.
    selectedPosition = position

    presenter.execute()

    AnalyticsTracker.getInstance().track("click_daily_lucky_lottery", "status", "start")
  }

  private fun onRewardClaimed() {
    showMessageRes(StringRes.user_daily_lucky_success)

    // updateCountText runs after this so the label shows the count as enterLuckyReward leaves it.
    UserManager.obtainInstance().enterLuckyReward()

    updateCountText()

    loadRewardable()

    AnalyticsTracker.getInstance()
        .track("click_ads_reward_daily_lucky", "status", "success", "count",
            UserManager.obtainInstance().sessionDepth.toString())
  }

  override fun showLoginResult(lucky: LoginResult) {
    UserManager.obtainInstance().exitLuckyReward()

    updateCountText()

    // This is still the tapped index here: the only other writer, reloadCards, cannot be reached
    // from the Again button while requesting is true.
    val selected: LoginResult = adapter.items[selectedPosition]
    selected.setUserId(lucky.getUserId())
    selected.setToken(lucky.getToken())
    selected.setRefreshToken(lucky.getRefreshToken())

    // Rebinding this position triggers the flip in bind, because it equals selectedPosition.
    adapter.refreshItem(selectedPosition)

    // The pre-increment means the first success reports "1".
    AnalyticsTracker.getInstance().track("click_daily_lucky_lottery", "status", "success", "count", (++luckyCount).toString())
  }

  override fun onLoadFinished() {
    // The qualified super picks ParentActivity's implementation, and clearing requesting
    // re-enables drawing and the Again button.
    super<ParentActivity>.onLoadFinished()
    requesting = false
  }

  override fun onClick(view: View) {
    when (view.id) {

      IdRes.btnAgain -> {
        if (requesting) {
          return
        }

        reloadCards()

        AnalyticsTracker.getInstance().trackEvent("click_daily_lucky_again")
      }
      IdRes.btnLogs -> {
        startActivity(Intent(self, DailyLuckyListActivity::class.java))

        AnalyticsTracker.getInstance().trackEvent("click_daily_lucky_list")
      }

      // The Int passed to the callback is ignored.
      IdRes.layoutReward -> displayRewardable(Action1<Int> { onRewardClaimed() })
    }
  }

  override fun isImmersiveEnabled(): Boolean {
    return true
  }

  inner class DailyLuckyAdapter(context: Context) : AdapterPlus<LoginResult>(context) {
    override fun createViewHolder(parent: ViewGroup, type: Int, inflater: LayoutInflater): BaseViewHolder<LoginResult>? {
      return LuckyViewHolder(inflateView(LayoutRes.item_daily_lucky, parent))
    }

    inner class LuckyViewHolder(itemView: View) : BaseViewHolder<LoginResult>(itemView) {

      init {
        // position is read at click time, not bind time, so it reflects the slot the holder has
        // then.
        itemView.setOnClickListener { startDraw(position) }
      }

      override fun bind(position: Int, model: LoginResult) {
        // Clears the flip that fillAfter left on this view, so a rebound card starts unrotated.
        itemView.clearAnimation()

        // A userId above zero marks a winning card.
        itemView.findViewById<TextView>(IdRes.textTitle).setText(if (model.getUserId() > 0) StringRes.user_daily_lucky_ok else StringRes.user_daily_lucky_no)

        if (model.getUserId() > 0) {
          itemView.findViewById<TextView>(IdRes.textContent).setText(model.getRefreshToken())
        } else if (!TextUtils.isEmpty(model.getRefreshToken())) {
          itemView.findViewById<TextView>(IdRes.textContent).setText(model.getRefreshToken())
        } else {
          // With no refreshToken a random word is shown; for a five-word array nextInt returns an
          // index from 0 to 4, and an empty array would make nextInt throw.
          val array = context2.resources.getStringArray(ArrayRes.daily_lucky_words)
          val index = Random().nextInt(array.size)
          itemView.findViewById<TextView>(IdRes.textContent).setText(array[index])
        }

        // Every bind shows the back again, so reset and unselected cards appear face down.
        itemView.findViewById<Group>(IdRes.groupBack).setVisibility(View.VISIBLE)

        // Flip the drawn card: rotate to 90 degrees, hide the back, then finish the turn
        if (position == selectedPosition) {
          // Posting delays the work until after layout, when the measured size is known.
          itemView.post(object : Runnable {
            override fun run() {
              // shr 1 halves the size; a width of 300 gives a pivot x of 150.
              val centerX = (itemView.measuredWidth shr 1).toFloat()
              val centerY = (itemView.measuredHeight shr 1).toFloat()
              val animation = FlipAnimation(context2, 0.0f, 90.0f, centerX, centerY, 0.0f, true)
              animation.setDuration(300)
              // fillAfter holds the card edge-on at 90 degrees until the second stage starts.
              animation.setFillAfter(true)
              animation.setInterpolator(AccelerateInterpolator())
              animation.setAnimationListener(object : AnimationEndAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                  // The back is hidden while the card is edge-on, so the swap cannot be seen.
                  itemView.findViewById<Group>(IdRes.groupBack).setVisibility(View.GONE)

                  val rotation = FlipAnimation(context2, 90.0f, 180.0f, centerX, centerY, 0.0f, true)
                  // Together the two stages take 600 ms.
                  rotation.setDuration(300)
                  rotation.setFillAfter(true)
                  rotation.setInterpolator(AccelerateInterpolator())
                  itemView.startAnimation(rotation)
                }
              })
              itemView.startAnimation(animation)
            }
          })
        }
      }
    }
  }
}

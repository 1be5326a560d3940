/*
 * A FrameLayout toolbar that inflates a fixed layout holding a back button, two title views and a
 * divider, then sets them up from XML attributes in init. The title-gravity attribute picks which
 * title view is shown, and setTitle writes to both views so whichever is visible stays current.
 * Direct CustomMenuItem children are collected once after inflation, and onLayout places the
 * visible ones from the end edge inward, each mMenuHeight tall and starting at paddingTop. In
 * immerse mode on API 21+, top padding equal to the status bar height pushes the content below the
 * status bar.
 */
package com.ixletro.app.vpn.widget

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixletro.app.DeviceInfo
import com.ixletro.app.Logger
import com.ixletro.app.R

/**
 * 自定义工具栏-代替ActionBar-代表的是Activity的工具栏UI
 * <p>
 *     主要是控制：
 *     <ol>
 *     <li>是返回按钮（显示/隐藏）
 *     <li>自定义CustomMenuItem（子View）的布局摆放
 *     </ol>
 * </p>
 */
class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only the status-bar colour methods read this. setSupportStatusBarColor skips it when null,
     * but setSupportStatusBarWrapperTransparent uses !!, so it must be set before that call in
     * immerse mode on API 21–22.
     */
    internal var mImmerseStatusBar: View? = null

    // 返回按钮的点击回调
    interface OnNavigateBackClickListener {
        /**
         * Receives the clicked back ImageView.
         */
        fun onNavigateBackClick(v: View)
    }

    // region 常量定义块

    companion object {
    }

    // endregion

    // region 成员变量定义块

    internal var mImmerse: Boolean = false

    /**
     * Kept in child order, so the first item sits nearest the end edge.
     */
    private val menuItems = ArrayList<CustomMenuItem>()

    internal var mMenuMargin = 0
    /**
     * Every menu item is laid out at this height, whatever its measured height.
     */
    internal var mMenuHeight = 0

    /**
     * When null, a back click finishes the host Activity instead.
     */
    var onNavigateBackClickListener: OnNavigateBackClickListener? = null



    // endregion

    // region 系统提供构造方法

    init {
        // Attaches the layout to this view, so every findViewById below depends on this running
        // first.
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar_custom, this)

        // All attributes must be read before the recycle call further down.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar)

        // 自定义属性
        // 是否显示返回键
        val showIcon = a.getBoolean(R.styleable.CustomToolbar_ct_showIcon, true)
        val imgBack = findViewById<ImageView>(R.id.btnToolbarBack)
        // INVISIBLE keeps the button's space, so the title does not shift.
        imgBack.visibility = if (showIcon) View.VISIBLE else View.INVISIBLE
        // 获取标题
        val title = a.getString(R.styleable.CustomToolbar_ct_title)
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        val showTitle = a.getBoolean(R.styleable.CustomToolbar_ct_showTitle, true)
        // 1 centres the title and 2 starts it; any other value keeps the layout's default title
        // view.
        val gravity = a.getInt(R.styleable.CustomToolbar_ct_titleGravity, 0)
        val showLine = a.getBoolean(R.styleable.CustomToolbar_ct_showLine, false)
        when (gravity) {
        // 居中
            1 -> {
                val tvTitleCenter = findViewById<TextView>(R.id.textToolbarTitleCenter)
                tvTitleCenter.visibility = View.VISIBLE

                // 去掉原来的
                val tvTitle = findViewById<TextView>(R.id.textToolbarTitle)
                tvTitle.visibility = View.GONE

                // 布局下的设置，fuck
                val line = findViewById<View>(R.id.lineToolbar)
                // The divider appears only for gravity 1 or 2; the default branch hides it even
                // when showLine is true.
                line.visibility = if (showLine) View.VISIBLE else View.GONE
            }
        // 居左
            2 -> {
                val tvTitleLeft = findViewById<TextView>(R.id.textToolbarTitleCenter)

                // Reuses the centred view, switched to START gravity. Reassigning the params
                // afterwards makes the change take effect.
                val lp = tvTitleLeft.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.START
                tvTitleLeft.visibility = View.VISIBLE
                tvTitleLeft.layoutParams = lp

                // 去掉原来的
                val tvTitle = findViewById<TextView>(R.id.textToolbarTitle)
                tvTitle.visibility = View.GONE

                // 布局下的设置，fuck
                val line = findViewById<View>(R.id.lineToolbar)
                line.visibility = if (showLine) View.VISIBLE else View.GONE
            }
        // 默认
            else -> {
                val line = findViewById<View>(R.id.lineToolbar)
                line.visibility = View.GONE
            }
        }

        // Runs after the gravity block, so showTitle=false hides both titles whatever gravity
        // chose.
        if (showTitle) {
            val titleColor = a.getColor(R.styleable.CustomToolbar_ct_titleColor, Color.BLACK)
            findViewById<TextView>(R.id.textToolbarTitle).setTextColor(titleColor)
            findViewById<TextView>(R.id.textToolbarTitleCenter).setTextColor(titleColor)
        } else {
            val tvTitle = findViewById<TextView>(R.id.textToolbarTitle)
            tvTitle.visibility = View.GONE

            val tvTitleCenter = findViewById<TextView>(R.id.textToolbarTitleCenter)
            tvTitleCenter.visibility = View.GONE
        }

        // 自定义左侧图标
        val id = a.getResourceId(R.styleable.CustomToolbar_ct_icon, 0)
        // 0 means the attribute is absent, so the layout's own icon stays.
        if (id != 0) {
            findViewById<ImageView>(R.id.btnToolbarBack).setImageResource(id)
        }
        // CustomMenuItem默认&公共的处理(间隔，高度)
        mMenuMargin = a.getDimensionPixelOffset(R.styleable.CustomToolbar_ct_menuMargin, resources.getDimensionPixelOffset(R.dimen.sizeToolbarMenuMargin))
        // Falls back to the sizeToolbar dimension when ct_toolbarHeight is not set.
        mMenuHeight = a.getDimensionPixelOffset(R.styleable.CustomToolbar_ct_toolbarHeight, resources.getDimensionPixelOffset(R.dimen.sizeToolbar))

        // 沉浸式属性
        setImmerse(a.getBoolean(R.styleable.CustomToolbar_ct_immerse, false))

        // Recycled only after the last attribute read.
        a.recycle()

        // 返回按钮的默认事件-可重写

        findViewById<ImageView>(R.id.btnToolbarBack).setOnClickListener { v ->
            if (onNavigateBackClickListener != null) {
                // A set listener fully replaces the default finish behaviour.
                onNavigateBackClickListener!!.onNavigateBackClick(v)
            } else {
                // Finishes only when this view's context is itself an Activity; otherwise the
                // click does nothing.
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
        }
    }

    // endregion

    // region 系统重写方法

    // 自己处理onFinishInflate，获取所有CustomMenuItem(子View)条目
    override fun onFinishInflate() {
        super.onFinishInflate()
        val count = childCount
        // Only children present at inflation are captured; items added later with addView are
        // never laid out here.
        for (i in 0..count - 1) {
            val child = getChildAt(i)
            if (child is CustomMenuItem) {
                menuItems.add(child)
            }
        }
    }

    // 自己处理所有CustomMenuItem(子View)条目的摆放
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // FrameLayout first places every child, then menu items are re-placed over that result.
        super.onLayout(changed, l, t, r, b)
        // In RTL the stacking starts at the left edge and moves right.
        val isLayoutRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Items are stacked inward from the end edge. With width 1080, margin 16 and widths 100 and
        // 80: first at 964..1064, second at 868..948.
        var offset = if (isLayoutRtl) mMenuMargin else (r - l) - mMenuMargin
        for (v in menuItems) {
            if (v.visibility != View.GONE) {
                // 从左向右开始布局
                if (isLayoutRtl) {
                    // Coordinates are local to this view, which is why the width comes from r - l.
                    v.layout(offset, paddingTop, offset + v.measuredWidth,
                            paddingTop + mMenuHeight)
                    offset += v.measuredWidth + mMenuMargin // 加上间距
                } else {
                    // 区别就是，这里是从右向左布局
                    // 为什么有paddingTop，是为了（沉浸式）
                    // top & bottom -> top + menuHeight
                    // 左移动动水平参考点
                    v.layout(offset - v.measuredWidth, paddingTop, offset, paddingTop + mMenuHeight)
                    // The step includes the margin, so neighbouring items stay mMenuMargin apart.
                    offset -= v.measuredWidth + mMenuMargin // 加上间隔-左移动水平参考系
                }
            }
        }
    }

    // endregion

    // region 设置返回按钮图标

    fun setNavigateIcon(resId: Int) {
        findViewById<ImageView>(R.id.btnToolbarBack).setImageResource(resId)
    }

    /**
     * imageTintList needs API 21.
     */
    fun setNavigateIconTint(color: Int) {
        val ivBack = findViewById<ImageView>(R.id.btnToolbarBack)
        ivBack.imageTintList = ColorStateList.valueOf(color)
    }

    // endregion

    // region 便捷设置方法

    fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.textToolbarTitle).text = title
        findViewById<TextView>(R.id.textToolbarTitleCenter).text = title
    }

    fun setTitleTextColor(color: Int) {
        findViewById<TextView>(R.id.textToolbarTitle).setTextColor(color)
        findViewById<TextView>(R.id.textToolbarTitleCenter).setTextColor(color)
    }

    /**
     * Prefers the centred view and returns null when both title views are hidden.
     */
    val titleTextView: TextView?
        get() = if (findViewById<TextView>(R.id.textToolbarTitleCenter).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.textToolbarTitleCenter)
        } else if (findViewById<TextView>(R.id.textToolbarTitle).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.textToolbarTitle)
        } else {
            null
        }

    // endregion

    // region 状态栏

    private val supportStatusBarColor: Int
        get() = context.resources.getColor(R.color.colorStatusBar)

    /**
     * 设置状态栏(填充区域)的颜色
     */
    @TargetApi(21)
    private fun setSupportStatusBarColor(color: Int) {
        // Does nothing unless immerse is on and the device runs API 21+.
        if (!isImmerseSupported()) {
            return
        }
        Logger.logDebugArgs("设置statusBarColor${mImmerseStatusBar != null}")
        mImmerseStatusBar?.setBackgroundColor(color)
    }

    /**
     * Height in pixels, as DeviceInfo reports it for this context.
     */
    @get:TargetApi(21)
    private val supportStatusBarHeight: Int get() = DeviceInfo.getStatusBarHeight(context)

    @TargetApi(21)
    fun setSupportStatusBarWrapperTransparent(statusBarTransparent: Boolean) {
        // Runs only with immerse on and on API 21 or 22.
        if (!isImmerseLegacySupported()) {
            return
        }

        Logger.logDebugArgs("CustomToolbar设置状态栏是否透明$statusBarTransparent")

        // Passing false restores the colorStatusBar resource colour rather than a caller-given
        // colour.
        mImmerseStatusBar!!.setBackgroundColor(if (statusBarTransparent) Color.TRANSPARENT else supportStatusBarColor)
    }


    /**
     * The top padding replaces all padding and zeroes left, right and bottom. For example, a 72 px
     * status bar and a minimumHeight of 168 give a top padding of 72 and a minimumHeight of 240,
     * and menu items start at y=72.
     */
    fun setImmerse(immerse: Boolean) {
        mImmerse = immerse
        if (isImmerseSupported()) {
            val statusBarHeight = supportStatusBarHeight
            //noinspection Range
            setPadding(0, statusBarHeight, 0, 0)
            // 高度也需要做动态刷新
            minimumHeight = minimumHeight + statusBarHeight
        }
    }

    protected fun isImmerseSupported(): Boolean {
        return mImmerse && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    protected fun isImmerseLegacySupported(): Boolean {
        // Narrower than isImmerseSupported: excludes API 23 and up.
        return mImmerse && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    }

    // endregion

}

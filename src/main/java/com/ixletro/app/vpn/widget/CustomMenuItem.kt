/*
 * Builds a toolbar menu entry from an icon and a text label inflated into a horizontal, centred
 * LinearLayout. The icon's visibility, image, padding and width, and the label's text and colour,
 * are read once from the CustomMenuItem styleable attributes at construction, with fallbacks from
 * dimension resources. Afterwards only the label text and the icon image can be changed, through
 * setText and setIcon.
 */
package com.ixletro.app.vpn.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixletro.app.R
import com.ixletro.app.CollectionUtils2
import kotlinx.android.synthetic.main.widget_toolbar_custom_menu.view.*

/**
 * 带图标的菜单 Item。
 */
class CustomMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar_custom_menu, this);
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Must be released with recycle once every attribute has been read, which is done at the
        // end of init.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMenuItem)
        val showMenuIcon = typedArray.getBoolean(R.styleable.CustomMenuItem_ct_showMenuIcon, true)
        if (!showMenuIcon) {
            menuIcon.visibility = View.GONE
        }

        // A resource id of 0 means the attribute was not set, so the layout's own icon is kept.
        val menuIconId = typedArray.getResourceId(R.styleable.CustomMenuItem_ct_menuIcon, 0)
        if (menuIconId != 0) {
            menuIcon.setImageResource(menuIconId)
        }

        val iconPaddingH = typedArray.getDimensionPixelOffset(R.styleable.CustomMenuItem_ct_iconPaddingH, context.resources.getDimensionPixelOffset(R.dimen.size_5))
        val iconPaddingV = typedArray.getDimensionPixelOffset(R.styleable.CustomMenuItem_ct_iconPaddingV, context.resources.getDimensionPixelOffset(R.dimen.size_5))
        // The same horizontal value is used on the left and right, and the same vertical value on
        // the top and bottom.
        menuIcon.setPadding(iconPaddingH, iconPaddingV, iconPaddingH, iconPaddingV)

        val iconWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomMenuItem_ct_iconWidth, context.resources.getDimensionPixelOffset(R.dimen.size_28))
        // Here LayoutParams resolves to LinearLayout.LayoutParams, so the icon must be a direct
        // child of a LinearLayout for the cast to succeed.
        val iconLayoutParams = menuIcon.layoutParams as LayoutParams
        iconLayoutParams.width = iconWidth
        menuIcon.layoutParams = iconLayoutParams

        // The label is hidden when this text is judged empty, and shown with the text otherwise.
        val menuText = typedArray.getString(R.styleable.CustomMenuItem_ct_menuText)
        if (CollectionUtils2.isEmpty(menuText)) {
            this@CustomMenuItem.menuText.visibility = GONE
        } else {
            this@CustomMenuItem.menuText.text = menuText
        }

        val menuTextColor = typedArray.getColor(R.styleable.CustomMenuItem_ct_menuTextColor, Color.BLACK)
        this@CustomMenuItem.menuText.setTextColor(menuTextColor)
        // Text size always comes from the dimension resource and has no attribute; pixel units
        // stop an already converted value from being scaled again.
        this@CustomMenuItem.menuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.dimen_text_middle).toFloat())
        typedArray.recycle()
    }

    fun setText(text: CharSequence) {
        // Visibility is left unchanged, so a label hidden at inflation stays hidden after this
        // call.
        menuText.text = text
    }

    fun setIcon(resId: Int) {
        menuIcon.setImageResource(resId)
    }
}

// View accessors for layout widget_toolbar_custom_menu (on the menu item view), written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.widget_toolbar_custom_menu.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixletro.app.R

val View.menuIcon: ImageView get() = findViewById(R.id.menuIcon)
val View.menuText: TextView get() = findViewById(R.id.menuText)

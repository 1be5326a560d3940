// View accessors for layout item_proxy_app (on the row view), written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.item_proxy_app.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ixletro.app.R

val View.image: ImageView get() = findViewById(R.id.image)
val View.textName: TextView get() = findViewById(R.id.textName)
val View.textPackage: TextView get() = findViewById(R.id.textPackage)
val View.switchEnable: SwitchCompat get() = findViewById(R.id.switchEnable)

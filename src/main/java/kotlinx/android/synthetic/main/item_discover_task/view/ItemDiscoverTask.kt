// View accessors for layout item_discover_task (on the row view), written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.item_discover_task.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixletro.app.R

val View.textTitle: TextView get() = findViewById(R.id.textTitle)
val View.textDesc: TextView get() = findViewById(R.id.textDesc)
val View.textCount: TextView get() = findViewById(R.id.textCount)
val View.btnDone: Button get() = findViewById(R.id.btnDone)

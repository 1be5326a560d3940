// View accessors for layout widget_amount_view (on the amount view), written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.widget_amount_view.view

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.ixletro.app.R

val View.input: AppCompatEditText get() = findViewById(R.id.input)
val View.btnSub: Button get() = findViewById(R.id.btnSub)
val View.btnAdd: Button get() = findViewById(R.id.btnAdd)

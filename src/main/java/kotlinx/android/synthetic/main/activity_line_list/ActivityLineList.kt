// View accessors for layout activity_line_list, written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.activity_line_list

import android.app.Activity
import android.widget.LinearLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixletro.app.R
import com.ixletro.app.vpn.widget.CustomMenuItem
import com.ixletro.app.vpn.widget.plus.PlusDefaultRecyclerView

val Activity.recycler: PlusDefaultRecyclerView get() = findViewById(R.id.recycler)
val Activity.floating: FloatingActionButton get() = findViewById(R.id.floating)
val Activity.menuMore: CustomMenuItem get() = findViewById(R.id.menuMore)
// Exists once viewStubGuide has been inflated.
val Activity.layoutGuide: LinearLayout get() = findViewById(R.id.layoutGuide)

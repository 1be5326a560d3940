// View accessors for layout activity_ticket_list, written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.activity_ticket_list

import android.app.Activity
import com.ixletro.app.R
import com.ixletro.app.vpn.widget.plus.PlusDefaultRecyclerView

val Activity.recycler: PlusDefaultRecyclerView get() = findViewById(R.id.recycler)

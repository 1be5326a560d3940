// View accessors for layout activity_proxy_app, written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.activity_proxy_app

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.app.R
import com.ixletro.app.vpn.widget.CustomMenuItem

val Activity.switchProxy: SwitchCompat get() = findViewById(R.id.switchProxy)
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)
val Activity.search: SearchView get() = findViewById(R.id.search)
val Activity.actionMore: CustomMenuItem get() = findViewById(R.id.actionMore)

// View accessors for layout activity_user_gift_list, written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.activity_user_gift_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixletro.app.R

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)

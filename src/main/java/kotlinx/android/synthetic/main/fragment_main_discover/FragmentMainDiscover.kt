// View accessors for layout fragment_main_discover (on the fragment's view), written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.fragment_main_discover

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.app.R
import com.ixletro.app.vpn.widget.BannerView

/**
 * Every accessor here takes the fragment's current view with view!!, so calling one before the
 * view is created or after it is destroyed throws a NullPointerException. Nothing is cached: each
 * read searches the view tree again, so a caller that uses a view often can keep it in a local.
 */
val Fragment.container: CoordinatorLayout get() = view!!.findViewById(R.id.container)
/**
 * The declared property type is findViewById's type argument, so the view under each id must be of
 * that class or the read fails with a ClassCastException.
 */
val Fragment.recyclerTask: RecyclerView get() = view!!.findViewById(R.id.recyclerTask)
val Fragment.bannerView: BannerView get() = view!!.findViewById(R.id.bannerView)
val Fragment.layoutSearch: LinearLayout get() = view!!.findViewById(R.id.layoutSearch)
val Fragment.imageYoutube: ImageView get() = view!!.findViewById(R.id.imageYoutube)
val Fragment.imageFacebook: ImageView get() = view!!.findViewById(R.id.imageFacebook)
val Fragment.imageInstagram: ImageView get() = view!!.findViewById(R.id.imageInstagram)
val Fragment.imageTwitter: ImageView get() = view!!.findViewById(R.id.imageTwitter)
val Fragment.layoutCode: LinearLayout get() = view!!.findViewById(R.id.layoutCode)
val Fragment.textPCRemark: TextView get() = view!!.findViewById(R.id.textPCRemark)
val Fragment.btnCode: Button get() = view!!.findViewById(R.id.btnCode)
val Fragment.btnCodeHelp: Button get() = view!!.findViewById(R.id.btnCodeHelp)
val Fragment.taskLoading: ProgressBar get() = view!!.findViewById(R.id.taskLoading)
val Fragment.taskError: TextView get() = view!!.findViewById(R.id.taskError)

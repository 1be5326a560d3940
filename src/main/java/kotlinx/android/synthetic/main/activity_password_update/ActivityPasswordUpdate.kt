// View accessors for layout activity_password_update, written by hand in place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.activity_password_update

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import com.ixletro.app.R

val Activity.inputPasswordOld: AppCompatEditText get() = findViewById(R.id.inputPasswordOld)
val Activity.inputPassword: AppCompatEditText get() = findViewById(R.id.inputPassword)

/*
 * Extension properties on Activity that find each view of the coaching access layout by its id on
 * every read. They only work once the activity's content view holds that layout, since no view is
 * cached and nothing is checked beforehand.
 */
package kotlinx.android.synthetic.main.activity_coaching_access

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import velrato.android.common.structure.presentation.widget.password.PasswordView
import velrato.android.virtuagym.pro.coachcarleigh.R

// The views of activity_coaching_access as the Kotlin Android Extensions plugin would give them (it can't run here).

val Activity.constraint_layout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.constraint_layout)!!
/**
 * Every read calls findViewById again. The !! turns an id that is absent from the current content
 * view into a NullPointerException rather than a null.
 */
val Activity.blur: View get() = findViewById<View>(R.id.blur)!!
val Activity.email: EditText get() = findViewById<EditText>(R.id.email)!!
val Activity.password: PasswordView get() = findViewById<PasswordView>(R.id.password)!!
val Activity.login_button: Button get() = findViewById<Button>(R.id.login_button)!!
val Activity.register_button: Button get() = findViewById<Button>(R.id.register_button)!!
val Activity.cancel_button: Button get() = findViewById<Button>(R.id.cancel_button)!!
val Activity.dev_settings_button: Button get() = findViewById<Button>(R.id.dev_settings_button)!!
/**
 * Typed as View, so only View members are reachable without a cast.
 */
val Activity.forgot_password_button: View get() = findViewById<View>(R.id.forgot_password_button)!!
val Activity.agreement_of_use: TextView get() = findViewById<TextView>(R.id.agreement_of_use)!!

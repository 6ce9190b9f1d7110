/*
 * Small View helpers for showing a view, fading it in and opening its keyboard.
 */
package velrato.android.common.structure.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Fades the view in over 200 ms. */
fun View.fadeIn() {
    // Only alpha is animated, starting from the view's current alpha. A view that is GONE or
    // INVISIBLE stays that way.
    animate().alpha(1f).setDuration(200)
}

/** Focuses the view and opens the keyboard for it. */
fun View.showKeyboard(activity: Activity) {
    requestFocus()
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

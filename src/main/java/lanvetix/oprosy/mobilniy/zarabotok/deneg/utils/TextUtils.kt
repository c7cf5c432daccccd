/*
 * Email check written as a member extension, so it can be called only inside a TextUtils scope.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.util.Patterns

class TextUtils {
    fun CharSequence?.isValidEmail(): Boolean {
        return if (this == null || this.length == 0) false else Patterns.EMAIL_ADDRESS.matcher(this)
            .matches()
    }
}

@file:JvmName("TextUtilsKt")

package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.util.Patterns

/**
 * Top-level twin of the TextUtils member; null or empty input returns false without matching.
 */
fun CharSequence?.isValidEmail(): Boolean {
    return if (this == null || this.length == 0) false else Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

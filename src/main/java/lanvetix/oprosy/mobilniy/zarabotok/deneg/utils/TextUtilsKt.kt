/*
 * Top-level email check that Java code calls as TextUtilsKt.isValidEmail. Null or empty input
 * returns false.
 */
@file:JvmName("TextUtilsKt")

package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.util.Patterns

fun isValidEmail(target: CharSequence?): Boolean {
    return if (target == null || target.length == 0) false else Patterns.EMAIL_ADDRESS.matcher(target).matches()
}

package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import java.util.Locale

/**
 * The device's country as a lower-case code ("ru"): the SIM's country, else the locale's.
 */
fun getDeviceCountryCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val simCountry = telephony?.simCountryIso.orEmpty()
    return simCountry.ifEmpty { Locale.getDefault().country }.lowercase(Locale.ROOT)
}

/**
 * The mobile operator's name, or null without telephony.
 */
fun getMobileProvider(context: Context): String? {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return telephony?.networkOperatorName
}

fun keyboardHideSoft(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
}

/*
 * Reads the device's locales, time zone and network interface names.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

class UserUtils {
    val langList: String
        get() {
            // System resources give the device's locale list, which toLanguageTags joins as
            // "en-US,de-DE".
            val currentLocales =
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            return currentLocales.toLanguageTags()
        }

    fun getUserTimeZone(): String? {
        val calendar: Calendar = Calendar.getInstance()
        // Non-daylight short name plus zone id, for example "CET|Europe/Berlin".
        return calendar.timeZone.getDisplayName(false, TimeZone.SHORT) + "|" + calendar.timeZone.id
    }

    fun useV(): Boolean {
        try {
            // Returns true at the first checked name containing tun, ppp or pptp. No match or a
            // SocketException gives false.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            // Starts empty, so interfaces before the first up one match nothing.
            var intf: String? = ""
            for (networkInterface in interfaces) {
                if (networkInterface.isUp) {
                    intf = networkInterface.name
                }
                if (intf!!.contains("tun") || intf!!.contains("ppp")
                        || intf!!.contains("pptp")) {
                    return true
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return false
    }

    fun getLangUser(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Language code of the first preferred locale, for example "en" for en-US.
            LocaleList.getDefault()[0].language
        } else {
            Locale.getDefault().language
        }
    }
}

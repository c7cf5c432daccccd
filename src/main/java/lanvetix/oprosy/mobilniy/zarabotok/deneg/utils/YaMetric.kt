/*
 * Thin wrappers that send a user profile id and events to AppMetrica.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.UserProfile
import java.util.HashMap

class YaMetric {
    fun sendProfile(id: String) {
        // Built with no attributes, so the report only links a profile to the id set on the next
        // line.
        val userProfile = UserProfile.newBuilder()
                .build()
        YandexMetrica.setUserProfileID(id)
        YandexMetrica.reportUserProfile(userProfile)
    }

    fun sendEvent(event: String) {
        YandexMetrica.reportEvent(event)
    }

    fun sendEventWithParam(event: String, paramName: String, paramValue: String) {
        // One-entry map, so each call reports exactly one parameter.
        val map: MutableMap<String, Any> = HashMap()
        map.put(paramName, paramValue)
        YandexMetrica.reportEvent(event, map)
    }
}

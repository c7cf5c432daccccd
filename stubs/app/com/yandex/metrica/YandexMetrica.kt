// Stand-in for the AppMetrica metrics library (com.yandex.metrica), which no registry here serves:
// stubs/ holds just the members that the app calls. It sends nothing; it logs what it is given
// under the tag "YandexMetrica" and hands device-id listeners an id made on this device.
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log
import com.yandex.metrica.profile.UserProfile
import java.util.UUID

object YandexMetrica {
    private const val TAG = "YandexMetrica"
    private val deviceId: String by lazy { UUID.randomUUID().toString() }

    fun activate(context: Context, config: YandexMetricaConfig) {
        Log.i(TAG, "activate ${config.apiKey}")
    }

    fun enableActivityAutoTracking(application: Application) {
        Log.i(TAG, "enableActivityAutoTracking ${application.packageName}")
    }

    fun reportEvent(eventName: String) {
        Log.i(TAG, "reportEvent $eventName")
    }

    fun reportEvent(eventName: String, attributes: Map<String, Any>) {
        Log.i(TAG, "reportEvent $eventName $attributes")
    }

    fun setUserProfileID(profileID: String) {
        Log.i(TAG, "setUserProfileID $profileID")
    }

    fun reportUserProfile(profile: UserProfile) {
        Log.i(TAG, "reportUserProfile $profile")
    }

    fun requestAppMetricaDeviceID(listener: AppMetricaDeviceIDListener) {
        listener.onLoaded(deviceId)
    }
}

class YandexMetricaConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

interface AppMetricaDeviceIDListener {
    fun onLoaded(deviceId: String?)

    fun onError(reason: Reason)

    enum class Reason { UNKNOWN }
}

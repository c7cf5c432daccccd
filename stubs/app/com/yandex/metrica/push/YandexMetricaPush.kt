// Part of the metrics stand-in in stubs/ (see stubs/app/com/yandex/metrica/YandexMetrica.kt).
// Push messages reach the app only as the silent-push broadcast declared in its manifest.
package com.yandex.metrica.push

import android.content.Context
import android.util.Log

object YandexMetricaPush {
    fun init(context: Context) {
        Log.i("YandexMetricaPush", "init ${context.packageName}")
    }
}

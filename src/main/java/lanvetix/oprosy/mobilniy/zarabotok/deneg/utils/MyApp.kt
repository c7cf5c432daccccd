/*
 * Application subclass that at startup forces the light theme, activates AppMetrica with activity
 * tracking and push, and loads the auth token. The token is read from memory first and from
 * SessionManager's preferences otherwise. saveTokenApplication changes only the in-memory copy,
 * never the stored one.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.utils

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.push.YandexMetricaPush

class MyApp : Application() {
    /**
     * In-memory token; while null, savedtoken falls back to the stored value.
     */
    var token: String? = null

    override fun onCreate() {
        super.onCreate()
        Log.d("P_MyApp", "start_app")
        // Applies to every AppCompat activity whatever the system dark setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Creating an extended library configuration.
        val config: YandexMetricaConfig = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)
        //Push Init
        YandexMetricaPush.init(applicationContext)

        token = savedtoken
    }

    fun saveTokenApplication(tokenNew: String) {
        this.token = tokenNew
    }

    val savedtoken: String?
        get() = token ?: SessionManager(this).fetchAuthToken()

    val appContext: Context
        get() = applicationContext
}

package lanvetix.oprosy.mobilniy.zarabotok.deneg

import android.os.Looper
import backend.Backend
import kotlinx.coroutines.runBlocking
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.MyApp
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Shared by the tests: the backend replacement, waiting for the main looper, accounts. */
object AppTestSupport {
    init {
        Backend.start()
    }

    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    /** Network answers arrive on other threads: idle the main looper until cond holds. */
    fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    fun newEmail() = "user${UUID.randomUUID().toString().take(8)}@mail.ru"

    /** Registers an account through the app's ApiClient and stores its token as the app does. */
    fun signIn(se: UserRegData.UserSe = UserRegData.UserSe.MEN, country: String = "kz"): String {
        val email = newEmail()
        val data = UserRegData(userEmail = email, userSe = se, userCountry = country)
        val response = runBlocking { NetworkService.retrofitService().registerNewUser(data.toRegUserMap()) }
        SessionManager(app).saveAuthToken(response.body()!!.data!!.token)
        SessionManager(app).saveSe(se)
        return email
    }
}

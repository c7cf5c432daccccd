/*
 * Checks the app's entry points: which activity the launcher intent names, how StartActivity and
 * MainActivity route on whether a token is stored, and that the manifest registers
 * SilentPushReceiver for the silent-push action.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg

import android.content.Intent
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.app
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.MainActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.StartActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SilentPushReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun launcherShowsRegistrationFormWithoutToken() {
        assertEquals(StartActivity::class.java.name, launcher().component!!.className)
        val activity = Robolectric.buildActivity(StartActivity::class.java, launcher()).setup().get()
        assertFalse(activity.isFinishing)
        val b = activity.binding
        assertEquals(app.getString(R.string.register_btn_text), b.buttonRegister.text.toString())
        // Four sex rows and thirteen country rows: "none", "ru", ten sorted countries and "other",
        // as AccountTest checks.
        assertEquals(4, b.spinnerSe.adapter.count)
        assertEquals(13, b.spinnerCountry.adapter.count)
        // Without a token, the start screen stays open and starts nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedTokenGoesStraightToMainAndMainWithoutTokenGoesBack() {
        // Any stored token, even one the backend never issued, makes StartActivity finish and open
        // main.
        SessionManager(app).saveAuthToken("stored-token")
        val start = Robolectric.buildActivity(StartActivity::class.java, launcher()).setup().get()
        assertTrue(start.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)

        SessionManager(app).deleteAuthToken()
        // MainActivity without a token finishes and goes back to StartActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun silentPushReachesTheManifestReceiver() {
        // The action is the package name followed by ".action.ymp.SILENT_PUSH_RECEIVE", limited to
        // this package, and exactly one receiver must match it.
        val push = Intent(app.packageName + ".action.ymp.SILENT_PUSH_RECEIVE").setPackage(app.packageName)
        val receivers = shadowOf(app).getReceiversForIntent(push)
        assertTrue(receivers.single() is SilentPushReceiver)
        // The broadcast carries "{}" as payload. The test only requires that delivering it on the
        // main looper throws nothing.
        app.sendBroadcast(push.putExtra(".extra.payload", "{}"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

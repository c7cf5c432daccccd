/*
 * Drives the registration and login screens under Robolectric against the in-process backend from
 * AppTestSupport, checking what each screen saves, shows and starts. Every test builds a fresh
 * activity, fills its views the way a user would, clicks, and then idles the main looper until the
 * asynchronous network answer has taken effect. Each account gets a random email, so tests share
 * one backend without clashing. Where a test needs an existing account, it signs in first and then
 * deletes the stored token, because a stored token makes the start screen forward straight to the
 * main screen.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.app
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.idleUntil
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.newEmail
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.LoginActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.MainActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.PrivacyPolicyActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.SpinnerEntry
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.StartActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * setup() takes the activity through create, start and resume, so its binding and listeners
     * are ready before any view is touched.
     */
    private fun startScreen(): StartActivity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

    /** Fills the registration form as a user does; leaves the privacy box unticked when asked. */
    private fun fillForm(activity: StartActivity, email: String, privacy: Boolean = true) {
        val b = activity.binding
        // The register test expects these choices to arrive on the backend as se "WOOMEN" and
        // country "ru". Sex spinner index 2 gives WOOMEN. Country index 1 is "ru" because index 0
        // is the "none" entry, as registrationFormRules asserts.
        b.btnAge2529.performClick()
        b.spinnerSe.setSelection(2)
        b.spinnerCountry.setSelection(1)
        b.etEmail.setText(email)
        b.checkBoxTerms.performClick()
        if (privacy) b.checkBoxPrivacy.performClick()
        // Runs the handlers that the clicks and spinner selections posted to the main looper, so
        // the form is complete before the caller presses register.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Registration counts as done once a token is stored, which is the first visible effect of the
     * server's answer.
     */
    private fun registered(activity: StartActivity) = SessionManager(activity).fetchAuthToken() != null

    @Test
    fun registerSavesTokenAndSexOpensMainAndSendsTheProfileToMetrics() {
        val activity = startScreen()
        val email = newEmail()
        fillForm(activity, email)
        activity.binding.buttonRegister.performClick()
        idleUntil { registered(activity) }
        // After the token appears, one more second of looper time lets messages posted with a
        // delay run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("WOOMEN", SessionManager(activity).fetchSe())
        val account = Backend.account(email)!!
        assertEquals("ru", account.country)
        assertEquals("WOOMEN", account.se)
        // The profile ID passed to metrics must be the backend's id for this email, as read from
        // the log lines the metrics library writes under its tag.
        assertTrue(ShadowLog.getLogsForTag("YandexMetrica").any { it.msg == "setUserProfileID ${account.id}" })
    }

    @Test
    fun registrationFormRules() {
        val b = startScreen().binding
        // Reads every row through the adapter rather than the visible spinner, so the checks cover
        // all entries.
        val entries = (0 until b.spinnerCountry.adapter.count).map { b.spinnerCountry.adapter.getItem(it) as SpinnerEntry }
        val countries = entries.map { it.key }
        assertEquals(listOf("none", "ru"), countries.take(2))
        assertEquals("other", countries.last())
        // The country spinner has 13 entries (see StartTest), so indices 2 through 11 are the ten
        // countries between "ru" and "other". Their labels must already be in alphabetical order.
        val labels = entries.subList(2, 12).map { it.label }
        assertEquals(labels.sorted(), labels)
        // the device's country (Robolectric's locale, en-US) is preselected
        assertEquals("us", (b.spinnerCountry.selectedItem as SpinnerEntry).key)

        // Validation reacts to each text change: "abcde" puts the error on the input layout, and a
        // valid address clears it to null.
        b.etEmail.setText("abcde")
        assertEquals(app.getString(R.string.incorrect_email_msg), b.laInput.error)
        b.etEmail.setText("a@b.ru")
        assertNull(b.laInput.error)
    }

    @Test
    fun missingFieldIsMarkedAndNothingIsSent() {
        val activity = startScreen()
        val email = newEmail()
        fillForm(activity, email, privacy = false)
        activity.binding.buttonRegister.performClick()
        // With privacy left unticked, register marks that box and shows the generic missing-fields
        // toast, and the backend must hold no account for the email.
        assertEquals(app.getString(R.string.error_policy_field), activity.binding.checkBoxPrivacy.error)
        assertEquals(app.getString(R.string.error_no_all_field), ShadowToast.getTextOfLatestToast())
        assertNull(Backend.account(email))
    }

    @Test
    fun takenEmailIsMarked() {
        // The email is registered through the API, then the token is removed so the start screen
        // stays on the form instead of forwarding to main.
        val email = AppTestSupport.signIn()
        SessionManager(app).deleteAuthToken()
        val activity = startScreen()
        fillForm(activity, email)
        activity.binding.buttonRegister.performClick()
        // The taken-email message comes from the server's answer, so the test waits for the error
        // to appear on the email field.
        idleUntil { activity.binding.etEmail.error != null }
        assertEquals(app.getString(R.string.email_is_exist_msg), activity.binding.etEmail.error)
    }

    @Test
    fun termsLinkOpensTheDocument() {
        val start = startScreen()
        start.binding.tvToRules.performClick()
        // The terms link starts the document screen with extra document="terms". That screen is
        // then built from the same intent and fills its title asynchronously, hence the wait.
        val intent = shadowOf(start).nextStartedActivity
        assertEquals("terms", intent.getStringExtra("document"))
        val doc = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        val title = doc.findViewById<TextView>(R.id.tv_title)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Правила", title.text.toString())
        assertTrue(doc.findViewById<TextView>(R.id.tv_description).text.startsWith("Один аккаунт на человека."))
    }

    private fun loginScreen(email: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editTextTextEmailAddress).setText(email)
        return login
    }

    @Test
    fun loginWithTheMailedPasswordOpensMainAndClearsTheTask() {
        val start = startScreen()
        start.binding.tvLoLogin.performClick()
        // The login link on the start screen opens LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)

        val email = AppTestSupport.signIn(country = "by")
        SessionManager(app).deleteAuthToken()
        val login = loginScreen(email)
        // The password typed is the one the backend generated for this account.
        login.findViewById<EditText>(R.id.editTextTextPassword).setText(Backend.account(email)!!.password)
        login.findViewById<View>(R.id.button_login).performClick()
        idleUntil { SessionManager(app).fetchAuthToken() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The stored token must equal the backend's token for the account, main must be started,
        // and the login screen must be finishing.
        assertEquals(Backend.account(email)!!.token, SessionManager(app).fetchAuthToken())
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)

        // The register link on the login screen leads back to StartActivity.
        login.findViewById<View>(R.id.tv_to_register).performClick()
        assertEquals(StartActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val email = AppTestSupport.signIn()
        SessionManager(app).deleteAuthToken()
        val login = loginScreen(email)
        login.findViewById<EditText>(R.id.editTextTextPassword).setText("wrong")
        login.findViewById<View>(R.id.button_login).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast joins the app's login error prefix with the server's message exactly as sent,
        // trailing spaces included, and no token may be stored.
        assertEquals(app.getString(R.string.error_login_msg) + "Неверный e-mail или пароль  ", ShadowToast.getTextOfLatestToast())
        assertNull(SessionManager(app).fetchAuthToken())
    }

    @Test
    fun forgottenPasswordIsMailedAnew() {
        val email = AppTestSupport.signIn()
        val old = Backend.account(email)!!.password
        val login = loginScreen(email)
        // The forgot link is clicked before the login button. The test then expects that button to
        // request a new password: the toast reads psw_send_msg and the backend's password differs
        // from the one read before.
        login.findViewById<View>(R.id.tv_forgot_pass).performClick()
        login.findViewById<View>(R.id.button_login).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.psw_send_msg), ShadowToast.getTextOfLatestToast())
        assertNotEquals(old, Backend.account(email)!!.password)
    }

    @Test
    fun forgottenPasswordForAnUnknownEmailMarksTheField() {
        val login = loginScreen(newEmail())
        login.findViewById<View>(R.id.tv_forgot_pass).performClick()
        login.findViewById<View>(R.id.button_login).performClick()
        val field = login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.la_editTextTextEmailAddress)
        idleUntil { field.error != null }
        // For an email the backend does not know, the server's message lands as the error of the
        // email's input layout.
        assertEquals("Пользователь с таким e-mail не найден", field.error)
    }
}

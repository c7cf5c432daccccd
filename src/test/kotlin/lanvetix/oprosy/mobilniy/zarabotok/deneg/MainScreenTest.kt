/*
 * Exercises the main screen's survey list, bottom-navigation sections, profile and session
 * handling against the in-process backend. Most tests call signIn first so MainActivity finds a
 * token, build the activity, and then wait with row until the RecyclerView has laid out the wanted
 * position, since list data arrives from the network on another thread. complete submits surveys
 * straight through the API, which changes what the backend serves to the next MainActivity.
 * Requests for the requestReviewFlow event are counted from the metrics log, which keeps every
 * entry written during a test, so counts add up across activities built in one test.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg

import android.Manifest
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import kotlinx.coroutines.runBlocking
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.app
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.idleUntil
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.signIn
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.ItemSurvayActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.LoginActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.MainActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.StartActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.ListSurveyAdapter
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemRvCard
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.AnswerKind
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.MyTaskResult
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData.UserSe
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * row first waits for the adapter to hold more items than position, then scrolls and waits
     * again, because findViewByPosition returns null until a layout pass has placed that row. A
     * position that never arrives makes idleUntil fail after its timeout.
     */
    private fun row(activity: MainActivity, position: Int): View {
        val list = activity.binding.rvSurvaylist
        idleUntil { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        idleUntil { list.layoutManager?.findViewByPosition(position) != null }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun shown(view: View, id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * createdFromResId gives the resource the drawable was loaded from, so images can be compared
     * by resource id.
     */
    private fun drawableId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** Completes a survey through the app's ApiClient, as ItemSurvayActivity sends it. */
    private fun complete(surveyId: String) = runBlocking {
        // Sends an empty step list with the stored token, using the current time as both dates.
        // The backend then counts the survey as done for that account. It needs a stored token, so
        // it must follow signIn.
        NetworkService.retrofitService().submitSurvayResult(MyTaskResult(SessionManager(app).fetchAuthToken()!!, surveyId, Date(), Date(), listOf()))
    }

    private fun reviewRequests() = ShadowLog.getLogsForTag("YandexMetrica").count { it.msg == "reportEvent requestReviewFlow" }

    @Test
    fun surveyListShowsTheCards() {
        signIn()
        val activity = main()
        val b = activity.binding
        assertEquals(R.id.menu_item_opros, b.bottomNavigationView.selectedItemId)
        val first = row(activity, 0)
        // A fresh account is served two survey cards; the second one, opened below, carries the id
        // s2.
        assertEquals(2, b.rvSurvaylist.adapter!!.itemCount)
        assertEquals(app.getString(R.string.menu_survey_txt), b.tvSectionTitle.text.toString())
        // the survey section keeps its warning row hidden while it has cards
        assertTrue(b.tvTopSorry.visibility == View.GONE && b.ivIcWarning.visibility == View.GONE)

        // The first card uses card_item_1_background and the second uses card_item_2_background.
        assertEquals(R.drawable.card_item_1_background, shadowOf(first.findViewById<View>(R.id.cl_item).background).createdFromResId)
        assertEquals("Привычки покупок", text(first, R.id.tv_item_title))
        assertEquals("Опрос о покупках", text(first, R.id.tv_item_description))
        assertEquals("50 ₽", text(first, R.id.tv_item_min_sum))
        // Of the six payout-method icons, only the first three are visible on the first card.
        assertEquals(listOf(true, true, true, false, false, false),
            listOf(R.id.iv_w_car, R.id.iv_w_phone, R.id.iv_w_ym, R.id.iv_w_gift, R.id.iv_w_pp, R.id.iv_v_wm).map { shown(first, it) })
        assertEquals("5 мин", text(first, R.id.tv_time_survey))
        assertEquals("Пройти опрос", text(first, R.id.btn_to))
        idleUntil { first.findViewById<ImageView>(R.id.iv_logo).drawable != null }

        val second = row(activity, 1)
        assertEquals(R.drawable.card_item_2_background, shadowOf(second.findViewById<View>(R.id.cl_item).background).createdFromResId)
        // The second card has no payout data, so its payout title, minimum sum and minimum title
        // are all hidden, and its button keeps the default text.
        assertFalse(shown(second, R.id.tv_vivod_title) || shown(second, R.id.tv_item_min_sum) || shown(second, R.id.tv_item_min_title))
        assertEquals(app.getString(R.string.btn_to_text), text(second, R.id.btn_to))

        second.findViewById<Button>(R.id.btn_to).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ItemSurvayActivity::class.java.name, open.component!!.className)
        // The button passes the section kind "SUR" under "m" and the card's id under "survey_id".
        // Opening a card logs no requestReviewFlow event.
        assertEquals("SUR" to "s2", open.getStringExtra("m") to open.getStringExtra("survey_id"))
        assertEquals(0, reviewRequests())
    }

    @Test
    fun aReusedCardShowsItsPayoutAndMinimumAgain() {
        // card(false) leaves the minimum title, payout title and sum null; card(true) fills them.
        fun card(shown: Boolean) = ItemRvCard("s", "Опрос", "", "", null, if (shown) "Минимум:" else null, if (shown) "Вывод:" else null,
            if (shown) "50 ₽" else null, shown, false, false, false, false, false, null, null, null)
        val adapter = ListSurveyAdapter(listOf(card(false), card(true)), AnswerKind.SUR)
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)), 0)
        // Binds the payout-less card first and then the full card into the same holder. The test
        // thus requires a bind to make the three fields visible again, not only hide them;
        // otherwise recycled rows would lose their payout.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertTrue(listOf(R.id.tv_vivod_title, R.id.tv_item_min_sum, R.id.tv_item_min_title).all { shown(holder.view, it) })
    }

    @Test
    fun aServerErrorIsShownOnTheList() {
        signIn()
        // Backend is a shared object, so the failure text is reset in finally; left set, it would
        // break every later test.
        Backend.failure = "Технические работы"
        try {
            val activity = main()
            idleUntil { activity.binding.tvError.visibility == View.VISIBLE }
            // On a server error the loading overlay stays visible together with its error text,
            // and the toast ends with the server's message.
            assertEquals(View.VISIBLE, activity.binding.flLoad.visibility)
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Технические работы"))
        } finally {
            Backend.failure = null
        }
    }

    @Test
    fun reviewIsAskedOnceAndAnEmptyListShowsItsWarning() {
        signIn()
        // Completing s1 leaves one of the two cards.
        complete("s1")
        val activity = main()
        row(activity, 0)
        assertEquals(1, activity.binding.rvSurvaylist.adapter!!.itemCount)
        // Once the list has loaded, the rv flag is saved, the notification-permission flag stays
        // unset, and exactly one requestReviewFlow event is logged.
        assertTrue(SessionManager(app).fetchRv())
        assertFalse(SessionManager(app).fetchPushPermissionRequest())
        assertEquals(1, reviewRequests())

        complete("s2")
        val again = main()
        idleUntil { again.binding.tvTopSorry.text.isNotEmpty() }
        // With s2 also done, the list is empty and shows its warning text and icon. The count
        // stays at 1 because the saved rv flag stops a second request.
        assertEquals("Доступных опросов пока нет, загляните позже", again.binding.tvTopSorry.text.toString())
        assertEquals(View.VISIBLE, again.binding.ivIcWarning.visibility)
        assertEquals(1, reviewRequests())
    }

    @Test
    fun sideJobsOpenInTheBrowser() {
        signIn()
        val activity = main()
        val b = activity.binding
        row(activity, 0)
        // Setting selectedItemId runs the same listener as a tap, which switches the list to side
        // jobs.
        b.bottomNavigationView.selectedItemId = R.id.menu_item_podrabot
        assertEquals(R.id.menu_item_podrabot, b.bottomNavigationView.selectedItemId)
        idleUntil { b.tvTopSorry.text.toString() == "Задания выполняются на сайтах партнёров" }
        assertEquals(View.VISIBLE, b.tvTopSorry.visibility)
        val job = row(activity, 0)
        // Job rows come from a layout without the time icon, so the lookup returns null rather
        // than a hidden view.
        assertNull(job.findViewById<View>(R.id.iv_ic_time))
        assertEquals("Тестирование приложений", text(job, R.id.tv_item_title))
        assertEquals(app.getString(R.string.menu_kosh_txt), b.tvSectionTitle.text.toString())

        job.findViewById<Button>(R.id.btn_to).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals("ANN", open.getStringExtra("m"))
        val item = Robolectric.buildActivity(ItemSurvayActivity::class.java, open).setup().get()
        val browser = shadowOf(item).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val token = SessionManager(app).fetchAuthToken()
        // For "ANN" the item screen opens the browser at once and finishes. Example: with token T,
        // the URL is BASE_URL_API followed by "survey.php?survey_id=j1&t=T".
        assertEquals(app.getString(R.string.BASE_URL_API) + "survey.php?survey_id=j1&t=" + token, browser.dataString)
        assertTrue(item.isFinishing)
    }

    @Test
    fun faqRowsOpenAndClose() {
        signIn()
        val activity = main()
        row(activity, 0)
        activity.binding.bottomNavigationView.selectedItemId = R.id.menu_item_faq
        // The FAQ section is served three rows.
        idleUntil { activity.binding.rvSurvaylist.adapter?.itemCount == 3 }
        val faq = row(activity, 0)
        assertEquals("Как получить оплату?", text(faq, R.id.tv_question))
        assertFalse(shown(faq, R.id.tv_answer))
        // Each tap on the question toggles the answer, its icon and its divider together.
        faq.findViewById<View>(R.id.tv_question).performClick()
        assertTrue(shown(faq, R.id.tv_answer) && shown(faq, R.id.ic_answer) && shown(faq, R.id.div_answer))
        faq.findViewById<View>(R.id.tv_question).performClick()
        assertFalse(shown(faq, R.id.tv_answer) || shown(faq, R.id.ic_answer) || shown(faq, R.id.divier_horizintal))
    }

    private fun profile(activity: MainActivity) {
        // Waits for the first survey row so the initial load is over before switching to the
        // profile. It then waits for the profile's scroll root to become visible.
        row(activity, 0)
        activity.binding.bottomNavigationView.selectedItemId = R.id.menu_item_profile
        idleUntil { activity.binding.scrollRootProfile.visibility == View.VISIBLE }
    }

    @Test
    fun profileShowsTheAccountAndAsksForNotificationsOnce() {
        val email = signIn(UserSe.WOOMEN, "kz")
        complete("s1")
        val activity = main()
        profile(activity)
        val b = activity.binding
        assertEquals(email, b.tvProfileEmail.text.toString())
        assertEquals(app.getString(R.string.country_kz), b.tvProfileCountry.text.toString())
        // The registration date is shown as dd.MM.yyyy and must equal today, since the account was
        // created in this test.
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(Date()), b.tvProfileDataReg.text.toString())
        assertEquals(app.getString(R.string.gender_w), b.tvGenderText.text.toString())
        assertEquals(R.drawable.person_woman, drawableId(b.profileBigImage))
        // After s1 is completed, the survey counter reads "1" and its card is visible.
        assertEquals("1", b.tvCountSurvey.text.toString())
        assertEquals(View.VISIBLE, b.cvCountSurvey.visibility)
        // The first profile visit asks only for POST_NOTIFICATIONS and saves the flag. A second
        // MainActivity then asks for nothing; lastRequestedPermission belongs to each activity's
        // own shadow.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertTrue(SessionManager(app).fetchPushPermissionRequest())

        val again = main()
        profile(again)
        assertNull(shadowOf(again).lastRequestedPermission)
    }

    @Test
    fun profileOfAnUnknownCountryWithNoSurveys() {
        signIn(UserSe.UNKNOW, "none")
        val activity = main()
        profile(activity)
        val b = activity.binding
        // Country "none" is shown as country_other, and sex UNKNOW gets gender_unknow and the
        // incognito image. With no completed survey, the counter card is GONE.
        assertEquals(app.getString(R.string.country_other), b.tvProfileCountry.text.toString())
        assertEquals(app.getString(R.string.gender_unknow), b.tvGenderText.text.toString())
        assertEquals(R.drawable.ic_incognito, drawableId(b.profileBigImage))
        assertEquals(View.GONE, b.cvCountSurvey.visibility)
    }

    @Test
    fun deletingTheAccountGoesBackToRegistration() {
        val email = signIn()
        val activity = main()
        profile(activity)
        activity.binding.tvDeleteAcc.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog deletes the account on the backend and clears the token. It also
        // opens StartActivity and finishes main.
        idleUntil { SessionManager(app).fetchAuthToken() == null }
        assertNull(Backend.account(email))
        assertEquals(StartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExpiredSessionClearsTheFlagsAndOpensLogin() {
        val session = SessionManager(app)
        // The backend never issued "expired", so the screen's first request is refused.
        // MainActivity then removes the token, clears the rv and notification flags, and opens
        // LoginActivity.
        session.saveAuthToken("expired")
        session.saveRv()
        session.savePushPermissionRequest()
        val activity = main()
        idleUntil { session.fetchAuthToken() == null }
        assertFalse(session.fetchRv() || session.fetchPushPermissionRequest())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

/*
 * Runs ItemSurvayActivity end to end: the screen loads a survey from the in-process backend, and
 * the test clicks through the SurveyKit view by matching button and option texts. It then reads
 * what the backend received. Views are found by walking the whole SurveyView tree, so any view on
 * the current step can be reached without ids. A stored session is needed to load and send a
 * survey; without one, the screen hands over to MainActivity. setupTaskSurvay is also called
 * directly to check how step formats are converted.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import backend.Backend
import com.quickbirdstudios.surveykit.AnswerFormat
import com.quickbirdstudios.surveykit.steps.QuestionStep
import com.quickbirdstudios.surveykit.survey.SurveyView
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.app
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.idleUntil
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.ItemSurvayActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.MainActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemStepType
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemSurvayTask
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.StepAnswerFormat
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.SurvayItemStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SurveyTest {

    /** Opens the survey as the card's button does. */
    private fun open(surveyId: String): ItemSurvayActivity {
        // The extras match what a card button sends: kind "SUR" under "m" and the survey id under
        // "survey_id".
        val intent = Intent(app, ItemSurvayActivity::class.java).putExtra("m", "SUR").putExtra("survey_id", surveyId)
        val activity = Robolectric.buildActivity(ItemSurvayActivity::class.java, intent).setup().get()
        // Robolectric leaves the window invisible; a device's window manager makes it visible, and
        // only then does the send animation run.
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        return activity
    }

    private fun surveyView(activity: ItemSurvayActivity) = activity.findViewById<SurveyView>(R.id.survey_view)

    /**
     * Flattens the tree in pre-order, parent before children, so find returns the first match in
     * that order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf()

    /**
     * When text is given, each candidate is cast to TextView, so the text filter works only for
     * TextView types such as Button and CompoundButton.
     */
    private inline fun <reified T : View> find(activity: ItemSurvayActivity, text: String? = null): T =
        views(surveyView(activity)).filterIsInstance<T>().first { text == null || (it as TextView).text.toString() == text }

    @Test
    fun completedSurveyIsSentAndCounted() {
        val email = AppTestSupport.signIn()
        val activity = open("s1")
        idleUntil { surveyView(activity).visibility == View.VISIBLE }
        find<Button>(activity, "Начать").performClick()

        val next = find<Button>(activity, "Дальше")
        // The next button stays disabled until an option is chosen.
        assertFalse(next.isEnabled)
        find<CompoundButton>(activity, "Онлайн").performClick()
        next.performClick()

        find<CompoundButton>(activity, "Картой").performClick()
        // Both options are tapped in turn, and the result sent for "pay" is only "phone".
        find<CompoundButton>(activity, "Телефоном").performClick()
        find<Button>(activity, "Дальше").performClick()

        assertTrue(views(surveyView(activity)).any { it is TextView && it.text.toString() == "3" })
        // The scale shows "3" among its labels. Setting the seek bar's progress to 3 is sent as
        // "4" for step "rate".
        find<SeekBar>(activity).progress = 3
        find<Button>(activity, "Дальше").performClick()
        find<Button>(activity, "Готово").performClick()

        // Waits for the backend's per-account count to reach 1, then reads the single submission.
        idleUntil { Backend.account(email)!!.surveyCount == 1 }
        val sent = Backend.account(email)!!.submissions.single()
        assertEquals("s1", sent["task_id"].asString)
        // Intro and completion steps send empty results. Each entry pairs a step_id with its
        // results, in step order.
        assertEquals(listOf("intro" to "", "shop" to "Онлайн", "pay" to "phone", "rate" to "4", "done" to ""),
            sent["task_results"].asJsonArray.map { it.asJsonObject["step_id"].asString to it.asJsonObject["results"].asString })

        // Two seconds of looper time let the send animation finish before the screen opens main
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A new main screen now lists one card, the survey not yet done.
        idleUntil { main.binding.rvSurvaylist.adapter?.itemCount == 1 }
    }

    @Test
    fun unknownSurveyShowsTheError() {
        AppTestSupport.signIn()
        val activity = open("nope")
        val error = activity.findViewById<TextView>(R.id.tv_error)
        idleUntil { error.visibility == View.VISIBLE }
        // The error text joins error_msg_for_details, " \r\n" and the server's message.
        assertEquals(app.getString(R.string.error_msg_for_details) + " \r\nОпрос не найден", error.text.toString())
    }

    @Test
    fun withoutASessionTheScreenHandsOverToMain() {
        // There is no signIn here, so no token is stored.
        val intent = Intent(app, ItemSurvayActivity::class.java).putExtra("m", "ANN").putExtra("survey_id", "j1")
        val activity = Robolectric.buildActivity(ItemSurvayActivity::class.java, intent).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingThroughTheAbortDialogClosesTheScreen() {
        AppTestSupport.signIn()
        val activity = open("s2")
        idleUntil { surveyView(activity).visibility == View.VISIBLE }
        find<Button>(activity, "✕").performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The neutral button closes the dialog and keeps the survey open; the negative button
        // below finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        find<Button>(activity, "✕").performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Builds a one-question step in which only the answer format varies between calls.
     */
    private fun question(format: StepAnswerFormat?) =
        SurvayItemStep(ItemStepType.QUESTIONSTEP, "q", "Вопрос", "Текст", null, format, null, null, null, 1f, null, null)

    @Test
    fun setupTaskSurvayRules() {
        AppTestSupport.signIn()
        val activity = open("s2")
        val task = activity.setupTaskSurvay(ItemSurvayTask("t", listOf(question(StepAnswerFormat.SCALEANSWERFORMAT))))
        val step = task.steps.single() as QuestionStep
        // A scale step with no further data becomes a 0-to-100 scale labelled "0" and "100", with
        // step 1 and default 0. It uses the default next-button text.
        assertEquals(AnswerFormat.ScaleAnswerFormat(0, 100, "0", "100", 1f, 0), step.answerFormat)
        assertEquals(app.getString(R.string.default_questionstep_bnt_text), step.nextButton)

        // an Exception, so that the screen's catch shows it instead of the app crashing
        assertThrows(Exception::class.java) {
            activity.setupTaskSurvay(ItemSurvayTask("t", listOf(question(null))))
        }
    }
}

/*
 * Loads one survey from the backend, shows it in a SurveyView and, once it is completed, sends the
 * answers back. onCreate reads the stored token and the intent extras, and without either value it
 * returns to MainActivity. In mode "ANN" it opens a backend page in an external viewer instead.
 * Otherwise a coroutine fetches the survey, setupTaskSurvay turns it into an OrderedTask and the
 * view starts it. The final onSurveyFinish handler flattens the answers into MyTaskResult, submits
 * them while a send animation plays, and goes back to MainActivity when the animation ends.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.quickbirdstudios.surveykit.AnswerFormat
import com.quickbirdstudios.surveykit.FinishReason
import com.quickbirdstudios.surveykit.OrderedTask
import com.quickbirdstudios.surveykit.StepIdentifier
import com.quickbirdstudios.surveykit.SurveyTheme
import com.quickbirdstudios.surveykit.TaskIdentifier
import com.quickbirdstudios.surveykit.TextChoice
import com.quickbirdstudios.surveykit.backend.views.main_parts.AbortDialogConfiguration
import com.quickbirdstudios.surveykit.steps.CompletionStep
import com.quickbirdstudios.surveykit.steps.InstructionStep
import com.quickbirdstudios.surveykit.steps.QuestionStep
import com.quickbirdstudios.surveykit.steps.Step
import com.quickbirdstudios.surveykit.survey.SurveyView

import java.net.URLEncoder

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding.ActivityItemSurvayBinding
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemStepType
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemSurvayTask
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.MyQuestionResult
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.MyStepResult
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.MyTaskResult
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.StepAnswerFormat
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.YaMetric

class ItemSurvayActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Holds the job and Main dispatcher behind coroutineContext, so each bare launch in this class
     * runs in this scope.
     */
    private val scope = MainScope()

    /**
     * Read once in onCreate and reused by both network calls; the submit path relies on it having
     * passed the null check there.
     */
    var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityItemSurvayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        token = SessionManager(this@ItemSurvayActivity).fetchAuthToken()

        val survey_view = findViewById<SurveyView>(R.id.survey_view)
        val survey_id = intent.getStringExtra("survey_id")
        // Extra "m" selects the display mode; only "ANN" is handled specially.
        val mode = intent.getStringExtra("m")

        // A missing mode or survey id is sent as the text "null", because toString is called on a
        // nullable value.
        YaMetric().sendEventWithParam(mode.toString(),"surv_id" , survey_id.toString())

        // When either value is missing, MainActivity is started and this screen finishes.
        if (token == null || survey_id == null) {
            val intent = Intent(this@ItemSurvayActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
            return
        }

        if (mode == "ANN") {
            // The token is URL-encoded so characters such as & or = cannot break the query string.
            // For survey_id 42 the URL is BASE_URL_API + "survey.php?survey_id=42&t=" followed by
            // the encoded token.
            val url = getString(R.string.BASE_URL_API) + "survey.php?" +
                    "survey_id=" + survey_id + "&t=" + URLEncoder.encode(token)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
            finish()
        }

        Log.d("P_ItemSurvayActivity", "rezh: $mode # survey_id: $survey_id")

        // initial handler, replaced below once the result handling is set up
        survey_view.onSurveyFinish = { taskResult, reason ->
            if (reason == FinishReason.Completed) {
                for (stepResult in taskResult.results) {
                }
            }
        }

// creating the view style
        val theme = SurveyTheme(
            ContextCompat.getColor(
                this@ItemSurvayActivity,
                R.color.cyan_dark
            ),
            ContextCompat.getColor(
                this@ItemSurvayActivity,
                R.color.cyan_normal
            ),
            ContextCompat.getColor(
                this@ItemSurvayActivity,
                R.color.cyan_text
            ),
            AbortDialogConfiguration(
                R.string.abort_dialog_title,
                R.string.abort_dialog_message_text,
                R.string.abort_dialog_no,
                R.string.abort_dialog_yes
            )
        )
        // Clears any child views left in the survey view before the fetched survey is started in
        // it.
        survey_view.removeAllViews()

        // Dispatchers.Main posts this block rather than running it at once, so onCreate finishes
        // first and the handler set further down is already in place when survey_view.start is
        // called.
        launch(Dispatchers.Main) {
            try {
                // The error text and the survey stay hidden while the request runs; the survey is
                // shown only after it has started.
                binding.tvError.setVisibility(View.GONE);
                survey_view.setVisibility(View.GONE);
                val retrofitClient =
                    NetworkService.retrofitService()
                // The token was checked against null above, and survey_id is smart-cast to
                // non-null by that same check.
                val response = retrofitClient.getSurvayFromId(token!!, survey_id)
                // A successful HTTP status alone is not enough: a body without data is handled as
                // an error.
                if (response.isSuccessful && response.body()?.data != null) {
                    val survay = response.body()!!.data!!
                    survey_view.start(setupTaskSurvay(survay), theme)
                    survey_view.setVisibility(View.VISIBLE);
                } else {
                    // The server's errorMsg is preferred; when the body has none, the HTTP status
                    // message is shown instead.
                    Toast.makeText(
                        this@ItemSurvayActivity,
                        getString(R.string.error_for_toast) + (response.body()?.error?.errorMsg
                            ?: response.message()) + "  ",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d(
                        "P_LoginActivity",
                        "error code: " + response.body()?.error?.errorCode
                    )
                    binding.tvError.setText(
                        getString(R.string.error_msg_for_details) + " \r\n" + (response.body()?.error?.errorMsg ?: response.message())
                    );
                    binding.tvError.setVisibility(View.VISIBLE);
                }

            } catch (e: Exception) {
                // Catches network failures and anything thrown by setupTaskSurvay, including the
                // exception for a question without an answer format.
                Log.e("P_ItemSurvayActivity", e.message.toString())
                Toast.makeText(
                    this@ItemSurvayActivity,
                    getString(R.string.error_for_toast) + e.message,
                    Toast.LENGTH_LONG
                ).show()
                Log.e("P_ItemSurvayActivity", e.message.toString())
                binding.tvError.setVisibility(View.VISIBLE);
                binding.tvError.setText(getString(R.string.error_msg_for_details) + " \r\n" + e.message);
                binding.tvError.setVisibility(View.VISIBLE);
            }
        }

        // Replaces the earlier placeholder; only this handler reacts when the survey ends.
        survey_view.onSurveyFinish = { taskResult, finishReason ->
            // here you get called when the survey finishes
            when (finishReason) {
                FinishReason.Completed -> {
                    YaMetric().sendEvent("Completed Surv")

                    var myStepResultList: MutableList<MyStepResult> = mutableListOf()
                    // Each step result becomes one MyStepResult that keeps the step id, its start
                    // and end dates, and one answer identifier.
                    for (stepResult in taskResult.results) {
                        var myQuestionResultsList: MutableList<MyQuestionResult> = mutableListOf()
                        // Stays empty when the step has no question results, as instruction and
                        // completion steps may have.
                        var myStepResultEnd: String = ""
                        for (questionResult in stepResult.results) {
                            myQuestionResultsList.add(
                                MyQuestionResult(
                                    questionResult.stringIdentifier
                                )
                            )
                            // Overwritten on each pass, so the step keeps only the last question
                            // result's identifier. For results "a" then "b", the stored answer is
                            // "b".
                            myStepResultEnd = questionResult.stringIdentifier
                        }
                        myStepResultList.add(
                            MyStepResult(
                                stepResult.id.id,
                                stepResult.startDate,
                                stepResult.endDate,
                                myStepResultEnd
                            )
                        )
                    }

                    // The submit call must run in a coroutine, because this callback is not a
                    // suspend function.
                    launch(Dispatchers.Main) {

                        binding.surveyView.setVisibility(View.GONE);

                        binding.tvError.setVisibility(View.GONE);

                        binding.animationVSend.setVisibility(View.VISIBLE);
                        // Leaving the screen is tied to the animation's end, not to the request,
                        // so the app returns to MainActivity whether submission succeeds or fails.
                        // Errors appear only as a toast and a log entry.
                        binding.animationVSend.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }
                            override fun onAnimationEnd(animation: Animator) {
                                val intent = Intent(this@ItemSurvayActivity, MainActivity::class.java)
                                startActivity(intent)
                                finish()
                                }
                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                        })
                        // The animation starts before the request, so it plays while the answers
                        // are being sent.
                        binding.animationVSend.playAnimation()

                        try {

                            // Combines the token, the task id, the task's start and end dates, and
                            // the flattened step list into the request body.
                            var myTaskResult = MyTaskResult(
                                token!!,
                                taskResult.id.id,
                                taskResult.startDate,
                                taskResult.endDate,
                                myStepResultList
                            )
                            val retrofitClient =
                                NetworkService.retrofitService()
                            val response =
                                retrofitClient.submitSurvayResult(myTaskResult)

                            if (response.isSuccessful && response.body()?.data != null) {
                                // Nothing more to do: the screen leaves when the animation ends.
                            } else {
                                Toast.makeText(
                                    this@ItemSurvayActivity,
                                    getString(R.string.error_for_toast) + (response.body()?.error?.errorMsg
                                        ?: response.message()) + "  ",
                                    Toast.LENGTH_LONG
                                ).show()
                                Log.d(
                                    "P_ItemSurvayActivity",
                                    "error code: " + response.body()?.error?.errorCode
                                )

                            }

                        } catch (e: Exception) {
                            // A thrown error is logged and shown as a toast; the animation keeps
                            // running and still ends the screen.
                            Log.e("P_ItemSurvayActivity", e.message.toString())
                            Toast.makeText(
                                this@ItemSurvayActivity,
                                getString(R.string.error_for_toast) + e.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Only a discarded survey is reported as an event; like the other non-completed
                // outcomes, it closes the screen without opening MainActivity.
                FinishReason.Discarded -> {
                    YaMetric().sendEvent("Discarded Surv")
                    finish()
                }
                FinishReason.Failed -> {
                    finish()
                }


                FinishReason.Saved -> {
                    finish()
                }
            }
        }


    }


    /**
     * Builds the OrderedTask by mapping each backend step to a SurveyKit step, in the order the
     * list gives. Instruction and completion steps fall back to default button texts. Question
     * steps are built from their answer format, and steps of other types add nothing.
     */
    fun setupTaskSurvay(task: ItemSurvayTask): OrderedTask {
        var listSteps = arrayListOf<Step>();
        for (itemStep in task.stepsList) {
            when (itemStep.itemStepType) {
                // A missing buttonText uses the string resource for the default; the step id is
                // passed through unchanged, so the results can be matched back to it.
                ItemStepType.INSTRUCTIONSTEP -> listSteps.add(
                    InstructionStep(
                        title = itemStep.title,
                        text = itemStep.text,
                        buttonText = itemStep.buttonText ?: getString(R.string.default_instructionstep_bnt_text),
                        id = StepIdentifier(id = (itemStep.id))
                    )
                )
                ItemStepType.COMPLETIONSTEP -> listSteps.add(
                    CompletionStep(
                        title = itemStep.title,
                        text = itemStep.text,
                        buttonText = itemStep.buttonText ?: getString(R.string.default_completionstep_bnt_text),
                        id = StepIdentifier(id = (itemStep.id))
                    )
                )
                ItemStepType.QUESTIONSTEP -> {
                    when (itemStep.stepAnswerFormat) {
                        // Each choice uses its text as its value when the value is null. For
                        // example, text "Yes" with no value becomes TextChoice("Yes", "Yes").
                        StepAnswerFormat.SINGLECHOICEANSWERFORMAT -> {
                            var textChoices = arrayListOf<TextChoice>();
                            // A null choice list gives a question with no options rather than an
                            // error.
                            for (item in itemStep.textChoices.orEmpty()) {
                                textChoices.add(
                                    TextChoice(
                                        text = item.text,
                                        value = item.value ?: item.text
                                    )
                                );
                            }
                            listSteps.add(
                                QuestionStep(
                                    title = itemStep.title,
                                    text = itemStep.text,
                                    answerFormat =

                                    AnswerFormat.SingleChoiceAnswerFormat(
                                        textChoices = textChoices
                                    ),

                                    nextButton = itemStep.nextButton ?: getString(R.string.default_questionstep_bnt_text),
                                    id = StepIdentifier(id = (itemStep.id))
                                )
                            )
                        }
                        // Choices are built the same way as in the single-choice case; only the
                        // answer format differs.
                        StepAnswerFormat.MULTIPLECHOICEANSWERFORMAT -> {
                            var textChoices = arrayListOf<TextChoice>();
                            for (item in itemStep.textChoices.orEmpty()) {
                                textChoices.add(
                                    TextChoice(
                                        text = item.text,
                                        value = item.value ?: item.text
                                    )
                                );
                            }
                            listSteps.add(
                                QuestionStep(
                                    title = itemStep.title,
                                    text = itemStep.text,
                                    answerFormat =

                                    AnswerFormat.MultipleChoiceAnswerFormat(
                                        textChoices = textChoices
                                    ),
                                    nextButton = itemStep.nextButton ?: getString(R.string.default_questionstep_bnt_text),
                                    id = StepIdentifier(id = (itemStep.id))
                                )
                            )
                        }
                        StepAnswerFormat.SCALEANSWERFORMAT -> {

                            // When a field is unset, the range falls back to 0..100 and the
                            // default value to 0. The labels show the range's ends; for example,
                            // min 1 and max 5 give the labels "1" and "5".
                            val minimumValue = itemStep.minimumValue ?: 0
                            val maximumValue = itemStep.maximumValue
                                ?: 100
                            listSteps.add(
                                QuestionStep(
                                    title = itemStep.title,
                                    text = itemStep.text,
                                    answerFormat =
                                    AnswerFormat.ScaleAnswerFormat(
                                        minimumValue = minimumValue,
                                        maximumValue = maximumValue,
                                        minimumValueDescription = minimumValue.toString(),
                                        maximumValueDescription = maximumValue.toString(),
                                        step = itemStep.step,
                                        defaultValue = itemStep.defaultValue ?: 0
                                    ),
                                    nextButton = itemStep.nextButton ?: getString(R.string.default_questionstep_bnt_text),
                                    id = StepIdentifier(id = (itemStep.id))
                                )
                            )
                        }

                        // A question step with no answer format stops the whole build with an
                        // exception, which the loading coroutine's catch shows as an error; other
                        // unhandled formats and step types are skipped, so they add no step.
                        null -> {
                            throw UnsupportedOperationException("step ${itemStep.id}: no answer format")
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }

Log.d("P_ItemSurvayActivity", listSteps.toString())

        // The backend task id is turned into text for the TaskIdentifier, and that id is what the
        // submit path sends back.
        return OrderedTask(
            steps = listSteps,
            id = TaskIdentifier(id = (task.taskId.toString()))
        )

    }

    /**
     * Delegates to scope, which is what makes the activity itself a CoroutineScope for launch.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}

// Part of the survey library replacement in stubs/ (see stubs/app/com/quickbirdstudios/surveykit).
package com.quickbirdstudios.surveykit.survey

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import com.quickbirdstudios.surveykit.AnswerFormat
import com.quickbirdstudios.surveykit.FinishReason
import com.quickbirdstudios.surveykit.SurveyTheme
import com.quickbirdstudios.surveykit.Task
import com.quickbirdstudios.surveykit.result.QuestionResult
import com.quickbirdstudios.surveykit.result.StepResult
import com.quickbirdstudios.surveykit.result.TaskResult
import com.quickbirdstudios.surveykit.steps.CompletionStep
import com.quickbirdstudios.surveykit.steps.InstructionStep
import com.quickbirdstudios.surveykit.steps.QuestionStep
import java.util.Date

/**
 * Shows a task's steps one after another, each with its title and text; the step's button goes on,
 * and the last one hands the answers to onSurveyFinish. The close button asks whether to leave.
 */
class SurveyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var onSurveyFinish: (TaskResult, FinishReason) -> Unit = { _, _ -> }

    private lateinit var task: Task
    private lateinit var theme: SurveyTheme
    private lateinit var startDate: Date
    private val stepResults = mutableListOf<StepResult>()

    fun start(task: Task, theme: SurveyTheme) {
        this.task = task
        this.theme = theme
        startDate = Date()
        stepResults.clear()
        showStep(0)
    }

    private fun showStep(index: Int) {
        val step = task.steps[index]
        val shownAt = Date()
        val answers = mutableListOf<String>()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        // This stub heads each step with only a close button, so there is no way back to an
        // earlier step; the library's survey header also has a back button.
        val close = Button(context).apply {
            text = "✕"
            setOnClickListener { askAbort() }
        }
        column.addView(close, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0f).apply {
            gravity = Gravity.END
        })
        column.addView(label(step.title, 22f, theme.themeColorDark))
        column.addView(label(step.text, 16f, theme.textColor))
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val next = Button(context).apply {
            backgroundTintList = ColorStateList(states, intArrayOf(theme.themeColor, Color.LTGRAY))
            setTextColor(ColorStateList(states, intArrayOf(Color.WHITE, Color.DKGRAY)))
        }
        when (step) {
            is InstructionStep -> next.text = step.buttonText
            is CompletionStep -> next.text = step.buttonText
            is QuestionStep -> {
                next.text = step.nextButton
                val refresh = { next.isEnabled = answers.isNotEmpty() }
                column.addView(answerView(step.answerFormat, answers, refresh))
                refresh()
            }
        }
        next.setOnClickListener {
            stepResults.add(StepResult(step.id, shownAt, Date(), answers.map { QuestionResult(it) }))
            if (index + 1 < task.steps.size) {
                showStep(index + 1)
            } else {
                onSurveyFinish(result(), FinishReason.Completed)
            }
        }
        column.addView(next)
        removeAllViews()
        addView(ScrollView(context).apply { addView(column) })
    }

    /** Fills answers with the current answer's values and calls changed after each change. */
    private fun answerView(format: AnswerFormat, answers: MutableList<String>, changed: () -> Unit): View =
        when (format) {
            is AnswerFormat.SingleChoiceAnswerFormat -> RadioGroup(context).apply {
                for (choice in format.textChoices) {
                    addView(RadioButton(context).apply {
                        text = choice.text
                        setTextColor(theme.textColor)
                        setOnCheckedChangeListener { _, checked ->
                            if (checked) {
                                answers.clear()
                                answers.add(choice.value)
                                changed()
                            }
                        }
                    })
                }
            }
            is AnswerFormat.MultipleChoiceAnswerFormat -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val boxes = format.textChoices.map { choice ->
                    CheckBox(context).apply {
                        text = choice.text
                        setTextColor(theme.textColor)
                    }
                }
                for (box in boxes) {
                    box.setOnCheckedChangeListener { _, _ ->
                        answers.clear()
                        format.textChoices.filterIndexed { i, _ -> boxes[i].isChecked }.mapTo(answers) { it.value }
                        changed()
                    }
                    addView(box)
                }
            }
            is AnswerFormat.ScaleAnswerFormat -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val value = label("", 18f, theme.themeColorDark)
                fun pick(progress: Int) {
                    val number = format.minimumValue + progress * format.step
                    val text = if (number % 1f == 0f) number.toInt().toString() else number.toString()
                    value.text = text
                    answers.clear()
                    answers.add(text)
                    changed()
                }
                val bar = SeekBar(context).apply {
                    max = ((format.maximumValue - format.minimumValue) / format.step).toInt()
                    progress = ((format.defaultValue - format.minimumValue) / format.step).toInt()
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) = pick(progress)
                        override fun onStartTrackingTouch(bar: SeekBar) {}
                        override fun onStopTrackingTouch(bar: SeekBar) {}
                    })
                }
                pick(bar.progress)
                addView(value)
                addView(LinearLayout(context).apply {
                    addView(label(format.minimumValueDescription, 14f, theme.textColor))
                    addView(bar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                    addView(label(format.maximumValueDescription, 14f, theme.textColor))
                })
            }
        }

    private fun askAbort() {
        val config = theme.abortDialogConfiguration
        AlertDialog.Builder(context)
            .setTitle(config.title)
            .setMessage(config.message)
            .setNeutralButton(config.neutralMessage, null)
            .setNegativeButton(config.negativeMessage) { _, _ -> onSurveyFinish(result(), FinishReason.Discarded) }
            .show()
    }

    private fun result() = TaskResult(task.id, startDate, Date(), stepResults.toList())

    private fun label(text: String, size: Float, color: Int) = TextView(context).apply {
        this.text = text
        textSize = size
        setTextColor(color)
    }
}

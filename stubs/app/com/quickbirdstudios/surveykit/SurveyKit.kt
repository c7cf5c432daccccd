// Replacement for the survey library com.quickbirdstudios.surveykit (stubs/: no registry here
// serves it). Written from the app's calls; only the members that the app uses.
package com.quickbirdstudios.surveykit

import com.quickbirdstudios.surveykit.backend.views.main_parts.AbortDialogConfiguration
import com.quickbirdstudios.surveykit.steps.Step

interface Task {
    val id: TaskIdentifier
    val steps: List<Step>
}

/** Runs its steps in the order given. */
class OrderedTask(override val steps: List<Step>, override val id: TaskIdentifier) : Task

data class TaskIdentifier(val id: String)

data class StepIdentifier(val id: String)

/** A choice shown with text; value is what the answer records. */
data class TextChoice(val text: String, val value: String)

sealed class AnswerFormat {
    data class SingleChoiceAnswerFormat(val textChoices: List<TextChoice>) : AnswerFormat()

    data class MultipleChoiceAnswerFormat(val textChoices: List<TextChoice>) : AnswerFormat()

    data class ScaleAnswerFormat(
        val minimumValue: Int,
        val maximumValue: Int,
        val minimumValueDescription: String,
        val maximumValueDescription: String,
        val step: Float,
        val defaultValue: Int
    ) : AnswerFormat()
}

/** Colours as ARGB values; the abort dialog's texts as string resource ids. */
class SurveyTheme(
    val themeColorDark: Int,
    val themeColor: Int,
    val textColor: Int,
    val abortDialogConfiguration: AbortDialogConfiguration
)

enum class FinishReason { Completed, Discarded, Failed, Saved }

// Part of the survey library replacement in stubs/ (see stubs/app/com/quickbirdstudios/surveykit).
package com.quickbirdstudios.surveykit.result

import com.quickbirdstudios.surveykit.StepIdentifier
import com.quickbirdstudios.surveykit.TaskIdentifier
import java.util.Date

/** One answer: the chosen choice's value, or the scale's number, as text. */
class QuestionResult(val stringIdentifier: String)

/** A step's answers, with when the step was shown and left. */
class StepResult(
    val id: StepIdentifier,
    val startDate: Date,
    val endDate: Date,
    val results: List<QuestionResult>
)

class TaskResult(
    val id: TaskIdentifier,
    val startDate: Date,
    val endDate: Date,
    val results: List<StepResult>
)

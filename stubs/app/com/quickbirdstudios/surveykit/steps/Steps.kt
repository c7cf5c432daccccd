// Part of the survey library replacement in stubs/ (see stubs/app/com/quickbirdstudios/surveykit).
package com.quickbirdstudios.surveykit.steps

import com.quickbirdstudios.surveykit.AnswerFormat
import com.quickbirdstudios.surveykit.StepIdentifier

abstract class Step(val title: String, val text: String, val id: StepIdentifier)

/** Text with a button that goes on; records no answer. */
class InstructionStep(title: String, text: String, val buttonText: String, id: StepIdentifier) :
    Step(title, text, id)

/** Like an instruction step, shown last. */
class CompletionStep(title: String, text: String, val buttonText: String, id: StepIdentifier) :
    Step(title, text, id)

class QuestionStep(
    title: String,
    text: String,
    val answerFormat: AnswerFormat,
    val nextButton: String,
    id: StepIdentifier
) : Step(title, text, id)

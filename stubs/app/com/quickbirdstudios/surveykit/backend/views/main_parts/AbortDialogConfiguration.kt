// Part of the survey library replacement in stubs/ (see stubs/app/com/quickbirdstudios/surveykit).
package com.quickbirdstudios.surveykit.backend.views.main_parts

/**
 * String resource ids of the dialog shown when the user leaves a survey: the neutral button keeps
 * the survey going, the negative one discards it.
 */
class AbortDialogConfiguration(
    val title: Int,
    val message: Int,
    val neutralMessage: Int,
    val negativeMessage: Int
)

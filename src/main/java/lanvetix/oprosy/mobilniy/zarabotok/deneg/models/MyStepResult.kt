/*
 * Records one step's result text, with a start date and an end date that defaults to construction
 * time.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import java.util.Date

data class MyStepResult(
    val step_id: String,
    val step_startDate: Date,
    var step_endDate: Date = Date(),
    var results: String
)

/*
 * Groups a task's step results with a user token, task id and start date; the end date defaults to
 * construction time.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import java.util.Date

data class MyTaskResult(
    val user_token: String,
    val task_id: String,
    val task_startDate: Date,
    var task_endDate: Date = Date(),
    val task_results: List<MyStepResult>?
)

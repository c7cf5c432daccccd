/*
 * Ties a task id to its list of SurvayItemStep entries, kept in order.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

data class ItemSurvayTask(
    val taskId: String,
    val stepsList: List<SurvayItemStep>,
)

/*
 * Holds one question's result, which is only its string identifier.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

data class MyQuestionResult(
    val q_stringIdentifier: String
)

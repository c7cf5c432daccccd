/*
 * Pairs a choice's display text with an optional value; SurvayItemStep holds a list of these as
 * its text choices.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

data class ItemTextChoise
    (
    val text: String,
    val value: String?
)

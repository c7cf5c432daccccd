/*
 * Lists two sections, each tagged with a one-letter post code string.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

enum class Section(val post: String) {
    SURVEY("S"),
    MONEY("M")
}

package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

/**
 * A spinner row: key is the value kept by the form, label the text shown (ArrayAdapter shows
 * toString).
 */
data class SpinnerEntry(val key: String, val label: String) {
    override fun toString(): String = label
}

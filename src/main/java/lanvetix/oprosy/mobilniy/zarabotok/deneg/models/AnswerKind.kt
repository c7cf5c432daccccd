package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

/**
 * Constant names are their own name() strings, so renaming one changes lookups by valueOf.
 */
enum class AnswerKind {
    SUR, //опрос
    ANN, //анкета
    OTH //другое
}

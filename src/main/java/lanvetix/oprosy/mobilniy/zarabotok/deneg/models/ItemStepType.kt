/*
 * Lists the three step kinds, each paired with its string type name.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

enum class ItemStepType(val type: String) {
    INSTRUCTIONSTEP("InstructionStep"),
    QUESTIONSTEP("QuestionStep"),
    COMPLETIONSTEP("CompletionStep")
}

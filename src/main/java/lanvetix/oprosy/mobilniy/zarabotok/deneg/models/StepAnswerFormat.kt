/*
 * Maps each answer format to a string key: "singleChoice", "multipleChoice" or "scale".
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

enum class StepAnswerFormat(val format: String) {
    SINGLECHOICEANSWERFORMAT("singleChoice"),
    MULTIPLECHOICEANSWERFORMAT("multipleChoice"),
    SCALEANSWERFORMAT("scale")
}

/*
 * Describes one survey step: its type, id, texts, button labels, answer format, numeric range and
 * text choices.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

/**
 * If defaultValue is not given, it takes minimumValue at construction, so it is null when that is
 * null.
 */
data class SurvayItemStep
    (
    val itemStepType: ItemStepType,
    val id: String,
    val title: String,
    val text: String,
    val nextButton:String?="Дальше",
    val stepAnswerFormat: StepAnswerFormat?,
    val buttonText:String?="Начать опрос",
    val minimumValue: Int?,
    val maximumValue: Int?,
    val step:Float=1f,
    val defaultValue:Int?=minimumValue,
    val textChoices: List<ItemTextChoise>?
)

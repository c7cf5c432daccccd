/*
 * Models a survey-set response with an optional warning and a nullable list of ItemRvCard entries,
 * plus the m and r fields.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class GeneralSetSurvey(
    @SerializedName("m") val m: AnswerKind? = null,
    @SerializedName("warning") val warning: String?,
    @SerializedName("surveySet") val surveySet: List<ItemRvCard>?,
    @SerializedName("r") val rV: Boolean? = null
)

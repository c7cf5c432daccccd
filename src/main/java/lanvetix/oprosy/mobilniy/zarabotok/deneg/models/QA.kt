package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

/**
 * One FAQ row: the question and its answer.
 */
data class QA(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String
)

/*
 * Wraps the list of QA items that Gson reads from the questions key.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class FaqModel(
    @SerializedName("questions")
    val questions: List<QA>
)

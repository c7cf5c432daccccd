/*
 * Gson-mapped profile record that reuses the registration model's UserSe enum for its user_se
 * field and keeps the registration date as raw text.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class UserProfileData(
    @SerializedName("user_se")
    val userSe: UserRegData.UserSe,
    @SerializedName("email")
    val email: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("date_reg")
    val date: String,
    @SerializedName("survey_count")
    val surveyCount: Int
)

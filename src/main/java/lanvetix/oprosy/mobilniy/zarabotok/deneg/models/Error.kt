/*
 * Gson binds the keys error_code and error_msg to these two nullable fields.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("error_msg") val errorMsg: String?
)

/*
 * Maps a login reply's JSON keys "id", "token" and the nullable "se" onto fields.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class UserEnter(
    @SerializedName("id")val id:Int,
    @SerializedName("token")val token:String,
    @SerializedName("se")val se: UserRegData.UserSe?)

/*
 * Wraps a server reply for Gson, which maps the JSON "result" key to data and "error" to error.
 * Either field stays null when its key is absent.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ResponseModel<out T>(
    @SerializedName("result")
    val data: T? = null
    ,@SerializedName("error")
    val error: Error?=null
) : Serializable

package lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters

import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ApiPolicyModel
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.FaqModel
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.GeneralSetSurvey
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemSurvayTask
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.MyTaskResult
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ResponseModel
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserEnter
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserProfileData

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

// по умолчанию без MultipartBody.Part(Key:Value) запросы GET и POST

interface ApiClient {

    // on the main ages of application
    @GET("policy.php")
    suspend fun getPrivacy(): Response<ApiPolicyModel>

    /**
     * Returns the same model as getPrivacy; the caller picks one by the "document" extra.
     */
    @GET("terms.php")
    suspend fun getTerms(): Response<ApiPolicyModel>

    /* POST
        body POST(token: String) =>  "Content-Type: application/x-www-form-urlencoded"
        name = param_key
        email = param_value
     */

    @FormUrlEncoded
    @POST("v2/login.php")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    // it is a param_name & param_value
    suspend fun loginUser(@Field("email") email: String, @Field("password") password: String): Response<ResponseModel<UserEnter>>

    /**
     * Each map key becomes a form field name. Retrofit rejects null values in a field map, so
     * every value must be non-null when called.
     */
    @POST("v2/userRegister.php")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun registerNewUser(@FieldMap userRegDataMap: Map<String, String?>):
        Response<ResponseModel<UserEnter>>

    /**
     * Sends only the email; the reply reuses the login response model.
     */
    @FormUrlEncoded
    @POST("v2/forgot.php")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun resendForgotPassword(@Field("email") email: String): Response<ResponseModel<UserEnter>>
    //endregion on the main ages of application

    @FormUrlEncoded
    @POST("v2/getUserProfile.php")
    suspend fun getUserProfile(@Field("token") authToken: String): Response<ResponseModel<UserProfileData>>

    /**
     * The server knows the account by its token only, and the reply reuses the profile model.
     */
    @FormUrlEncoded
    @POST("v2/deleteUser.php")
    suspend fun deleteUser(@Field("token") authToken: String): Response<ResponseModel<UserProfileData>>

    /**
     * Form-encoded with the same token as the other account calls.
     */
    @FormUrlEncoded
    @POST("v2/getFaqList.php")
    suspend fun getFaq(@Field("token") authToken: String): Response<ResponseModel<FaqModel>>

    /**
     * "section" is sent as a plain form field next to the account token.
     */
    @FormUrlEncoded
    @POST("v2/getSurvayList.php")
    suspend fun getSurvayList(@Field("token") authToken: String, @Field("section") section: String): Response<ResponseModel<GeneralSetSurvey>>

    /**
     * Unlike the other account calls, this is a GET, so the token and survey id travel in the
     * query string.
     */
    @GET("v2/getSurvayFromID.php")
    suspend fun getSurvayFromId(@Query("token") token: String, @Query("id_survey") idSurvay: String): Response<ResponseModel<ItemSurvayTask>>

    /**
     * The body is sent as JSON by the configured converter, not as form fields.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/submit_result.php")
    suspend fun submitSurvayResult(@Body taskResult: MyTaskResult): Response<ResponseModel<UserEnter>>

}

/*
 * Holds a user's registration details as nullable fields that Gson binds to the snake_case keys in
 * the annotations, with every field defaulting to null so partially filled objects can be built.
 * Two nested enums carry the sex and age-group codes, and toRegUserMap turns the whole record into
 * a string map with absent values dropped.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class UserRegData(
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("user_age")
    val userAge: UserAgeGroup? = null,
    @SerializedName("user_email")
    val userEmail: String? = null,
    @SerializedName("user_setting_country")
    val userSettingCountry: String? = null,
    @SerializedName("user_country")
    val userCountry: String? = null,
    @SerializedName("user_date_birth")
    val dateBirth: String? = null,
    @SerializedName("user_se")
    val userSe: UserSe? = null,
    @SerializedName("user_language")
    val userLanguage: String? = null,
    @SerializedName("user_locale")
    val userLocale: String? = null,
    @SerializedName("user_brand")
    val brand: String? = null,
    @SerializedName("user_SDK")
    val SDK: Int? = null,
    @SerializedName("user_appMetric_device_id")
    val appMetric_device_id: String? = null,
    @SerializedName("user_timezone")
    val userTimezone: String? = null,
    @SerializedName("user_device_lang")
    val userDeviceLang: String? = null,
    @SerializedName("use_v")
    val useV: Boolean? = null,
    @SerializedName("operator")
    val operator: String? = null,
) {
    /**
     * The constructor argument is not stored as a property, so these codes cannot be read from
     * code; Gson and toString both use the constant name instead, e.g. MEN.
     */
    enum class UserSe(se: String) {
        MEN("m"),
        WOOMEN("w"),
        UNKNOW("UNKNOW")
    }

    enum class UserAgeGroup(val ageGroup: String) {
        AGE_18_24("18_24"),
        AGE_25_29("25_29"),
        AGE_30_44("30_44"),
        AGE_45_99("45_99")
    }

    /**
     * Only fields that become Kotlin null are dropped: userAge and the plain String fields
     * disappear when absent, but userId, userSe, SDK and useV go through toString and arrive as
     * the text "null".
     */
    fun toRegUserMap(): Map<String, String> {
        return hashMapOf(
            "user_id" to userId.toString(),
            "user_age" to userAge?.ageGroup,
            "user_email" to userEmail,
            "user_setting_country" to userSettingCountry,
            "user_country" to userCountry,
            "user_date_birth" to dateBirth,
            "user_se" to userSe.toString(),
            "user_language" to userLanguage,
            "user_locale" to userLocale,
            "user_brand" to brand,
            "user_SDK" to SDK.toString(),
            "user_appMetric_device_id" to appMetric_device_id,
            "user_timezone" to userTimezone,
            "user_device_lang" to userDeviceLang,
            "use_v" to useV.toString(),
            "operator" to operator
        ).filterValues { it != null } as Map<String, String>
    }
}

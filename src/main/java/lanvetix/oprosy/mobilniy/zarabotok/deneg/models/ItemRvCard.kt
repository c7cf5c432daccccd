/*
 * Describes one card entry that Gson parses, with its snake_case JSON keys mapped to camelCase
 * properties.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.models

import com.google.gson.annotations.SerializedName

data class ItemRvCard(
    @SerializedName("id") val id: String,
    @SerializedName("disp_title") val dispTitle: String,
    @SerializedName("descr_full") val descrFull: String,
    @SerializedName("descr_short") val descrShort: String,
    @SerializedName("logo") val logo: String?,
    @SerializedName("minimum_title") val minimumTitle: String?,
    @SerializedName("v_title") val vTitle: String?,
    @SerializedName("minimum") val minimum: String?,
    @SerializedName("m_card") val mCard: Boolean,
    @SerializedName("m_gift") val mGift: Boolean,
    @SerializedName("m_mobile") val mMobile: Boolean,
    @SerializedName("m_pp") val mPp: Boolean,
    @SerializedName("m_wm") val mWm: Boolean,
    @SerializedName("m_ym") val mYm: Boolean,
    @SerializedName("b_hint") val bHint: String?,
    @SerializedName("bt_title") val bTitle: String?,
    @SerializedName("time") val time: String?
)

/*
 * Shows a list of survey or announcement cards in a RecyclerView and opens a detail screen for the
 * card whose button is tapped. The adapter picks one card layout for every holder from the
 * AnswerKind given at construction. Each bind copies one ItemRvCard into the holder's cached
 * views. The payout icons, payout heading and minimum fields are set to shown or hidden on every
 * bind, because holders are reused. Logos load asynchronously through Coil from a URL built on
 * NetworkService.BASE_URL.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters

import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.ItemSurvayActivity
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ItemRvCard
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.AnswerKind

/**
 * Both the card list and the mode are fixed for the adapter's lifetime, so the item count and the
 * layout choice change only when a new adapter is created.
 */
class ListSurveyAdapter (private val listItemCard: List<ItemRvCard>,
                         val m: AnswerKind?) :
    RecyclerView.Adapter<ListSurveyAdapter.ViewHolder>()
{

    /**
     * All views are looked up once, when the holder is created. Both item_list_announce and
     * item_list_survay must contain every id here, because a null result assigned to these
     * non-null properties throws during construction.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {


        val tv_item_title:TextView = view.findViewById(R.id.tv_item_title)
        val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
        val iv_logo: ImageView = view.findViewById(R.id.iv_logo)
        val tv_item_description: TextView = view.findViewById(R.id.tv_item_description)
        val tv_item_min_title:TextView = view.findViewById(R.id.tv_item_min_title)
        val tv_item_min_sum:TextView = view.findViewById(R.id.tv_item_min_sum)
        val tv_vivod_title:TextView = view.findViewById(R.id.tv_vivod_title)
        val iv_v_wm: ImageView = view.findViewById(R.id.iv_v_wm)
        val iv_w_pp: ImageView = view.findViewById(R.id.iv_w_pp)
        val iv_w_ym: ImageView = view.findViewById(R.id.iv_w_ym)
        val iv_w_car: ImageView = view.findViewById(R.id.iv_w_car)
        val iv_w_phone: ImageView = view.findViewById(R.id.iv_w_phone)
        val iv_w_gift: ImageView = view.findViewById(R.id.iv_w_gift)
        val btn_to: Button = view.findViewById(R.id.btn_to)
        val tv_time_survey:TextView = view.findViewById(R.id.tv_time_survey)




        fun bindView(itemCard: ItemRvCard, m: AnswerKind?){

            // This is the holder's current position in the adapter, and it drives the background
            // cycle below.
            val position = adapterPosition

            // Positions 0 to 100 cycle through four backgrounds in steps of four. For example,
            // position 6 is not in 0, 4, 8… or in 1, 5, 9…, but it is in 2, 6, 10…, so it gets
            // card_item_3_background.
            if (position in 0..100 step 4) {
                cl_item.setBackgroundResource(R.drawable.card_item_1_background)
            } else if (position in 1..100 step 4) {
                cl_item.setBackgroundResource(R.drawable.card_item_2_background)
            } else if (position in 2..100 step 4) {
                cl_item.setBackgroundResource(R.drawable.card_item_3_background)
            } else if (position in 3..100 step 4) {
                cl_item.setBackgroundResource (R.drawable.card_item_4_background)
            }


            tv_item_title.text = itemCard.dispTitle

            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so
            // older devices use the deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_item_description.text = Html.fromHtml(itemCard.descrShort,
                    Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                tv_item_description.text = Html.fromHtml(itemCard.descrShort)
            }
            tv_item_min_sum.text = itemCard.minimum

            if (itemCard.vTitle != null) {
                tv_vivod_title.text = itemCard.vTitle
            }

            if  (itemCard.minimumTitle != null) {
                tv_item_min_title.text = itemCard.minimumTitle
            }

            // The payout heading is hidden only when there is no title text and none of the six
            // payout icons will show; a reused holder shows it again.
            if (itemCard.vTitle == null &&
                !itemCard.mWm &&
                !itemCard.mPp &&
                !itemCard.mYm &&
                !itemCard.mCard &&
                !itemCard.mMobile &&
                !itemCard.mGift) {
                tv_vivod_title.visibility = View.GONE
            } else {
                tv_vivod_title.visibility = View.VISIBLE
            }

            // Each payout icon is VISIBLE when its flag is true and GONE otherwise, so icons from
            // a previously bound card never carry over.
            setVisibility(iv_v_wm,itemCard.mWm)
            setVisibility(iv_w_pp,itemCard.mPp)
            setVisibility(iv_w_ym,itemCard.mYm)
            setVisibility(iv_w_car,itemCard.mCard)
            setVisibility(iv_w_phone,itemCard.mMobile)
            setVisibility(iv_w_gift,itemCard.mGift)

            // The minimum sum and its title are shown or hidden as a pair. They are hidden only
            // when both are null, so if just one of them is present, both views are shown.
            if (itemCard.minimum == null &&
                 itemCard.minimumTitle == null) {
                tv_item_min_sum.visibility = View.GONE
                tv_item_min_title.visibility = View.GONE
            } else {
                tv_item_min_sum.visibility = View.VISIBLE
                tv_item_min_title.visibility = View.VISIBLE
            }

            if (itemCard.logo != null) {
                // BASE_URL ends in "/", so a logo value of "a.png" becomes BASE_URL + "img/a.png".
                val urlLogo: String = NetworkService.BASE_URL + "img/" + itemCard.logo
                val loader: ImageLoader = Coil.imageLoader(iv_logo.context)
                loader.enqueue(ImageRequest.Builder(iv_logo.context)
                    .data(urlLogo)
                    .target(iv_logo)
                    .build())
            }

            if (itemCard.bTitle != null) {
                btn_to.text = itemCard.bTitle
            }

            // Survey time is shown only in AnswerKind.SUR mode.
            if (m === AnswerKind.SUR) {
                if (itemCard.time != null) {
                    tv_time_survey.text = itemCard.time
                }
            }


            // A new intent is built on every bind and captured by the click listener, which
            // replaces the previous listener. A tap therefore sends the id of the card most
            // recently bound to this holder.
            val intent = Intent(view.context, ItemSurvayActivity::class.java)

            // Calling toString on an enum gives the constant's name, and a null m gives the string
            // "null".
            intent.putExtra("m", m.toString())
            intent.putExtra("survey_id",itemCard.id)

            btn_to.setOnClickListener{
                view.context.startActivity(intent)
            }


        }

        /**
         * GONE, unlike INVISIBLE, also frees the view's space in the layout.
         */
        fun setVisibility(view: View, jsonSet: Boolean){
            view.visibility = if (jsonSet) View.VISIBLE else View.GONE

        }

    }

    /**
     * viewType is ignored here, so the layout depends only on m.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val viewHolder: ViewHolder

        if (m === AnswerKind.ANN) {
            viewHolder = ViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_list_announce, viewGroup, false))
        } else {
            viewHolder = ViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_list_survay, viewGroup, false))
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Every card receives the same adapter-wide mode.
        viewHolder.bindView(listItemCard[position], m)
    }

    override fun getItemCount() = listItemCard.size
}

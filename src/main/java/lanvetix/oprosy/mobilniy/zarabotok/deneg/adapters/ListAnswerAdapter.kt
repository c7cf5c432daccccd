/*
 * Lists FAQ question and answer pairs in a RecyclerView, one item_faq row per QA. The adapter only
 * indexes the given list, while each ViewHolder looks up its five views once and does all the work
 * in bindView. bindView fills both texts, collapses the answer, its icon and both dividers, then
 * sets a tap listener on the question that shows or hides those four views together. Expanded
 * state lives only in the views and is not stored per item, so a row that is scrolled away and
 * bound again comes back collapsed.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.QA

class ListAnswerAdapter(private val listQA: List<QA>)
    : RecyclerView.Adapter<ListAnswerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_faq, viewGroup, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = listQA[position]
        viewHolder.bindView(item)
    }

    /**
     * An empty list gives zero rows.
     */
    override fun getItemCount(): Int = listQA.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each id must exist in item_faq: a missing one returns null, and the non-null property
         * then throws when the holder is built.
         */
        val tv_question: TextView = view.findViewById(R.id.tv_question)
        val tv_answer: TextView = view.findViewById(R.id.tv_answer)
        val ic_answer: ImageView = view.findViewById(R.id.ic_answer)
        val div_answer: View = view.findViewById(R.id.div_answer)
        val divier_horizintal: View = view.findViewById(R.id.divier_horizintal)

        fun bindView(itemCard: QA ){
            tv_question.text = itemCard.question
            tv_answer.text = itemCard.answer
            // A reused holder starts collapsed again, as item_faq does.
            tv_answer.visibility = View.GONE
            ic_answer.visibility = View.GONE
            div_answer.visibility = View.GONE
            divier_horizintal.visibility = View.GONE

            // setOnClickListener replaces the listener from an earlier bind, so taps on a reused
            // holder run one toggle, not several.
            tv_question.setOnClickListener{
                // The first tap expands, since bindView hides the answer.
                if (tv_answer.visibility == View.VISIBLE) {
                    tv_answer.visibility = View.GONE
                    ic_answer.visibility = View.GONE
                    div_answer.visibility = View.GONE
                    divier_horizintal.visibility = View.GONE
                } else {
                    tv_answer.visibility = View.VISIBLE
                    ic_answer.visibility = View.VISIBLE
                    div_answer.visibility = View.VISIBLE
                    divier_horizintal.visibility = View.VISIBLE
                }
            }
        }
    }

}

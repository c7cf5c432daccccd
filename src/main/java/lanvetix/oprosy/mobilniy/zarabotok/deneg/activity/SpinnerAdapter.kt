/*
 * Serves SpinnerEntry items through the stock ArrayAdapter, changing only isEnabled, so row 0
 * still shows but cannot be chosen.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import android.content.Context
import android.widget.ArrayAdapter

class SpinnerAdapter(
    context: Context, resource: Int, list: List<SpinnerEntry>
) : ArrayAdapter<SpinnerEntry>(context, resource, list){
    override fun isEnabled(position: Int): Boolean {
        // не позволяем выбор первого пустого значения
        return position != 0
    }
}

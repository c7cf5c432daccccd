/*
 * Shows one of two server documents picked by the "document" extra: "terms" loads getTerms, and
 * any other value, including a missing extra, loads getPrivacy. The request runs in a coroutine on
 * the MainScope that the activity delegates to, so replies are handled on the main thread without
 * blocking it. The title and description from the reply are rendered as HTML through setHtmlText,
 * and any failure shows a Toast. onDestroy cancels the scope, so a pending request stops with the
 * screen.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding.ActivityPrivacyPolicyBinding
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.YaMetric

class PrivacyPolicyActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives null, and null never equals "terms", so that case loads the
        // privacy document.
        val openDoc = intent.getStringExtra("document")
        Log.d("P_PrivacyPolicyActivity", openDoc.toString())
        launch ( Dispatchers.Main) {
            try {

                val response = if (openDoc == "terms") NetworkService.retrofitService().getTerms() else NetworkService.retrofitService().getPrivacy()
                // This runs after any reply, error status included, but is skipped when the call
                // throws.
                YaMetric().sendEvent("load doc $openDoc")
                // A successful status with no body still goes to the error Toast.
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()!!
                    setHtmlText(binding.tvTitle, data.title)
                    setHtmlText(binding.tvDescription, data.description)
                } else {
                    Toast.makeText(this@PrivacyPolicyActivity, "Error Occurred: ${response.message()}",
                        Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@PrivacyPolicyActivity, "Error Occurred: ${e.message}",
                    Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the one-argument
     * form.
     */
    fun setHtmlText(tv: TextView, text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv.text = Html.fromHtml(text);
        }
    }

}

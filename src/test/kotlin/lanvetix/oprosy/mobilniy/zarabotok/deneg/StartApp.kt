/*
 * Prints the launcher screen's view tree to standard output, for a look at the app without a
 * device. show walks the tree depth-first, printing one line per visible widget and indenting
 * children only under widgets that printed a line.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import lanvetix.oprosy.mobilniy.zarabotok.deneg.AppTestSupport.app
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not part of the test run): starts the backend replacement, then the
 * manifest's launcher activity under Robolectric, and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("backend: " + backend.Backend.start())
        // The launcher activity is looked up through the package manager, so the manifest decides
        // which screen appears.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        println("launcher: ${screen.simpleName}, title \"${activity.title}\"")
        show(activity.findViewById(android.R.id.content), "")
    }

    private fun show(view: View, indent: String) {
        // An invisible view is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Branch order matters: CheckBox, EditText and Button all extend TextView, so they must be
        // matched before the TextView branch.
        val line = when (view) {
            is CheckBox -> "CheckBox [${if (view.isChecked) "x" else " "}] ${view.text}"
            is EditText -> "EditText \"${view.text}\" (${view.hint})"
            is android.widget.Button -> "Button [${view.text}]"
            is TextView -> "Text \"${view.text}\""
            is Spinner -> "Spinner <${view.selectedItem}> of ${view.adapter.count}"
            is ImageView -> if (view.drawable != null) "Image" else null
            else -> null
        }
        line?.let { println(indent + it) }
        // Spinner children are not walked, since the spinner's own line already shows its
        // selection and entry count.
        if (view is ViewGroup && view !is Spinner) {
            for (i in 0 until view.childCount) show(view.getChildAt(i), if (line == null) indent else "$indent  ")
        }
    }
}

/*
 * Runs the signed-in main screen. A bottom navigation bar switches between survey, money, FAQ and
 * profile sections, and each section is loaded from the network service with the stored auth
 * token. Each loader runs as a coroutine in the activity's own MainScope. It first posts LOADING
 * to the status LiveData and then SUCCES or ERROR. The observer registered in onCreate turns those
 * states into visibility changes on the loading overlay, the list and the error views. The token
 * is read once in onCreate and reused by every request, so onCreate must finish before any section
 * loads.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.text.util.Linkify
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.ListAnswerAdapter
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.ListSurveyAdapter
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding.ActivityMainBinding
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.AnswerKind
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.Section
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.StatusQuery
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.YaMetric

/**
 * Implements CoroutineScope by handing back mainScope's context, so the bare launch calls below
 * run in mainScope and are cancelled with it.
 */
class MainActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Assigned first thing in onCreate; every listener and loader reads views through it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so one failed request does not
     * cancel the other loaders, and UI updates inside launch need no thread switch.
     */
    private val mainScope = MainScope()
    /**
     * Written only through .value from coroutines on the main thread, which setValue requires. It
     * is the single switch between the loading, success and error layouts.
     */
    private val status = MutableLiveData<StatusQuery>()
    /**
     * Null when SessionManager holds no stored token. The delete, survey and profile requests
     * unwrap it with !!, and the FAQ request uses toString().
     */
    var token: String? = null

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Order matters here: the binding is inflated before any view is touched, and the bottom bar
     * listener is set before selectedItemId. Setting selectedItemId then runs that listener and
     * starts the first survey load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        token = SessionManager(this).fetchAuthToken()
        // finish() only schedules the close; the rest of onCreate still runs after StartActivity
        // is started.
        if (token == null) {
            Log.d("P_MainActivity", "access denied: non autorised")
            startActivity(
                Intent(
                    this,
                    StartActivity::class.java
                )
            )
            finish()
        }
        Log.d("P_MainActivity", "UserRegData.UserSe.WOOMEN.name: ${UserRegData.UserSe.WOOMEN.name}")
        // The stored value is compared with the enum constant's name as a string. Any other value,
        // including null, keeps the profile icon from the layout.
        if (SessionManager(this).fetchSe() == UserRegData.UserSe.WOOMEN.name) {
            binding.ivProfile.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.person_woman
                )
            )
        }
        // The lambda always returns true, so the tapped item shows as selected even though
        // onOptionsItemSelected returns false for every item it handles.
        binding.bottomNavigationView.setOnItemSelectedListener { onOptionsItemSelected(it); true }
        // Selecting the survey item here fires the listener above, so the screen opens on the
        // survey section.
        binding.bottomNavigationView.selectedItemId = R.id.menu_item_opros

        // The key given here reaches PrivacyPolicyActivity as the "document" extra when the text
        // is tapped.
        showDocument(binding.tvProfileToRules, "terms")

        showDocument(binding.tvProfileToPp, "privacy")

        // Captured because inside builder.apply below, this refers to the AlertDialog.Builder and
        // not to the activity.
        val activity = this
        binding.tvDeleteAcc.setOnClickListener { _ ->

            YaMetric().sendEvent("delete_accs")
            Log.d("P_MainActivity", "delete_accs")
            // The dialog only asks for confirmation; nothing is sent until the positive button is
            // pressed.
            val builder = AlertDialog.Builder(activity)
            builder.apply {

                setTitle(getString(R.string.delele_acc_title))
                setMessage(getString(R.string.delele_acc_description))

                // Clicking a dialog button dismisses the dialog by itself, so the coroutine below
                // runs with the dialog already closed.
                setPositiveButton(
                    getString(R.string.delele_acc_positive_bnt_text)
                ) { dialog, which ->
                    Log.d("P_MainActivity", "delete_accs")

                    // Launched in mainScope, so onDestroy cancels a deletion request that is still
                    // in flight.
                    launch(Dispatchers.Main) {
                        try {
                            val client = NetworkService.retrofitService()
                            // If token is null, the !! throws before any request is made, and the
                            // catch block below shows it as an error toast.
                            val response = client.deleteUser(
                                authToken = token!!)
                            // Deletion counts as done only when the body's data is non-null. A
                            // body with data null shows the server errorMsg, or the HTTP message
                            // when errorMsg is absent; an HTTP failure shows the HTTP message.
                            if (response.isSuccessful && response.body() != null) {
                                val model = response.body()!!

                                if (model.data != null) {
                                    Log.d("P_MainActivity", "${model.data}")
                                    Toast.makeText(
                                        activity,
                                        "Ваш аккаунт успешно удален", Toast.LENGTH_LONG
                                    ).show()
                                    // The token is cleared before StartActivity opens, so a later
                                    // MainActivity start finds no token and redirects again.
                                    SessionManager(activity).deleteAuthToken()
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            StartActivity::class.java
                                        )
                                    )
                                    activity.finish()
                                } else {
                                    // The error object is only logged here; the toast text picks
                                    // errorMsg and falls back to the HTTP status message.
                                    Log.e("P_MainActivity", model.error.toString())
                                    Toast.makeText(
                                        activity,
                                        "${getString(R.string.error_for_toast) + (response.body()?.error?.errorMsg ?: response.message())}  ",
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                }

                            } else {
                                Toast.makeText(
                                    activity,
                                    "${getString(R.string.error_for_toast) + response.message()}  ",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        } catch (e: Exception) {
                            // Catches network and parsing exceptions as well as the null token.
                            // The toast shows the exception message after the error prefix.
                            Toast.makeText(
                                activity, getString(R.string.error_for_toast) + e.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
                // Declining only logs. The account and the session are left unchanged.
                setNegativeButton(
                    getString(R.string.delele_acc_negative_bnt_text)
                ) { dialog, which ->
                    Log.d("P_MainActivity", "delete_accs")
                }
                setIcon(
                    activity.resources.getDrawable(
                        android.R.drawable.ic_dialog_alert,
                        activity.theme
                    )
                )
            }
            // show() must come before getButton, because the dialog's buttons exist only after the
            // dialog is shown; before that getButton returns null.
            val dialog = builder.create()
            dialog.show()
            // Puts the delete icon on the right edge of the positive button's text.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.baseline_delete_forever_24,
                    0
                )
        }

        // Maps each status onto the shared overlay (flLoad with watchAnimation), the list and
        // tvError. On SUCCES the list itself is left for the loader to show.
        val observer = Observer<StatusQuery> {
            when (it) {
                StatusQuery.SUCCES -> {

                    // Hides only the overlay. Each loader makes the list or profile visible itself
                    // after writing SUCCES.
                    activity.binding.watchAnimation.visibility = View.GONE
                    activity.binding.watchAnimation.cancelAnimation()
                    activity.binding.flLoad.visibility = View.GONE
                }

                StatusQuery.LOADING -> {
                    activity.binding.watchAnimation.playAnimation()
                    // The 1 ms post makes the animation visible on a later message-loop pass,
                    // after the layout changes below are applied.
                    activity.binding.watchAnimation.postDelayed({
                        activity.binding.watchAnimation.visibility = View.VISIBLE
                        activity.binding.watchAnimation.alpha = 0.7f
                    }, 1)
                    activity.binding.rvSurvaylist.visibility = View.GONE
                    activity.binding.flLoad.visibility = View.VISIBLE
                    activity.binding.rvSurvaylist.visibility = View.INVISIBLE
                    activity.binding.tvError.visibility = View.INVISIBLE

                    // Hides the profile containers and the warning row, so the previous section's
                    // content does not stay on screen while the next one loads.
                    activity.binding.clRootProfile.visibility = View.GONE
                    activity.binding.scrollRootProfile.visibility = View.GONE

                    activity.binding.ivIcWarning.visibility = View.GONE
                    activity.binding.divider.visibility = View.GONE
                    activity.binding.tvTopSorry.visibility = View.GONE
                }

                // The overlay stays up with a dimmer, stopped animation, and tvError is shown in
                // place of the list.
                StatusQuery.ERROR -> {
                    activity.binding.watchAnimation.cancelAnimation()
                    activity.binding.watchAnimation.alpha = 0.3f
                    activity.binding.flLoad.visibility = View.VISIBLE
                    activity.binding.rvSurvaylist.visibility = View.INVISIBLE
                    activity.binding.tvError.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        // Bound to this activity's lifecycle. The observer is added after the first load is
        // started, but that load's coroutine only runs after onCreate returns, and LiveData also
        // hands the latest value to a newly active observer, so no state is missed.
        status.observe(this, observer)

    }

    /**
     * Cancelling the scope stops pending requests, so their callbacks do not update the views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    fun onPrepareOptionsMenu(menu: Menu, newT: String): Boolean {
        val item = menu.findItem(R.id.menu_item_podrabot)
        if (item.title != "Подработка") {
            item.setTitle("Подработка");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Underlines the text while keeping its other paint flags. A tap opens PrivacyPolicyActivity
     * with shareString under the "document" key.
     */
    private fun showDocument(v: TextView, shareString: String) {
        v.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Linkify.ALL turns any web, email, phone or map text inside the view into links.
            Linkify.addLinks(v, Linkify.ALL)
            setOnClickListener {
                Log.i("LoginActivity", "Sign Up Activity activated.")
                val intent = Intent(this@MainActivity, PrivacyPolicyActivity::class.java)
                intent.putExtra("document", shareString)
                startActivity(intent)
            }
        }
    }

    /**
     * sect.post is sent as the section parameter. A successful body with data fills the list or
     * the warning row. A body without data is handled as an error response.
     */
    private fun getMainContent(sect: Section) {
        // The event name ends with the section's toString().
        YaMetric().sendEvent("get main content " + sect)
        launch(Dispatchers.Main) {
            try {
                // LOADING is posted before the request, so the overlay covers the previous
                // section's list while the new one is fetched.
                status.value = StatusQuery.LOADING
                val client = NetworkService.retrofitService()
                val response = client.getSurvayList(
                    authToken = token!!,
                    section = sect.post
                )
                if (response.isSuccessful && response.body() != null) {
                    // SUCCES is written before data is checked. A body with null data then
                    // switches the status to ERROR in the else branch below.
                    status.value = StatusQuery.SUCCES
                    val model = response.body()!!

                    if (model.data != null) {

                        // A new LinearLayoutManager is set on every load, replacing the previous
                        // section's one.
                        binding.rvSurvaylist.layoutManager = LinearLayoutManager(this@MainActivity);

                        // AnswerKind.ANN turns the warning row on before the surveySet check. The
                        // branches below can still change its text or hide it again.
                        if (model.data?.m == AnswerKind.ANN) {

                            binding.ivIcWarning.visibility = View.VISIBLE
                            binding.tvTopSorry.visibility = View.VISIBLE
                            binding.divider.visibility = View.VISIBLE
                        } else {
                            binding.ivIcWarning.visibility = View.GONE
                            binding.tvTopSorry.visibility = View.GONE
                            binding.divider.visibility = View.GONE
                        }

                        // Whether or not the section is SURVEY, a null surveySet shows the warning
                        // row with the server's warning text as the only content. The list keeps
                        // the INVISIBLE state that LOADING gave it.
                        if (model.data!!.surveySet == null) {

                            if (sect == Section.SURVEY) {
                                binding.ivIcWarning.visibility = View.VISIBLE
                                binding.divider.visibility = View.VISIBLE
                                binding.tvTopSorry.visibility = View.VISIBLE
                                binding.tvTopSorry.text = model.data!!.warning

                            } else {
                                binding.ivIcWarning.visibility = View.VISIBLE
                                binding.divider.visibility = View.VISIBLE
                                binding.tvTopSorry.visibility = View.VISIBLE
                                binding.tvTopSorry.text = model.data!!.warning
                            }
                        } else {
                            // The adapter gets both surveySet and m from the same response.
                            binding.rvSurvaylist.adapter = ListSurveyAdapter(
                                model.data!!.surveySet!!,
                                model.data!!.m
                            );
                            binding.rvSurvaylist.visibility = View.VISIBLE
                            // The == true test treats a null rV as false. The prompt appears only
                            // while fetchRv() is false, and requestReviewFlow saves that flag, so
                            // it runs at most once until deleteRv clears it.
                            if (model.data!!.rV == true) {
                                if (SessionManager(this@MainActivity).fetchRv() == false) {
                                    this@MainActivity.requestReviewFlow(this@MainActivity)
                                }
                            }

                            // Without a warning, the warning row is hidden even when AnswerKind.ANN
                            // turned it on above.
                            if (model.data?.warning != null) {
                                binding.tvTopSorry.text = model.data?.warning
                            } else {
                                binding.ivIcWarning.visibility = View.GONE
                                binding.tvTopSorry.visibility = View.GONE
                                binding.divider.visibility = View.GONE
                            }

                            // Any non-idle state (dragging or settling) hides the warning icon and
                            // text, but not the divider. Nothing here shows them again when
                            // scrolling stops.
                            binding.rvSurvaylist.addOnScrollListener(object :
                                RecyclerView.OnScrollListener() {

                                override fun onScrollStateChanged(
                                    recyclerView: RecyclerView,
                                    newState: Int
                                ) {

                                    super.onScrollStateChanged(recyclerView, newState)
                                    if (newState > RecyclerView.SCROLL_STATE_IDLE) {
                                        binding.ivIcWarning.visibility = View.GONE
                                        binding.tvTopSorry.visibility = View.GONE
                                    }
                                }
                            }
                            )
                        }

                    } else {
                        // A successful HTTP response with null data is treated as an application
                        // error.
                        Log.d("P_MainActivity", model.error.toString())
                        status.value = StatusQuery.ERROR
                        Toast.makeText(
                            this@MainActivity, "${getString(R.string.error_msg)}:\r\n ${model.error?.errorMsg ?: response.message()}",
                            Toast.LENGTH_LONG
                        ).show()
                        // Error code 401 clears the token, the review flag and the push permission
                        // flag, then opens LoginActivity.
                        if (model.error?.errorCode == 401) {
                            SessionManager(this@MainActivity).deleteAuthToken()
                            SessionManager(this@MainActivity).deleteRv()
                            SessionManager(this@MainActivity).deletePushPermissionRequest()
                            this@MainActivity.startActivity(
                                Intent(
                                    this@MainActivity,
                                    LoginActivity::class.java
                                )
                            )
                        }
                    }
                } else {
                    // Sets the TextView error indicator on tvError, in addition to the toast.
                    status.value = StatusQuery.ERROR
                    binding.tvError.error =
                        "${getString(R.string.error_msg)}:\r\n ${response.message()}"
                    Toast.makeText(
                        this@MainActivity, "${getString(R.string.error_msg)}:\r\n ${response.message()}",
                        Toast.LENGTH_LONG
                    ).show()

                }
            } catch (e: Exception) {
                // Any exception, including the null token, ends in the ERROR layout with its
                // message shown in a toast.
                status.value = StatusQuery.ERROR
                Toast.makeText(
                    this@MainActivity, "Error Occurred: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Same LOADING, SUCCES, ERROR sequence as getMainContent. Here a successful body goes straight
     * to the answer list with no warning-row handling.
     */
    private fun getFaqContent() {

        launch(Dispatchers.Main) {
            try {
                status.value = StatusQuery.LOADING
                val client = NetworkService.retrofitService()
                // toString() on a null token sends the text "null" instead of throwing, so the
                // server decides how to answer.
                val response = client.getFaq(authToken = token.toString())
                if (response.isSuccessful && response.body() != null) {
                    status.value = StatusQuery.SUCCES
                    val model = response.body()!!
                    binding.rvSurvaylist.layoutManager = LinearLayoutManager(this@MainActivity);
                    // data!! throws when the body has no data, and the catch below turns that into
                    // the ERROR layout.
                    binding.rvSurvaylist.adapter =
                        ListAnswerAdapter(
                            model.data!!.questions
                        );
                    binding.rvSurvaylist.visibility = View.VISIBLE
                } else {
                    status.value = StatusQuery.ERROR
                    binding.tvError.error =
                        "${getString(R.string.error_msg)}:\r\n ${response.message()}"
                    Toast.makeText(
                        this@MainActivity, "${getString(R.string.error_msg)}:\r\n ${response.message()}",
                        Toast.LENGTH_LONG
                    ).show()

                }
            } catch (e: Exception) {
                status.value = StatusQuery.ERROR
                Toast.makeText(
                    this@MainActivity, "Error Occurred: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Asks for notification permission at most once (API 33 and up), then loads and shows the
     * user's profile.
     */
    private fun getProfileContent() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The saved flag makes this a one-time request. It is saved right after the
                // request is made, whatever the user answers, because the answer is not awaited
                // here.
                if (SessionManager(this).fetchPushPermissionRequest() == false) {
                    Log.d("P_MainActivity", "Build.VERSION.SDK_INT >= 33")
                    val permissionStatus = ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )

                    if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                            101
                        )
                        SessionManager(this).savePushPermissionRequest()
                        Log.d("P_MainActivity", "requestPermissions")
                    }
                }
            }
        } catch (e: Exception) {
            // Permission errors are only logged, so the profile request below still runs.
            Log.d("P_MainActivity", "requestPermissions error: ${e.message}")
        }

        launch(Dispatchers.Main) {
            try {
                status.value = StatusQuery.LOADING
                val client = NetworkService.retrofitService()
                val response = client.getUserProfile(
                    authToken = token!!
                )
                if (response.isSuccessful && response.body() != null) {
                    status.value = StatusQuery.SUCCES

                    // data may be null, so every field below is read null-safely and falls back to
                    // a default.
                    val model = response.body()!!.data
                    // The small profile icon is hidden on this section; the other menu branches
                    // set it visible again.
                    binding.ivProfile.visibility = View.INVISIBLE

                    // WOOMEN and UNKNOW each get their own image and label. Any other value, or a
                    // null model, keeps the layout's defaults.
                    if (model?.userSe == UserRegData.UserSe.WOOMEN) {
                        binding.profileBigImage.setImageDrawable(
                            this@MainActivity.getDrawable(
                                R.drawable.person_woman
                            )
                        )
                        binding.tvGenderText.text = getString(R.string.gender_w)
                    } else if (model?.userSe == UserRegData.UserSe.UNKNOW) {
                        binding.profileBigImage.setImageDrawable(
                            this@MainActivity.getDrawable(
                                R.drawable.ic_incognito
                            )
                        )
                        binding.tvGenderText.text = getString(R.string.gender_unknow)
                    }

                    // A missing email shows the same text as the unknown-gender label.
                    binding.tvProfileEmail.text = model?.email ?: getString(R.string.gender_unknow)

                    // Codes must be lowercase to match: "kz" maps to country_kz, while "KZ", null
                    // or an unlisted code maps to country_other.
                    val country = when (model?.country) {
                        "am" -> getString(R.string.country_am)
                        "az" -> getString(R.string.country_az)
                        "by" -> getString(R.string.country_by)
                        "ge" -> getString(R.string.country_ge)
                        "kg" -> getString(R.string.country_kg)
                        "kz" -> getString(R.string.country_kz)
                        "ru" -> getString(R.string.country_ru)
                        "tj" -> getString(R.string.country_tj)
                        "ua" -> getString(R.string.country_ua)
                        "us" -> getString(R.string.country_us)
                        "uz" -> getString(R.string.country_uz)
                        else -> getString(R.string.country_other)
                    }

                    binding.tvProfileCountry.text = country

                    // Convert the time string to the desired format
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ) {

                        // The android.icu SimpleDateFormat exists only from API 24, which the
                        // check above guards. The input pattern has no zone or fraction part, and
                        // the output keeps only day, month and year.
                        val inputFormat = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss"
                        )

                        val outputFormat = SimpleDateFormat(
                            "dd.MM.yyyy"
                        )

                        // A date string that does not match the input pattern throws here, and the
                        // catch below switches to ERROR.
                        val date = inputFormat.parse(model?.date)
                        val formattedDate = outputFormat.format(date)

                        binding.tvProfileDataReg.text = formattedDate
                    } else {
                        // Below API 24 the server's date string is shown as it is.
                        binding.tvProfileDataReg.text = model?.date
                    }

                    // The count card shows only a positive surveyCount. Zero, a negative count or
                    // a null model hides the card.
                    if (model != null) {
                        if (model.surveyCount > 0) {
                            binding.tvCountSurvey.text =
                                model.surveyCount.toString()
                        } else {
                            binding.cvCountSurvey.visibility = View.GONE
                        }
                    } else {
                        binding.cvCountSurvey.visibility = View.GONE
                    }

                    // Shows the profile containers that LOADING hid.
                    binding.clRootProfile.visibility = View.VISIBLE
                    binding.scrollRootProfile.visibility = View.VISIBLE

                } else {
                    status.value = StatusQuery.ERROR
                    binding.tvError.error =
                        "${getString(R.string.error_msg)}:\r\n ${response.message()}"
                    Toast.makeText(
                        this@MainActivity,
                        "${getString(R.string.error_msg)}:\r\n ${response.message()}",
                        Toast.LENGTH_LONG
                    ).show()

                }
            } catch (e: Exception) {
                status.value = StatusQuery.ERROR
                Toast.makeText(
                    this@MainActivity, "Error Occurred: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Toggles the overlay and the list directly, without going through the status LiveData. true
     * plays the animation and hides the list; false stops it and shows the list.
     */
    private fun animationLoadControler(play: Boolean) {
        if (play) {
            binding.watchAnimation.playAnimation()
            binding.flLoad.visibility = View.VISIBLE
            binding.rvSurvaylist.visibility = View.INVISIBLE
        } else {
            binding.watchAnimation.cancelAnimation()
            binding.flLoad.visibility = View.GONE
            binding.rvSurvaylist.visibility = View.VISIBLE
        }
    }

    /**
     * The review flag is saved before the request, so a failed or unshown review still counts as
     * asked.
     */
    private fun requestReviewFlow(activity: Activity) {
        SessionManager(activity).saveRv()
        // show requestReviewFlow
        Log.d("P_MainActivity", "requestReviewFlow")
        YaMetric().sendEvent("requestReviewFlow")
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        // The request is asynchronous; the complete listener gets the ReviewInfo only when the
        // task succeeds.
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo: ReviewInfo = request.result
                // The review flow is launched with the same activity that made the request, and it
                // needs that activity to be running.
                val flow = manager.launchReviewFlow(
                    activity,
                    reviewInfo
                )
                flow.addOnCompleteListener { _ ->
                    // Nothing to do once the review flow has finished.
                }
            } else {
                // The review request failed.
                YaMetric().sendEvent("requestReviewFlow error")
            }
        }


    }

    fun onGroupItemClick(item: MenuItem) {

        val id = item.itemId

        when (id) {

        }
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu, menu)
        //Мы указали, что нам нужен xml-файл с именем menu. После того, как наш xml-файл (menu) был загружен в память, нам нужно указать, куда он будет вставлен. В данном случае на вход onCreateOptionsMenu приходит ссылка (переменная menu), на которую мы и указываем.
        return true
    }

    /**
     * Called both from the bottom navigation listener and by the framework for options menu taps.
     * Each known item starts its loader before setting the title, and the lambda in onCreate
     * ignores the false returned here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean { // Этот метод вызывается при нажатии любого пункта
        return when (item.itemId) { // Получаем нажатый элемент
            R.id.menu_item_opros -> { // Проверяем на каждый пункт нажатие
                getMainContent(Section.SURVEY)
                binding.tvSectionTitle.text = getString(R.string.menu_survey_txt)
                binding.ivProfile.visibility = View.VISIBLE
                false
            }
            R.id.menu_item_podrabot -> {
                getMainContent(Section.MONEY)
                binding.tvSectionTitle.text = getString(R.string.menu_kosh_txt)
                binding.ivProfile.visibility = View.VISIBLE
                false
            }
            R.id.menu_item_faq -> {
                getFaqContent()
                binding.tvSectionTitle.text = getString(R.string.menu_faq_txt)
                binding.ivProfile.visibility = View.VISIBLE
                false
            }
            // Unlike the other items, this branch leaves ivProfile as it is, because
            // getProfileContent hides it once the profile loads.
            R.id.menu_item_profile -> {
                getProfileContent()
                binding.tvSectionTitle.text = getString(R.string.menu_profile_txt)
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

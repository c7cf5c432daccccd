/*
 * Runs the registration screen. If an auth token is already saved, it forwards to MainActivity.
 * Otherwise it wires the age buttons, a sorted country spinner, the se spinner, the email field
 * and two document links. Their listeners write the user's picks into the activity's form fields,
 * and AppMetrica fills appDeviceID asynchronously. The register tap validates the form, packs
 * those fields with device data into UserRegData and passes it to sendRegistrationRequest. That
 * coroutine runs in the activity's MainScope, saves the returned token and switches to
 * MainActivity, and onDestroy cancels the scope.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding.ActivityRegistrationBinding
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.ResponseModel
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserEnter
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData.UserAgeGroup
import lanvetix.oprosy.mobilniy.zarabotok.deneg.models.UserRegData.UserSe
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.UserUtils
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.YaMetric
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.getDeviceCountryCode
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.getMobileProvider
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.isValidEmail
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.keyboardHideSoft
import retrofit2.Response
import java.util.Locale

/**
 * CoroutineScope is delegated to MainScope(), so launch here runs on the main thread under a
 * SupervisorJob that lives until onDestroy calls cancel().
 */
class StartActivity : AppCompatActivity() ,CoroutineScope by MainScope(){
    /**
     * Set true by the first tap on any age button and never reset; the register check reads this
     * flag, not formUserAgeGrouping.
     */
    var isAgeChoosed=false

    lateinit var binding: ActivityRegistrationBinding
    /**
     * Written only in onCheckboxClicked; the register handler reads the checkboxes' isChecked
     * instead, so these stay null until a box is tapped.
     */
    var isTermAccepted: Boolean?=null
    var isPrivacyAccepted: Boolean?=null

    /**
     * Filled by AppDeviceIDListener.onLoaded; stays null if registration is sent before the
     * callback arrives or the lookup fails, and is sent as is.
     */
    var appDeviceID: String? = null
    /**
     * Replaced on every edit by the TextWatcher in setupEdittextEmail, so it holds the raw text
     * rather than a validated address.
     */
    var userEmail: String? = null
    /**
     * Key of the chosen country entry, e.g. "kz", and also "none" while the placeholder is
     * selected; the register check does not look at it.
     */
    var formUserCountry: String? = null
    var formUserAgeGrouping: UserAgeGroup? = null
    /**
     * Null means no usable choice: the se spinner's placeholder entry maps back to null, which the
     * register check treats as missing.
     */
    var formUserSe: UserSe? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() only schedules the close, so the rest of onCreate still runs after the hand-off
        // to MainActivity.
        if (SessionManager(this).fetchAuthToken()!=null){
            startActivity(Intent(this@StartActivity, MainActivity::class.java))
            finish()
        }

        setTheme(R.style.AppTheme)




        //Политика конфиденциальности и правила
        showDocument(binding.tvToRules, "terms")
        // Each link opens PrivacyPolicyActivity with the extra "document" set to "terms" or
        // "privacy".
        showDocument(binding.tvToPp, "privacy")

        //Определение использования VPN
        val useV= UserUtils().useV()
        // Computed once per onCreate and captured by the register click handler below, so the
        // value sent is the one from screen creation.
        Log.d("P_StartActivity", "user user vpn: $useV")


        // Возраст
        val ageButtons = mapOf(
            binding.btnAge1824 to UserAgeGroup.AGE_18_24,
            binding.btnAge2529 to UserAgeGroup.AGE_25_29,
            binding.btnAge3034 to UserAgeGroup.AGE_30_44,
            binding.btnAge4559 to UserAgeGroup.AGE_45_99
        )
        // One listener is shared by all four buttons, and the map lookup by the clicked view picks
        // the group. For example, tapping btnAge2529 stores AGE_25_29, tints that button
        // button_back_tint and resets the other three to white, each tint landing 200 ms later
        // through changeTint.
        val ageButtonClickListener = View.OnClickListener { clickedButton ->
            isAgeChoosed=true
            binding.tvChooseAge.error= null
            changeTint(clickedButton, R.color.button_back_tint) // Set selected color
            formUserAgeGrouping = ageButtons[clickedButton]
            // Reset other buttons to unselected state
            ageButtons.filterKeys { it != clickedButton }.keys.forEach { button ->
                changeTint(button, R.color.white) // Set unselected color
            }
        }
        for (picAge in ageButtons.keys) {
            picAge.setOnClickListener(ageButtonClickListener)
        }

        //закрываю клав
        keyboardHideSoft(this)

        //держу активным поле email
        setupEdittextEmail()


        //действие по нажатию на поле выбора страны
        val options = arrayOf(
            SpinnerEntry("none", getString(R.string.country_set_country)),
            SpinnerEntry("ru", getString(R.string.country_ru)),
            SpinnerEntry("ua", getString(R.string.country_ua)),
            SpinnerEntry("kz", getString(R.string.country_kz)),
            SpinnerEntry("az", getString(R.string.country_az)),
            SpinnerEntry("am", getString(R.string.country_am)),
            SpinnerEntry("by", getString(R.string.country_by)),
            SpinnerEntry("ge", getString(R.string.country_ge)),
            SpinnerEntry("kg", getString(R.string.country_kg)),
            SpinnerEntry("tj", getString(R.string.country_tj)),
            SpinnerEntry("uz", getString(R.string.country_uz)),
            SpinnerEntry("us", getString(R.string.country_us)),
            SpinnerEntry("other", getString(R.string.country_other))
        )

        // сортируем массив, оставляя пером неделимым первый элемент выбор страны, и второй  - ру, ну и последний - другие
        val sortedOptions = options.asList()
            .subList(2, options.size - 1)
            .sortedBy { it.label }
            .toMutableList()
        // Trace with the 13 entries: subList(2, 12) takes the ten from "ua" to "us" and sorts them
        // by localized label. Then "none" goes to index 0, "ru" to index 1 and "other" is
        // appended. The result keeps the placeholder first and "other" last, with the middle order
        // depending on the device language.
        sortedOptions.add(0, options[0]) // Add back the first two elements
        sortedOptions.add(1, options[1])
        sortedOptions.add(options.last()) // Add the last element back

        Log.d("P_StartActivity", sortedOptions.toString())


        setupCountrySpinner(sortedOptions)

        // опдставить в выбранно по умолчанию поле страну пользователя
        val deviceCountryCode = getDeviceCountryCode(this)
        val select_default_cc_index = sortedOptions.indexOfFirst { it.key == deviceCountryCode }
        // The country listener is already attached in setupCountrySpinner, so when the device code
        // matches a key, e.g. "kz", the spinner starts on it and the listener sets the flag and
        // formUserCountry.
        binding.spinnerCountry.setSelection(select_default_cc_index)



        //AppMetric получаю ID для устройства
        YandexMetrica.requestAppMetricaDeviceID(AppDeviceIDListener())


        binding.tvLoLogin.setOnClickListener {

        }

        //ПОЛ
        setSeSpinner()


        // Each missing item first gets its own error marker, then one combined check decides. The
        // email marker here only tests blank or under five characters, while the gate uses
        // isValidEmail. Country is not part of the check.
        binding.buttonRegister.setOnClickListener {
            YaMetric().sendEvent("button_reg_click")
            it?.isEnabled=false
            // The button is disabled for 400 ms after each tap, so quick repeated taps fire a
            // single registration; it stays off while a request runs and once a token is saved.
            it?.postDelayed({ it?.isEnabled = binding.lottieLoadingAnimation.visibility != View.VISIBLE && SessionManager(this).fetchAuthToken() == null }, 400)

            //Проверяю чекбоксы
            if (!binding.checkBoxPrivacy.isChecked ) {
                binding.checkBoxPrivacy.error= getString(R.string.error_policy_field)
            }else{ binding.checkBoxPrivacy.error= null }
            if (!binding.checkBoxTerms.isChecked ) {
                binding.checkBoxTerms.error= getString(R.string.error_rules_field)
            }else{ binding.checkBoxTerms.error= null }

            //проверка возраст
            if (!isAgeChoosed) { binding.tvChooseAge.error= getString(R.string.error_age_field)  } else{ binding.tvChooseAge.error= null }

            // проверка пол
            if (formUserSe==null) { binding.tvChooseSe.error= getString(R.string.error_se_field) } else{ binding.tvChooseSe.error= null  }

            // проверка несоответствие email
            if (binding. etEmail.text.isNullOrBlank() || binding. etEmail.text!!.length<5 ) { binding.laInput.error= getString(R.string.error_mail_field) }

            // Проверка необходимых условий
            if (!binding.checkBoxPrivacy.isChecked || !binding.checkBoxTerms.isChecked || !isAgeChoosed
                || formUserSe==null || !isValidEmail(binding.etEmail.text))
            {   Toast.makeText( this, getString(R.string.error_no_all_field), Toast.LENGTH_SHORT ).show()
                // Any one missing item stops here with a single toast; the markers set above stay
                // until each field's own listener clears them.
                return@setOnClickListener
            }

            // Отправить данные регистрации
            val userRegData = UserRegData(
                userAge = formUserAgeGrouping,
                userEmail = userEmail,
                userSettingCountry = getDeviceCountryCode(this),
                userCountry = formUserCountry,
                userSe = formUserSe,
                userLanguage = UserUtils().getLangUser(),
                userLocale = Locale.getDefault().toString(),
                brand = Build.BRAND,
                appMetric_device_id = appDeviceID,
                SDK =  Build.VERSION.SDK_INT,
                userTimezone = UserUtils().getUserTimeZone(),
                userDeviceLang = UserUtils().langList,
                useV = useV,
                operator = getMobileProvider(this),
            )







            // Отправить данные на сервер
            sendRegistrationRequest( userRegData )








        }

        //переход к логину
        binding.tvLoLogin.setOnClickListener {
            // Going to login finishes this screen, so back does not return to registration.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }}

    override fun onDestroy() {
        // Cancelling the MainScope job stops a registration coroutine still running, so it does
        // not keep working on views of a destroyed activity.
        cancel()
        super.onDestroy()
    }

    /**
     * As an inner class it writes straight into the activity's appDeviceID; on error only a log
     * line is written and appDeviceID keeps its value.
     */
    inner class AppDeviceIDListener : AppMetricaDeviceIDListener {
        override fun onLoaded(deviceId: String?) {
            appDeviceID = deviceId
        }

        override fun onError(reason: AppMetricaDeviceIDListener.Reason) {
            Log.e("P_MyApp", "get DeviceID ERROR: $reason ")
        }
    }
    /**
     * The request body is userRegData.toRegUserMap(). Success needs both an HTTP 2xx and a
     * non-null data field, so a 2xx whose body carries no data goes to the error branch.
     */
    private fun sendRegistrationRequest(userRegData:UserRegData) {
        launch(Dispatchers.Main) {
            try {
                // Показать анимацию загрузки и отключить кнопку
                binding.lottieLoadingAnimation.visibility = View.VISIBLE
                binding.lottieLoadingAnimation.playAnimation()
                // The disabled button and the visible animation together keep the 400 ms re-enable
                // in the click handler from turning the button back on mid-request.
                binding.buttonRegister.isEnabled = false

                val response: Response<ResponseModel<UserEnter>> = NetworkService.retrofitService().registerNewUser(userRegData.toRegUserMap())
                if (response.isSuccessful && response.body()?.data!=null) {
                    val responseModel: ResponseModel<UserEnter> = response.body()!!
                    Toast.makeText(
                        this@StartActivity,
                        getString(R.string.success_register_msg),
                        Toast.LENGTH_LONG
                    ).show()
                    // The token is saved before the delayed switch, so the finally block below
                    // already finds it and keeps the button off.
                    SessionManager(this@StartActivity).saveAuthToken(responseModel.data!!.token)
                    // The switch to MainActivity comes 1000 ms after the success toast. The
                    // finally block leaves the button off once the token is saved.
                    Handler().postDelayed({
                        // Save user selection

                        SessionManager(this@StartActivity).saveSe(formUserSe)

                        startActivity(Intent(this@StartActivity, MainActivity::class.java))
                        // The profile is reported under the server's user id as a string, right
                        // after the switch to MainActivity is requested.
                        YaMetric().sendProfile(responseModel.data!!.id.toString() )
                        finish()
                    }, 1000)
                } else {
                    // For a non-2xx reply Retrofit's body() is null, so the text falls back to
                    // response.message(); the server's errorMsg shows only when a 2xx body carries
                    // an error.
                    Toast.makeText(
                        this@StartActivity,
                        getString(R.string.error_register_msg) + (response.body()?.error?.errorMsg
                            ?: response.message()) + "  ",
                        Toast.LENGTH_LONG
                    ).show()

                    // Because the code is read from body(), code 405 is seen only on a 2xx reply
                    // with an error payload; it then marks the email field as already taken.
                    if (  response.body()?.error?.errorCode ==405 ){
                        binding.etEmail.error= getString(R.string.email_is_exist_msg)
                    }

                }
            } catch (e: Exception) {
                // Network, parsing and any other exception from the block end here with the raw
                // message in a toast and a log line.
                Toast.makeText(
                    this@StartActivity ,
                    "Error: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
                Log.e("P_StartActivity",e.message.toString())
            } finally {
                // Скрыть анимацию загрузки и включить кнопку
                binding.buttonRegister.isEnabled = SessionManager(this@StartActivity).fetchAuthToken() == null
                binding.lottieLoadingAnimation.visibility = View.INVISIBLE
                binding.lottieLoadingAnimation.cancelAnimation()
            }
        }
    }

    /**
     * The (View) signature fits a layout onClick handler. It records the new state for either
     * checkbox and clears the error the register check may have set on it.
     */
    fun onCheckboxClicked(view: View) {
        if (view is CheckBox) {
            val checked: Boolean = view.isChecked

            // Views other than the two checkboxes fall through the when and change nothing.
            when (view.getId()) {
                R.id.checkBoxPrivacy -> {
                    isPrivacyAccepted = checked
                    view.error=null
                }

                R.id.checkBoxTerms -> {
                    isTermAccepted = checked
                    view.error=null
                }
            }
        }
    }

    /**
     * The tint is applied 200 ms later to the view's background, which must be non-null; color is
     * a resource id resolved through ContextCompat, e.g. R.color.white.
     */
    fun changeTint(view: View, color: Int) {
        Handler().postDelayed({ view.background.setTint(ContextCompat.getColor(this, color)) }, 200)
    }

    /**
     * The placeholder "unknow" maps to a null formUserSe and falls back to the incognito image,
     * while "incognito" maps to UserSe.UNKNOW. Any selection clears the se error, including the
     * placeholder selected on first layout.
     */
    private fun setSeSpinner() {
        val options = mutableListOf(
            SpinnerEntry("unknow", getString(R.string.set_se_msg)),
            SpinnerEntry("men", getString(R.string.se_man_text)),
            SpinnerEntry("woomen", getString(R.string.se_woman_text)),
            SpinnerEntry("incognito", getString(R.string.se_unknow_text))
        ).toList()
        // The listener is attached before the adapter, so it also receives the initial selection
        // at position 0.
        binding.spinnerSe.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedOption = parent?.getItemAtPosition(position) as SpinnerEntry
                val select_se = selectedOption.key
                Log.d("P_StartActivity", "select_se = " + select_se)

                val drawableResId: Int = when (select_se) {
                    "men" -> R.drawable.ic_men
                    "woomen" -> R.drawable.ic_woomen
                    "incognito" -> R.drawable.ic_incognito
                    else -> R.drawable.ic_incognito
                }


                val imageView = findViewById<ImageView>(R.id.iv_se)
                val drawable = getDrawable(drawableResId)
                imageView.setImageDrawable(drawable)
                // Keys not listed, including the placeholder "unknow", give null, which keeps the
                // register check failing until a real entry is picked.
                formUserSe = when (select_se) {
                    "men" -> UserRegData.UserSe.MEN
                    "woomen" -> UserRegData.UserSe.WOOMEN
                    "incognito" -> UserRegData.UserSe.UNKNOW
                    else  -> null
                }
                // Cleared even when formUserSe became null; the marker comes back only at the next
                // register tap.
                binding.tvChooseSe.error=null
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val mAdapter = SpinnerAdapter(this, android.R.layout.simple_spinner_item, options)
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSe.adapter = mAdapter
    }

    /**
     * Each listed key picks its flag; "none", "other" and any unknown key fall back to flag_world,
     * and formUserCountry takes the key even for "none".
     */
    private fun setupCountrySpinner(sortedOptions: List<SpinnerEntry>) {
        binding.spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedOption = parent?.getItemAtPosition(position) as SpinnerEntry
                val select_cc = selectedOption.key
                Log.d("P_StartActivity", "select_cc = " + select_cc)
                val drawableResId: Int = when (select_cc) {
                    "ru" -> R.drawable.flag_ru
                    "ua" -> R.drawable.flag_ua
                    "kz" -> R.drawable.flag_kz
                    "az" -> R.drawable.flag_az
                    "am" -> R.drawable.flag_am
                    "by" -> R.drawable.flag_by
                    "ge" -> R.drawable.flag_ge
                    "kg" -> R.drawable.flag_kg
                    "tj" -> R.drawable.flag_tj
                    "uz" -> R.drawable.flag_uz


                    "us" -> R.drawable.flag_us
                    "other" -> R.drawable.flag_world
                    else -> R.drawable.flag_world
                }
                val imageView = findViewById<ImageView>(R.id.iv_flag)
                val drawable = getDrawable(drawableResId)
                imageView.setImageDrawable(drawable)

                // Stored for every selection, so the last pick is what UserRegData sends as
                // userCountry, while userSettingCountry comes from the device.
                formUserCountry = select_cc
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val mAdapter = SpinnerAdapter(this, android.R.layout.simple_spinner_item, sortedOptions)
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCountry.adapter = mAdapter
    }

    /**
     * Pressing Done only clears the field's focus; returning false lets the IME's default handling
     * still run.
     */
    private fun setupEdittextEmail() {
        binding. etEmail.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    binding. etEmail.clearFocus()
                    false
                }
                else -> false
            }
        }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                val isValidEmailFormat=!TextUtils.isEmpty(s) && isValidEmail(s)
                // At four characters or fewer no format error is shown, whatever the text; from
                // five on, any text isValidEmail rejects gets incorrect_email_msg, and the error
                // clears once it passes.
                if  ( ( s.toString().length > 4)  && ( !isValidEmailFormat ) )
                    {  binding.laInput.error= getString(R.string.incorrect_email_msg)
                    } else { binding.laInput.error= null
                    }
                // Stored whether or not the format passed; validity is checked again from the
                // field text when register is tapped.
                userEmail = s.toString()
            }
        })
    }

    /**
     * The text is underlined and run through Linkify. The click listener opens
     * PrivacyPolicyActivity with shareString in the "document" extra, whether or not Linkify found
     * any links.
     */
    private fun showDocument(v: TextView, shareString: String) {
        v.paintFlags = v.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        Linkify.addLinks(v, Linkify.ALL)
        v.setOnClickListener {
            val intent = Intent(this@StartActivity, PrivacyPolicyActivity::class.java)
            intent.putExtra("document", shareString)
            startActivity(intent)
        }
    }


}

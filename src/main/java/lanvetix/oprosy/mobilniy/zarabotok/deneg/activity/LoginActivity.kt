/*
 * The screen signs a user in with email and password or, in a second mode, asks the server to
 * resend a forgotten password. The two link texts switch modeActivity and swap the visible fields
 * and labels. A text watcher keeps enteredEmail current, and the login button validates it before
 * launching a request on the activity's MainScope. Each request shows a loading animation and
 * disables the button until its finally block restores them. onDestroy cancels the scope, and a
 * successful login saves the token, then the se value a second later, before opening MainActivity.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R
import lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters.NetworkService
import lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding.ActivityLoginBinding
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.SessionManager
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.isValidEmail
import lanvetix.oprosy.mobilniy.zarabotok.deneg.utils.keyboardHideSoft

class LoginActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    /**
     * Only "login" and "forgot" are ever assigned, and the button handler sends the forgot request
     * for anything other than "login".
     */
    var modeActivity: String = "login"
    /**
     * Written only by the email text watcher, so it stays null until the user first edits the
     * email field.
     */
    var enteredEmail: String? = null
    var enteredPassword: String? = null
    var enteredForgotEmail: String? = null

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Needs binding to be assigned first, since the watcher and editor listener are attached
        // to its views.
        setupEdittextEmail()

        binding.tvToRegister.setOnClickListener {
            val regIntent = Intent(this, StartActivity::class.java)
            startActivity(regIntent)
        }

        // Forgot mode hides the password field, so the button handler skips the password check and
        // sends only the email.
        binding.tvForgotPass.setOnClickListener {
            modeActivity = "forgot"
            binding.laEditTextTextPassword.visibility = View.GONE
            binding.buttonLogin.text = getString(R.string.send_pass_btn_text)
            binding.tvTop.text = getString(R.string.forgot_pswd_text)
            binding.tvForgotPass.visibility = View.GONE
            binding.tvGotoLogin.visibility = View.VISIBLE
        }

        binding.tvGotoLogin.setOnClickListener {
            modeActivity = "login"
            binding.laEditTextTextPassword.visibility = View.VISIBLE
            findViewById<Button>(R.id.button_login).text = getString(R.string.enter_btn_text)
            binding.tvTop.text = getText(R.string.login_activity_tv_top)
            binding.tvForgotPass.visibility = View.VISIBLE
            binding.tvGotoLogin.visibility = View.GONE
        }

        // Tapping the email field clears any error left on its layout by a server reply or the
        // text watcher.
        binding.editTextTextEmailAddress.setOnClickListener {
            binding.laEditTextTextEmailAddress.error = null
        }


        binding.buttonLogin.setOnClickListener { buttonLogin ->
            // Briefly disable the button to ignore repeated taps; a request in flight keeps it
            // off until the request ends
            buttonLogin?.apply {
                isEnabled = false
                // After 400 ms the button comes back only if no request is showing the animation;
                // otherwise the request's finally block re-enables it.
                postDelayed({ isEnabled = binding.lottieLoadingAnimation.visibility != View.VISIBLE }, 400)
            }

            keyboardHideSoft(this)
            val isValidEmail = isValidEmail(enteredEmail)

            if (!isValidEmail) {
                // This error goes on the EditText itself, while the watcher and the server-error
                // path use the surrounding la view.
                binding.editTextTextEmailAddress.error = getString(R.string.incorrect_email_msg)
            }

            if (modeActivity == "login") {
                if (binding.editTextTextPassword.text.isNullOrBlank()) {
                    binding.editTextTextPassword.error = getString(R.string.incorrect_pdw_msg)
                }
                // Both checks are evaluated, so an empty password and a bad email can each show
                // their error from one tap, but the request goes out only when both pass.
                if (!binding.editTextTextPassword.text.isNullOrBlank() && isValidEmail(enteredEmail)) {
                    sendLoginRequest(enteredEmail!!, binding.editTextTextPassword.text.toString())
                }
            } else {
                if (isValidEmail(enteredEmail)) {
                    sendForgotRequest(enteredEmail!!)
                }
            }
        }
    }



    override fun onDestroy() {
        // Cancelling the scope stops any request still in flight; its finally block still runs and
        // resets the animation and button.
        cancel()
        super.onDestroy()
    }

    private fun sendForgotRequest(enteredEmail: String) {
        launch(Dispatchers.Main) {
            try {
                binding.lottieLoadingAnimation.visibility = View.VISIBLE
                binding.lottieLoadingAnimation.playAnimation()
                binding.buttonLogin.isEnabled = false

                val response = NetworkService.retrofitService().resendForgotPassword(enteredEmail)

                // A success status with a null data field is treated as a failure and falls into
                // the error branch.
                if (response.isSuccessful && response.body()?.data != null) {
                    Toast.makeText(this@LoginActivity, getString(R.string.psw_send_msg), Toast.LENGTH_LONG).show()
                } else {
                    // The toast shows the server's errorMsg when the body has one, otherwise the
                    // HTTP status message.
                    Toast.makeText(this@LoginActivity, getString(R.string.error_for_toast) + (response.body()?.error?.errorMsg ?: response.message()) + "  ", Toast.LENGTH_LONG).show()
                    Log.d("P_LoginActivity", "error code: ${response.body()?.error?.errorCode}" )
                    // This 302 is the errorCode inside the response body, not the HTTP status, and
                    // it puts the server message on the email field.
                    if (response.body()?.error?.errorCode == 302) {
                        binding.laEditTextTextEmailAddress.error = response.body()?.error?.errorMsg
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(this@LoginActivity, getString(R.string.error_for_toast) + e.message, Toast.LENGTH_LONG).show()
            } finally {
                binding.lottieLoadingAnimation.visibility = View.INVISIBLE
                binding.lottieLoadingAnimation.cancelAnimation()
                binding.buttonLogin.isEnabled = true
            }
        }
    }



    private fun sendLoginRequest(email: String, password: String) {
        launch(Dispatchers.Main) {
            try {
                binding.lottieLoadingAnimation.visibility = View.VISIBLE
                binding.lottieLoadingAnimation.playAnimation()
                binding.buttonLogin.isEnabled = false

                val response = NetworkService.retrofitService().loginUser(email, password)

                if (response.isSuccessful && response.body()?.data != null) {
                    // The !! cannot fail here because the condition above already required
                    // body()?.data to be non-null.
                    val data = response.body()!!

                    Toast.makeText(this@LoginActivity, getString(R.string.hello_toast_msg), Toast.LENGTH_LONG).show()
                    SessionManager(this@LoginActivity).saveAuthToken(data.data!!.token)
                    // The no-argument Handler posts to the current thread's looper, the main one
                    // in this coroutine. The token is saved at once, while the se value, the
                    // switch to MainActivity and finishAffinity follow 1000 ms later.
                    Handler().postDelayed({
                    SessionManager(this@LoginActivity).saveSe(response.body()?.data?.se)
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finishAffinity()
                    }, 1000)
                } else {
                    Toast.makeText(this@LoginActivity, getString(R.string.error_login_msg) + (response.body()?.error?.errorMsg ?: response.message()) + "  ", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                    Toast.makeText(this@LoginActivity, "Error Occurred: ${e.message}", Toast.LENGTH_LONG).show()
            } finally {
                binding.lottieLoadingAnimation.visibility = View.INVISIBLE
                binding.lottieLoadingAnimation.cancelAnimation()
                binding.buttonLogin.isEnabled = true
            }
        }
    }



    private fun setupEdittextEmail() {
        binding.editTextTextEmailAddress.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.editTextTextEmailAddress.clearFocus()
            }
            // Returning false leaves the editor action to the default handling after focus is
            // cleared.
            false
        }


        binding.editTextTextEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(email: Editable?) {
                // An empty field is never valid, and only non-empty text is passed to
                // isValidEmail.
                val valid = !TextUtils.isEmpty(email)
                        && isValidEmail(email)
                val length = email.toString().length
                // Errors wait until more than four characters are typed, so "abcd" shows none,
                // while a fifth character lets an invalid address be flagged.
                if (length > 4 && !valid) {
                    binding.laEditTextTextEmailAddress.error = getString(R.string.incorrect_email_msg)
                } else {
                    binding.laEditTextTextEmailAddress.error = null
                }
                // The text is stored whether valid or not, so the login button re-runs the check
                // before sending anything.
                enteredEmail = email.toString()

            }
        })
    }
}

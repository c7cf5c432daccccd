/*
 * Gives typed, non-null references to the login screen's views: a login button, email and password
 * fields with their wrapping input layouts, a loading animation and four text views. Callers
 * either inflate the layout, which creates the view tree and then binds it, or bind an existing
 * root directly. bind checks ten child views in a fixed order and returns a binding only when
 * every one is present. The first absent id stops the search and is reported in the exception.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextPassword;

  @NonNull
  public final TextInputLayout laEditTextTextEmailAddress;

  @NonNull
  public final TextInputLayout laEditTextTextPassword;

  @NonNull
  public final LottieAnimationView lottieLoadingAnimation;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvGotoLogin;

  @NonNull
  public final TextView tvToRegister;

  @NonNull
  public final TextView tvTop;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * backs the NonNull marks on the public fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonLogin, @NonNull EditText editTextTextEmailAddress,
      @NonNull EditText editTextTextPassword,
      @NonNull TextInputLayout laEditTextTextEmailAddress,
      @NonNull TextInputLayout laEditTextTextPassword,
      @NonNull LottieAnimationView lottieLoadingAnimation, @NonNull TextView tvForgotPass,
      @NonNull TextView tvGotoLogin, @NonNull TextView tvToRegister, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.laEditTextTextEmailAddress = laEditTextTextEmailAddress;
    this.laEditTextTextPassword = laEditTextTextPassword;
    this.lottieLoadingAnimation = lottieLoadingAnimation;
    this.tvForgotPass = tvForgotPass;
    this.tvGotoLogin = tvGotoLogin;
    this.tvToRegister = tvToRegister;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only contributes layout parameters. When
    // attachToParent is true, the root is added afterwards with addView, and the returned root is
    // the layout's own root in either case.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order, and the first one that returns null breaks out with id still set
    // to that view's id. Later views are not searched, so only the first missing one is named; for
    // example, if both tv_forgot_pass and tv_top were absent, the message would name
    // tv_forgot_pass.
    missingId: {
      id = R.id.button_login;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.editTextTextEmailAddress;
      EditText editTextTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextPassword;
      EditText editTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      id = R.id.la_editTextTextEmailAddress;
      TextInputLayout laEditTextTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (laEditTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.la_editTextTextPassword;
      TextInputLayout laEditTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (laEditTextTextPassword == null) {
        break missingId;
      }

      id = R.id.lottie_loading_animation;
      LottieAnimationView lottieLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tv_gotoLogin;
      TextView tvGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLogin == null) {
        break missingId;
      }

      id = R.id.tv_to_register;
      TextView tvToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvToRegister == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a root of
      // another type throws ClassCastException rather than the missing-id error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLogin,
          editTextTextEmailAddress, editTextTextPassword, laEditTextTextEmailAddress,
          laEditTextTextPassword, lottieLoadingAnimation, tvForgotPass, tvGotoLogin, tvToRegister,
          tvTop);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // for the failed lookup readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

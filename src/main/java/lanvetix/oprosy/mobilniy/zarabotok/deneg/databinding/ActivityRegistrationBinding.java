/*
 * Wraps the registration screen's inflated view tree in a holder object with one typed, non-null
 * field per required view, so callers reach each widget without repeated id lookups. Either
 * inflate method loads the activity_registration layout and hands the root to bind. bind looks up
 * every required id beneath that root in a fixed order and constructs the holder only when all of
 * them are found. If any lookup fails, bind throws a NullPointerException naming the resource of
 * the first missing id. The root itself must be a ScrollView, since bind casts it and getRoot
 * returns it.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R;

/**
 * Instances are made only through bind, because the constructor is private; every field is final
 * and set once, so a holder keeps pointing at the same views for its whole lifetime.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the view it was given here after casting it, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAge1824;

  @NonNull
  public final Button btnAge2529;

  @NonNull
  public final Button btnAge3034;

  @NonNull
  public final Button btnAge4559;

  @NonNull
  public final AppCompatButton buttonRegister;

  @NonNull
  public final CheckBox checkBoxPrivacy;

  @NonNull
  public final CheckBox checkBoxTerms;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is not drawn, yet bind still
   * requires both guidelines exactly like visible views, so removing one from the layout makes
   * binding fail.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivSe;

  @NonNull
  public final TextInputLayout laInput;

  @NonNull
  public final LottieAnimationView lottieLoadingAnimation;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerSe;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvChooseAge;

  @NonNull
  public final TextView tvChooseCountry;

  @NonNull
  public final TextView tvChooseSe;

  @NonNull
  public final TextView tvChooseSe3;

  @NonNull
  public final TextView tvLoLogin;

  @NonNull
  public final TextView tvToPp;

  @NonNull
  public final TextView tvToRules;

  /**
   * Performs no lookups or null checks of its own, so the non-null promise on every field rests
   * entirely on bind having checked each view before calling it.
   */
  private ActivityRegistrationBinding(@NonNull ScrollView rootView, @NonNull Button btnAge1824,
      @NonNull Button btnAge2529, @NonNull Button btnAge3034, @NonNull Button btnAge4559,
      @NonNull AppCompatButton buttonRegister, @NonNull CheckBox checkBoxPrivacy,
      @NonNull CheckBox checkBoxTerms, @NonNull ConstraintLayout clMain,
      @NonNull TextInputEditText etEmail, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView ivFlag, @NonNull ImageView ivSe,
      @NonNull TextInputLayout laInput, @NonNull LottieAnimationView lottieLoadingAnimation,
      @NonNull Spinner spinnerCountry, @NonNull Spinner spinnerSe, @NonNull TextView textView,
      @NonNull TextView tvChooseAge, @NonNull TextView tvChooseCountry, @NonNull TextView tvChooseSe,
      @NonNull TextView tvChooseSe3, @NonNull TextView tvLoLogin, @NonNull TextView tvToPp,
      @NonNull TextView tvToRules) {
    this.rootView = rootView;
    this.btnAge1824 = btnAge1824;
    this.btnAge2529 = btnAge2529;
    this.btnAge3034 = btnAge3034;
    this.btnAge4559 = btnAge4559;
    this.buttonRegister = buttonRegister;
    this.checkBoxPrivacy = checkBoxPrivacy;
    this.checkBoxTerms = checkBoxTerms;
    this.clMain = clMain;
    this.etEmail = etEmail;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivFlag = ivFlag;
    this.ivSe = ivSe;
    this.laInput = laInput;
    this.lottieLoadingAnimation = lottieLoadingAnimation;
    this.spinnerCountry = spinnerCountry;
    this.spinnerSe = spinnerSe;
    this.textView = textView;
    this.tvChooseAge = tvChooseAge;
    this.tvChooseCountry = tvChooseCountry;
    this.tvChooseSe = tvChooseSe;
    this.tvChooseSe3 = tvChooseSe3;
    this.tvLoLogin = tvLoLogin;
    this.tvToPp = tvToPp;
    this.tvToRules = tvToRules;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller has to add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching is done separately below, which keeps the returned view the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout and is a ScrollView; any other type fails
   * the cast at the final return with ClassCastException, and only after all 25 lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding that lookup's resource,
    // and the only normal exit from inside is the return, so code after the block runs only on
    // failure. Lookups go in a fixed order, so if both btn_age_25_29 and et_email are absent the
    // message names btn_age_25_29.
    missingId: {
      id = R.id.btn_age_18_24;
      // findChildViewById searches the views below rootView for a matching id and yields null when
      // none matches, which is what every check in this block tests.
      Button btnAge1824 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge1824 == null) {
        break missingId;
      }

      id = R.id.btn_age_25_29;
      Button btnAge2529 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge2529 == null) {
        break missingId;
      }

      id = R.id.btn_age_30_34;
      Button btnAge3034 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge3034 == null) {
        break missingId;
      }

      id = R.id.btn_age_45_59;
      Button btnAge4559 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge4559 == null) {
        break missingId;
      }

      id = R.id.button_register;
      AppCompatButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivacy;
      CheckBox checkBoxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacy == null) {
        break missingId;
      }

      id = R.id.checkBoxTerms;
      CheckBox checkBoxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerms == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_se;
      ImageView ivSe = ViewBindings.findChildViewById(rootView, id);
      if (ivSe == null) {
        break missingId;
      }

      id = R.id.la_input;
      TextInputLayout laInput = ViewBindings.findChildViewById(rootView, id);
      if (laInput == null) {
        break missingId;
      }

      id = R.id.lottie_loading_animation;
      LottieAnimationView lottieLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinner_se;
      Spinner spinnerSe = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSe == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_choose_age;
      TextView tvChooseAge = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAge == null) {
        break missingId;
      }

      id = R.id.tv_choose_country;
      TextView tvChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCountry == null) {
        break missingId;
      }

      id = R.id.tv_choose_se;
      TextView tvChooseSe = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSe == null) {
        break missingId;
      }

      id = R.id.tv_choose_se3;
      TextView tvChooseSe3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSe3 == null) {
        break missingId;
      }

      id = R.id.tv_lo_login;
      TextView tvLoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLoLogin == null) {
        break missingId;
      }

      id = R.id.tv_to_pp;
      TextView tvToPp = ViewBindings.findChildViewById(rootView, id);
      if (tvToPp == null) {
        break missingId;
      }

      id = R.id.tv_to_rules;
      TextView tvToRules = ViewBindings.findChildViewById(rootView, id);
      if (tvToRules == null) {
        break missingId;
      }

      // Reached only when all lookups returned views, so every argument passed here is non-null.
      return new ActivityRegistrationBinding((ScrollView) rootView, btnAge1824, btnAge2529,
          btnAge3034, btnAge4559, buttonRegister, checkBoxPrivacy, checkBoxTerms, clMain, etEmail,
          guideline2, guideline3, ivFlag, ivSe, laInput, lottieLoadingAnimation, spinnerCountry,
          spinnerSe, textView, tvChooseAge, tvChooseCountry, tvChooseSe, tvChooseSe3, tvLoLogin,
          tvToPp, tvToRules);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message,
    // for example one ending in id/tv_to_rules when that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so code that wants to handle
    // a failed bind has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

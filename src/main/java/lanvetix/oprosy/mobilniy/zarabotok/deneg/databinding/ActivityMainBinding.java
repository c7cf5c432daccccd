/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload turns the layout into a view tree
 * and hands its root to bind. bind looks up each required child by id, stops at the first one that
 * is absent and throws; otherwise it passes every view to the private constructor. The root itself
 * is cast to ConstraintLayout and stored twice, as the private root and as rootCl. All references
 * are final, so a binding reflects the tree it was built from and is not refreshed if views are
 * later replaced.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R;

/**
 * Instances come only from bind, so every field is non-null once one is returned; the fields are
 * declared, and later checked, in alphabetical order of their names.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardviewForProfileIcon;

  @NonNull
  public final ConstraintLayout clCountSurvey;

  @NonNull
  public final ConstraintLayout clDataProf;

  @NonNull
  public final ConstraintLayout clRootProfile;

  @NonNull
  public final CardView cvCountSurvey;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flLoad;

  /**
   * Guideline is a ConstraintLayout helper view; it is bound like any other child, and its absence
   * fails bind the same way.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivIcWarning;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView profileBigImage;

  @NonNull
  public final ImageView profileDataRegIcon;

  @NonNull
  public final ImageView profileEmailIcon;

  @NonNull
  public final ImageView profileGenderIcon;

  @NonNull
  public final ImageView profileLandIcon;

  /**
   * Not looked up by id: bind fills it by casting the root view it was given, so it always refers
   * to the top of the layout rather than to a descendant.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final RecyclerView rvSurvaylist;

  @NonNull
  public final ScrollView scrollRootProfile;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView tvCountSurvey;

  @NonNull
  public final TextView tvDeleteAcc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGenderText;

  @NonNull
  public final TextView tvProfileCountry;

  @NonNull
  public final TextView tvProfileDataReg;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileToPp;

  @NonNull
  public final TextView tvProfileToRules;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTopSorry;

  @NonNull
  public final ViewAnimator viewAnimator2;

  @NonNull
  public final LottieAnimationView watchAnimation;

  /**
   * Private so the only way in is through bind, which has already rejected any null view; no
   * argument is checked again here.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull CardView cardView,
      @NonNull CardView cardviewForProfileIcon, @NonNull ConstraintLayout clCountSurvey,
      @NonNull ConstraintLayout clDataProf, @NonNull ConstraintLayout clRootProfile,
      @NonNull CardView cvCountSurvey, @NonNull View divider, @NonNull FrameLayout flLoad,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull ImageView ivIcWarning,
      @NonNull ImageView ivProfile, @NonNull ImageView profileBigImage,
      @NonNull ImageView profileDataRegIcon, @NonNull ImageView profileEmailIcon,
      @NonNull ImageView profileGenderIcon, @NonNull ImageView profileLandIcon,
      @NonNull ConstraintLayout rootCl, @NonNull RecyclerView rvSurvaylist,
      @NonNull ScrollView scrollRootProfile, @NonNull TextView textView26,
      @NonNull TextView tvCountSurvey, @NonNull TextView tvDeleteAcc, @NonNull TextView tvError,
      @NonNull TextView tvGenderText, @NonNull TextView tvProfileCountry,
      @NonNull TextView tvProfileDataReg, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileToPp, @NonNull TextView tvProfileToRules,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvTopSorry,
      @NonNull ViewAnimator viewAnimator2, @NonNull LottieAnimationView watchAnimation) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.cardView = cardView;
    this.cardviewForProfileIcon = cardviewForProfileIcon;
    this.clCountSurvey = clCountSurvey;
    this.clDataProf = clDataProf;
    this.clRootProfile = clRootProfile;
    this.cvCountSurvey = cvCountSurvey;
    this.divider = divider;
    this.flLoad = flLoad;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivIcWarning = ivIcWarning;
    this.ivProfile = ivProfile;
    this.profileBigImage = profileBigImage;
    this.profileDataRegIcon = profileDataRegIcon;
    this.profileEmailIcon = profileEmailIcon;
    this.profileGenderIcon = profileGenderIcon;
    this.profileLandIcon = profileLandIcon;
    this.rootCl = rootCl;
    this.rvSurvaylist = rvSurvaylist;
    this.scrollRootProfile = scrollRootProfile;
    this.textView26 = textView26;
    this.tvCountSurvey = tvCountSurvey;
    this.tvDeleteAcc = tvDeleteAcc;
    this.tvError = tvError;
    this.tvGenderText = tvGenderText;
    this.tvProfileCountry = tvProfileCountry;
    this.tvProfileDataReg = tvProfileDataReg;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileToPp = tvProfileToPp;
    this.tvProfileToRules = tvProfileToRules;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTopSorry = tvTopSorry;
    this.viewAnimator2 = viewAnimator2;
    this.watchAnimation = watchAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attach set to true would return
    // parent instead of the new root; parent serves here only to build the root's layout
    // parameters, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when attaching, the root is already inside parent while the
    // lookups run.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it still names the view
    // that was missing.
    int id;
    // The block ends in a return on success, so the only way out of it is a break, and the code
    // after it handles only that failure.
    missingId: {
      // Example: if the layout lacks bottomNavigationView, id keeps that value, the first check
      // breaks, and none of the remaining views are looked up.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardview_for_profile_icon;
      CardView cardviewForProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardviewForProfileIcon == null) {
        break missingId;
      }

      id = R.id.cl_count_survey;
      ConstraintLayout clCountSurvey = ViewBindings.findChildViewById(rootView, id);
      if (clCountSurvey == null) {
        break missingId;
      }

      id = R.id.cl_data_prof;
      ConstraintLayout clDataProf = ViewBindings.findChildViewById(rootView, id);
      if (clDataProf == null) {
        break missingId;
      }

      id = R.id.cl_root_profile;
      ConstraintLayout clRootProfile = ViewBindings.findChildViewById(rootView, id);
      if (clRootProfile == null) {
        break missingId;
      }

      id = R.id.cv_count_survey;
      CardView cvCountSurvey = ViewBindings.findChildViewById(rootView, id);
      if (cvCountSurvey == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_ic_warning;
      ImageView ivIcWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivIcWarning == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.profile_big_image;
      ImageView profileBigImage = ViewBindings.findChildViewById(rootView, id);
      if (profileBigImage == null) {
        break missingId;
      }

      id = R.id.profile_data_reg_icon;
      ImageView profileDataRegIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileDataRegIcon == null) {
        break missingId;
      }

      id = R.id.profile_email_icon;
      ImageView profileEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailIcon == null) {
        break missingId;
      }

      id = R.id.profile_gender_icon;
      ImageView profileGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderIcon == null) {
        break missingId;
      }

      id = R.id.profile_land_icon;
      ImageView profileLandIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileLandIcon == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a ConstraintLayout raises
      // ClassCastException here only when every earlier view was found; a missing earlier view
      // raises the NullPointerException first.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.rv_survaylist;
      RecyclerView rvSurvaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvSurvaylist == null) {
        break missingId;
      }

      id = R.id.scroll_root_profile;
      ScrollView scrollRootProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollRootProfile == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.tv_count_survey;
      TextView tvCountSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSurvey == null) {
        break missingId;
      }

      id = R.id.tv_delete_acc;
      TextView tvDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAcc == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_gender_text;
      TextView tvGenderText = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderText == null) {
        break missingId;
      }

      id = R.id.tv_profile_country;
      TextView tvProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCountry == null) {
        break missingId;
      }

      id = R.id.tv_profile_data_reg;
      TextView tvProfileDataReg = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDataReg == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_to_pp;
      TextView tvProfileToPp = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileToPp == null) {
        break missingId;
      }

      id = R.id.tv_profile_to_rules;
      TextView tvProfileToRules = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileToRules == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_sorry;
      TextView tvTopSorry = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSorry == null) {
        break missingId;
      }

      id = R.id.viewAnimator2;
      ViewAnimator viewAnimator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator2 == null) {
        break missingId;
      }

      id = R.id.watch_animation;
      // This is the last lookup, so reaching the return below means all 34 searched views were
      // found and the root cast succeeded.
      LottieAnimationView watchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (watchAnimation == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as rootCl, and both are the
      // same ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView, cardView,
          cardviewForProfileIcon, clCountSurvey, clDataProf, clRootProfile, cvCountSurvey, divider,
          flLoad, guideline3, guideline4, ivIcWarning, ivProfile, profileBigImage,
          profileDataRegIcon, profileEmailIcon, profileGenderIcon, profileLandIcon, rootCl,
          rvSurvaylist, scrollRootProfile, textView26, tvCountSurvey, tvDeleteAcc, tvError,
          tvGenderText, tvProfileCountry, tvProfileDataReg, tvProfileEmail, tvProfileToPp,
          tvProfileToRules, tvSectionTitle, tvTopSorry, viewAnimator2, watchAnimation);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; for
    // example, a missing tv_error gives "Missing required view with ID: " followed by the package
    // name and ":id/tv_error". It can itself throw Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so neither bind nor inflate
    // declares it, and callers that need to recover must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

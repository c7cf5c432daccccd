/*
 * Holds typed references to the views of the survey item layout, so callers do not need to look
 * them up again. inflate builds the view tree from the layout resource and hands it to bind. bind
 * looks up each required child by id and returns a binding only if all of them are found;
 * otherwise it throws, naming the absent id.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quickbirdstudios.surveykit.survey.SurveyView;

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R;

public final class ActivityItemSurvayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationVSend;

  @NonNull
  public final ConstraintLayout rootLa;

  @NonNull
  public final SurveyView surveyView;

  @NonNull
  public final TextView tvError;

  private ActivityItemSurvayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationVSend, @NonNull ConstraintLayout rootLa,
      @NonNull SurveyView surveyView, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.animationVSend = animationVSend;
    this.rootLa = rootLa;
    this.surveyView = surveyView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemSurvayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemSurvayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the parent supply layout parameters for
    // the root; attachment is done separately just below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_item_survay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemSurvayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a lookup fails and the block is left, id
    // still holds the id of the missing view for the error message.
    missingId: {
      id = R.id.animation_v_send;
      LottieAnimationView animationVSend = ViewBindings.findChildViewById(rootView, id);
      if (animationVSend == null) {
        break missingId;
      }

      // rootLa is not looked up; it is the root itself cast, so the layout's root must be a
      // ConstraintLayout or this line throws ClassCastException.
      ConstraintLayout rootLa = (ConstraintLayout) rootView;

      id = R.id.survey_view;
      SurveyView surveyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ActivityItemSurvayBinding((ConstraintLayout) rootView, animationVSend, rootLa,
          surveyView, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

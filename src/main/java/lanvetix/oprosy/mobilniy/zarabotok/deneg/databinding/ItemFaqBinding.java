/*
 * Holds typed references to the views of one FAQ item card, so code filling in a question and its
 * answer can reach them directly. inflate loads the item_faq layout and passes its root to bind.
 * bind requires the root to be a CardView and looks up six child views in a fixed order. The first
 * one that is absent aborts binding with a NullPointerException carrying that id's resource name.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields, so this is not a separate
   * card nested inside the root.
   */
  @NonNull
  public final CardView clItemQa;

  @NonNull
  public final View divAnswer;

  @NonNull
  public final View divierHorizintal;

  @NonNull
  public final View faqPageFaqQ1Divider;

  @NonNull
  public final ImageView icAnswer;

  @NonNull
  public final ImageView icQuestion;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private ItemFaqBinding(@NonNull CardView rootView, @NonNull CardView clItemQa,
      @NonNull View divAnswer, @NonNull View divierHorizintal, @NonNull View faqPageFaqQ1Divider,
      @NonNull ImageView icAnswer, @NonNull ImageView icQuestion, @NonNull TextView tvAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.clItemQa = clItemQa;
    this.divAnswer = divAnswer;
    this.divierHorizintal = divierHorizintal;
    this.faqPageFaqQ1Divider = faqPageFaqQ1Divider;
    this.icAnswer = icAnswer;
    this.icQuestion = icQuestion;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; inflation
   * itself never attaches, so parent only supplies layout params.
   */
  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup leaves its id in id and breaks past the return, so only failures reach the
    // exception below.
    missingId: {
      // The root doubles as clItemQa, so this step has no lookup and cannot break out; a root that
      // is not a CardView throws ClassCastException here before any id is checked.
      CardView clItemQa = (CardView) rootView;

      id = R.id.div_answer;
      View divAnswer = ViewBindings.findChildViewById(rootView, id);
      if (divAnswer == null) {
        break missingId;
      }

      id = R.id.divier_horizintal;
      View divierHorizintal = ViewBindings.findChildViewById(rootView, id);
      if (divierHorizintal == null) {
        break missingId;
      }

      id = R.id.faq_page_faq_q1_divider;
      View faqPageFaqQ1Divider = ViewBindings.findChildViewById(rootView, id);
      if (faqPageFaqQ1Divider == null) {
        break missingId;
      }

      id = R.id.ic_answer;
      ImageView icAnswer = ViewBindings.findChildViewById(rootView, id);
      if (icAnswer == null) {
        break missingId;
      }

      id = R.id.ic_question;
      ImageView icQuestion = ViewBindings.findChildViewById(rootView, id);
      if (icQuestion == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemFaqBinding((CardView) rootView, clItemQa, divAnswer, divierHorizintal,
          faqPageFaqQ1Divider, icAnswer, icQuestion, tvAnswer, tvQuestion);
    }
    // The message names the first missing view in lookup order, so if div_answer and tv_answer are
    // both absent it reports div_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one list item card, so list code can fill its texts,
 * images and button without its own id lookups. inflate loads the item_list_announce layout and
 * passes the root to bind. bind checks sixteen child ids in a fixed order and builds the holder
 * only if all of them resolve. The root is reused as both cvInsert and rootView, so it must be a
 * CardView. A missing id stops binding with a NullPointerException whose message carries that id's
 * resource name.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanvetix.oprosy.mobilniy.zarabotok.deneg.R;

/**
 * The private constructor plus final fields mean a holder is made only by bind and always refers
 * to the same views.
 */
public final class ItemListAnnounceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnTo;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Refers to the same CardView as rootView; getRoot and this field return one object, so a change
   * made through either affects the whole item.
   */
  @NonNull
  public final CardView cvInsert;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVWm;

  @NonNull
  public final ImageView ivWCar;

  @NonNull
  public final ImageView ivWGift;

  @NonNull
  public final ImageView ivWPhone;

  @NonNull
  public final ImageView ivWPp;

  @NonNull
  public final ImageView ivWYm;

  @NonNull
  public final TextView tvItemDescription;

  @NonNull
  public final TextView tvItemMinSum;

  @NonNull
  public final TextView tvItemMinTitle;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvRe;

  @NonNull
  public final TextView tvTimeSurvey;

  @NonNull
  public final TextView tvVivodTitle;

  /**
   * Stores the views as given without checks; bind is what guarantees that none of them is null.
   */
  private ItemListAnnounceBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnTo,
      @NonNull ConstraintLayout clItem, @NonNull CardView cvInsert, @NonNull ImageView ivLogo,
      @NonNull ImageView ivVWm, @NonNull ImageView ivWCar, @NonNull ImageView ivWGift,
      @NonNull ImageView ivWPhone, @NonNull ImageView ivWPp, @NonNull ImageView ivWYm,
      @NonNull TextView tvItemDescription, @NonNull TextView tvItemMinSum,
      @NonNull TextView tvItemMinTitle, @NonNull TextView tvItemTitle, @NonNull TextView tvRe,
      @NonNull TextView tvTimeSurvey, @NonNull TextView tvVivodTitle) {
    this.rootView = rootView;
    this.btnTo = btnTo;
    this.clItem = clItem;
    this.cvInsert = cvInsert;
    this.ivLogo = ivLogo;
    this.ivVWm = ivVWm;
    this.ivWCar = ivWCar;
    this.ivWGift = ivWGift;
    this.ivWPhone = ivWPhone;
    this.ivWPp = ivWPp;
    this.ivWYm = ivWYm;
    this.tvItemDescription = tvItemDescription;
    this.tvItemMinSum = tvItemMinSum;
    this.tvItemMinTitle = tvItemMinTitle;
    this.tvItemTitle = tvItemTitle;
    this.tvRe = tvRe;
    this.tvTimeSurvey = tvTimeSurvey;
    this.tvVivodTitle = tvVivodTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; inflation never
   * attaches on its own, so parent only supplies layout params and the result is always the item
   * root.
   */
  @NonNull
  public static ItemListAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemListAnnounceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id still holding its resource, skipping the return; only
    // a failure reaches the code after this block.
    missingId: {
      id = R.id.btn_to;
      AppCompatButton btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      // Sits between lookups but does no lookup, so it never breaks out; a non-CardView root
      // throws ClassCastException here, after btn_to and cl_item have already been found.
      CardView cvInsert = (CardView) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_v_wm;
      ImageView ivVWm = ViewBindings.findChildViewById(rootView, id);
      if (ivVWm == null) {
        break missingId;
      }

      id = R.id.iv_w_car;
      ImageView ivWCar = ViewBindings.findChildViewById(rootView, id);
      if (ivWCar == null) {
        break missingId;
      }

      id = R.id.iv_w_gift;
      ImageView ivWGift = ViewBindings.findChildViewById(rootView, id);
      if (ivWGift == null) {
        break missingId;
      }

      id = R.id.iv_w_phone;
      ImageView ivWPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivWPhone == null) {
        break missingId;
      }

      id = R.id.iv_w_pp;
      ImageView ivWPp = ViewBindings.findChildViewById(rootView, id);
      if (ivWPp == null) {
        break missingId;
      }

      id = R.id.iv_w_ym;
      ImageView ivWYm = ViewBindings.findChildViewById(rootView, id);
      if (ivWYm == null) {
        break missingId;
      }

      id = R.id.tv_item_description;
      TextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_min_sum;
      TextView tvItemMinSum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMinSum == null) {
        break missingId;
      }

      id = R.id.tv_item_min_title;
      TextView tvItemMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMinTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_re;
      TextView tvRe = ViewBindings.findChildViewById(rootView, id);
      if (tvRe == null) {
        break missingId;
      }

      id = R.id.tv_time_survey;
      TextView tvTimeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSurvey == null) {
        break missingId;
      }

      id = R.id.tv_vivod_title;
      TextView tvVivodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVivodTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root is cast again, giving the same
      // object already held in cvInsert.
      return new ItemListAnnounceBinding((CardView) rootView, btnTo, clItem, cvInsert, ivLogo,
          ivVWm, ivWCar, ivWGift, ivWPhone, ivWPp, ivWYm, tvItemDescription, tvItemMinSum,
          tvItemMinTitle, tvItemTitle, tvRe, tvTimeSurvey, tvVivodTitle);
    }
    // Resolves the id left by the failing lookup; if iv_w_car and tv_re are both absent, the
    // message names iv_w_car because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

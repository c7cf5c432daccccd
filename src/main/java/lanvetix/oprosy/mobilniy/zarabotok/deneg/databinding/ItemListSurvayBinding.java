/*
 * Maps the item_list_survay layout, whose root is a CardView, to typed, final references to its
 * child views so callers avoid repeated lookups and casts. Both inflate overloads create the view
 * tree and hand it to bind, which is also the entry point for an already inflated tree. bind looks
 * up each required child by id in a fixed order and builds the instance only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id.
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
 * A view binding class for the layout resource {@code item_list_survay.xml}.
 * 
 * <p>To get an instance of this class, you can call the static {@code inflate(...)} methods.
 * You can use it as follows:
 * <pre>
 *   ItemListSurvayBinding binding = ItemListSurvayBinding.inflate(layoutInflater);
 *   View computedRootView = binding.getRoot();
 * </pre>
 */
public final class ItemListSurvayBinding implements ViewBinding {
  /**
   * Always the same object as cvInsert, because bind passes the one root view for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnTo;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final CardView cvInsert;

  @NonNull
  public final ImageView ivIcTime;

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
   * The constructor is private, so bind is the only way to create an instance, and it calls this
   * only after every child has been found, which keeps every field non-null.
   */
  private ItemListSurvayBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnTo,
      @NonNull ConstraintLayout clItem, @NonNull CardView cvInsert, @NonNull ImageView ivIcTime,
      @NonNull ImageView ivLogo, @NonNull ImageView ivVWm, @NonNull ImageView ivWCar,
      @NonNull ImageView ivWGift, @NonNull ImageView ivWPhone, @NonNull ImageView ivWPp,
      @NonNull ImageView ivWYm, @NonNull TextView tvItemDescription, @NonNull TextView tvItemMinSum,
      @NonNull TextView tvItemMinTitle, @NonNull TextView tvItemTitle, @NonNull TextView tvRe,
      @NonNull TextView tvTimeSurvey, @NonNull TextView tvVivodTitle) {
    this.rootView = rootView;
    this.btnTo = btnTo;
    this.clItem = clItem;
    this.cvInsert = cvInsert;
    this.ivIcTime = ivIcTime;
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
  public static ItemListSurvayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSurvayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that layout params are built for the
    // parent's type, while inflate still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_list_survay, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of inside the inflater; passing attachToParent true with a
      // null parent fails at this call with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSurvayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.btn_to;
      // The lookup searches the root's descendants, not the root itself, and the result is
      // assigned straight to the expected widget type.
      AppCompatButton btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up; if the root is not a CardView, this
      // cast throws ClassCastException before the later ids are checked.
      CardView cvInsert = (CardView) rootView;

      id = R.id.iv_ic_time;
      ImageView ivIcTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTime == null) {
        break missingId;
      }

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

      // For example, if every view through tv_item_title exists but tv_re does not, id holds
      // R.id.tv_re when the block is left, and the error names that resource.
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

      // The root appears twice, once as the binding root and once as cvInsert.
      return new ItemListSurvayBinding((CardView) rootView, btnTo, clItem, cvInsert, ivIcTime,
          ivLogo, ivVWm, ivWCar, ivWGift, ivWPhone, ivWPp, ivWYm, tvItemDescription, tvItemMinSum,
          tvItemMinTitle, tvItemTitle, tvRe, tvTimeSurvey, tvVivodTitle);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that catches it by type must use that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

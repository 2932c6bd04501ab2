/*
 * Looks up the eleven views of the contract details layout by id once and keeps them in fields, so
 * the screen reads them without further searches. A caller either inflates the layout, which then
 * binds it, or binds a view it has already inflated. bind walks the ids in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that id's resource,
 * so a layout change that drops or renames one of these views fails as soon as the screen is
 * built.
 */
package com.xm.user.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.user.R;

import lib.app.shared.ui.banner.Banner;

/**
 * Holds the views of R.layout.activity_contract_details, each found once by id and kept as a
 * final, non-null field.
 */
public final class ActivityContractDetailsBinding {
  /**
   * The layout's top view, which bind casts to LinearLayout; a root of any other type fails there
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull public final TextView acPrice;

  @NonNull public final TextView downloadContractBtn;

  @NonNull public final TextView explainTv;

  @NonNull public final TextView fileFormatTv;

  @NonNull public final TextView numberPageTv;

  @NonNull public final TextView tipsTv;

  @NonNull public final TextView titleContracts;

  /**
   * The only field that is not a TextView: a Banner, the paged view with its own indicator row.
   */
  @NonNull public final Banner topIb;

  @NonNull public final TextView tvBookPrice;

  @NonNull public final TextView tvDownloadCount;

  @NonNull public final TextView typeContractTv;

  public ActivityContractDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView acPrice,
      @NonNull TextView downloadContractBtn, @NonNull TextView explainTv,
      @NonNull TextView fileFormatTv, @NonNull TextView numberPageTv, @NonNull TextView tipsTv,
      @NonNull TextView titleContracts, @NonNull Banner topIb, @NonNull TextView tvBookPrice,
      @NonNull TextView tvDownloadCount, @NonNull TextView typeContractTv) {
    this.rootView = rootView;
    this.acPrice = acPrice;
    this.downloadContractBtn = downloadContractBtn;
    this.explainTv = explainTv;
    this.fileFormatTv = fileFormatTv;
    this.numberPageTv = numberPageTv;
    this.tipsTv = tipsTv;
    this.titleContracts = titleContracts;
    this.topIb = topIb;
    this.tvBookPrice = tvBookPrice;
    this.tvDownloadCount = tvDownloadCount;
    this.typeContractTv = typeContractTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere; the caller adds it itself, as
    // the contract screen does with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and never attaches here, so the returned root is
    // the layout's own top view rather than the parent, which is the view bind expects; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.activity_contract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the view that was
    // missing.
    int id;
    // A labelled block: any failed lookup breaks out of it to the throw below, and only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.ac_price;
      TextView acPrice = rootView.findViewById(id);
      if (acPrice == null) {
        break missingId;
      }

      id = R.id.download_contract_btn;
      TextView downloadContractBtn = rootView.findViewById(id);
      if (downloadContractBtn == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = rootView.findViewById(id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.file_format_tv;
      TextView fileFormatTv = rootView.findViewById(id);
      if (fileFormatTv == null) {
        break missingId;
      }

      id = R.id.number_page_tv;
      TextView numberPageTv = rootView.findViewById(id);
      if (numberPageTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_contracts;
      TextView titleContracts = rootView.findViewById(id);
      if (titleContracts == null) {
        break missingId;
      }

      id = R.id.top_ib;
      Banner topIb = rootView.findViewById(id);
      if (topIb == null) {
        break missingId;
      }

      id = R.id.tv_book_price;
      TextView tvBookPrice = rootView.findViewById(id);
      if (tvBookPrice == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      TextView tvDownloadCount = rootView.findViewById(id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.type_contract_tv;
      TextView typeContractTv = rootView.findViewById(id);
      if (typeContractTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityContractDetailsBinding((LinearLayout) rootView, acPrice,
          downloadContractBtn, explainTv, fileFormatTv, numberPageTv, tipsTv, titleContracts,
          topIb, tvBookPrice, tvDownloadCount, typeContractTv);
    }
    // Turns the numeric id into its resource name, so a missing tips_tv is reported with a name
    // ending in "id/tips_tv" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

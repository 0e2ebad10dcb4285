/*
 * Binds Add_AddressAcitivity's labels, input fields and buttons from the given root view. It
 * routes clicks on the region row and on the save, add and delete buttons to the activity's
 * onViewClicked(View), which tells them apart by view id. The four clickable views are also kept
 * here so that unbind can detach their listeners after it has nulled the activity's fields. A
 * second unbind call throws.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class Add_AddressAcitivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and the null check there relies on it.
   */
  private Add_AddressAcitivity target;

  /**
   * Held for unbind, because target.tvRegionChoise is nulled before the listeners are removed.
   */
  private View tvRegionChoiseView;
  private View btnAddressSaveView;
  private View btnAddressAddView;
  private View btnAddressDeleteView;

  @UiThread
  public Add_AddressAcitivity_ViewBinding(Add_AddressAcitivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.edPhoto = Utils.findRequiredViewAsType(source, R.id.ed_photo, "field 'edPhoto'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    // findRequiredView fails with the quoted description if the id is not in the layout, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.tv_region_choise, "field 'tvRegionChoise' and method 'onViewClicked'");
    target.tvRegionChoise = Utils.castView(view, R.id.tv_region_choise, "field 'tvRegionChoise'", TextView.class);
    tvRegionChoiseView = view;
    // Each listener passes the clicked view through, so one onViewClicked handles all four ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'onViewClicked'");
    target.btnAddressSave = Utils.castView(view, R.id.btn_address_save, "field 'btnAddressSave'", Button.class);
    btnAddressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_add, "field 'btnAddressAdd' and method 'onViewClicked'");
    target.btnAddressAdd = Utils.castView(view, R.id.btn_address_add, "field 'btnAddressAdd'", Button.class);
    btnAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_delete, "field 'btnAddressDelete' and method 'onViewClicked'");
    target.btnAddressDelete = Utils.castView(view, R.id.btn_address_delete, "field 'btnAddressDelete'", Button.class);
    btnAddressDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_AddressAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.edName = null;
    target.tvPhoto = null;
    target.edPhoto = null;
    target.tvRegion = null;
    target.tvRegionChoise = null;
    target.tvAddress = null;
    target.edAddress = null;
    target.btnAddressSave = null;
    target.btnAddressAdd = null;
    target.btnAddressDelete = null;

    // Removing the listeners drops their references to the activity captured by the constructor.
    tvRegionChoiseView.setOnClickListener(null);
    tvRegionChoiseView = null;
    btnAddressSaveView.setOnClickListener(null);
    btnAddressSaveView = null;
    btnAddressAddView.setOnClickListener(null);
    btnAddressAddView = null;
    btnAddressDeleteView.setOnClickListener(null);
    btnAddressDeleteView = null;
  }
}

/*
 * Looks up the order-detail screen's views by resource id and stores them in the target activity's
 * fields: the evaluate button, the contact and pick-up contact views, and the order information
 * views. unbind clears the same 21 fields that bind sets, so the activity stops holding the views
 * once it is unbound.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarotro.R;

public class OrderDetailActivity$$ViewBinder<T extends com.brarotro.ui.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and each one is required: a missing id throws, with the quoted
   * field name in the message, and stops binding with earlier fields already set. castView then
   * casts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The evaluate button goes to a Button field; every other view here goes to a TextView field.
    view = finder.findRequiredView(source, R.id.bt_evaluate, "field 'btEvaluate'");
    target.btEvaluate = finder.castView(view, R.id.bt_evaluate, "field 'btEvaluate'");
    // These four views belong to the order's contact; the next four repeat the pattern for the
    // pick-up contact.
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.tv_contacts_name, "field 'tvContactsName'");
    target.tvContactsName = finder.castView(view, R.id.tv_contacts_name, "field 'tvContactsName'");
    view = finder.findRequiredView(source, R.id.tv_contacts_phone, "field 'tvContactsPhone'");
    target.tvContactsPhone = finder.castView(view, R.id.tv_contacts_phone, "field 'tvContactsPhone'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // Pick-up contact group, laid out like the contact group above.
    view = finder.findRequiredView(source, R.id.tv_get_contacts, "field 'tvGetContacts'");
    target.tvGetContacts = finder.castView(view, R.id.tv_get_contacts, "field 'tvGetContacts'");
    view = finder.findRequiredView(source, R.id.tv_get_contacts_name, "field 'tvGetContactsName'");
    target.tvGetContactsName = finder.castView(view, R.id.tv_get_contacts_name, "field 'tvGetContactsName'");
    view = finder.findRequiredView(source, R.id.tv_get_contacts_phone, "field 'tvGetContactsPhone'");
    target.tvGetContactsPhone = finder.castView(view, R.id.tv_get_contacts_phone, "field 'tvGetContactsPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_location, "field 'tvGetLocation'");
    target.tvGetLocation = finder.castView(view, R.id.tv_get_location, "field 'tvGetLocation'");
    // From here on each view shows one order fact, from its number and price through the times,
    // store, service person and note.
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_service_type, "field 'tvOrderServiceType'");
    target.tvOrderServiceType = finder.castView(view, R.id.tv_order_service_type, "field 'tvOrderServiceType'");
    view = finder.findRequiredView(source, R.id.tv_order_buy_time, "field 'tvOrderBuyTime'");
    target.tvOrderBuyTime = finder.castView(view, R.id.tv_order_buy_time, "field 'tvOrderBuyTime'");
    // Service time and tvOrderChengjiaoTime sit with the buy time above; the activity fills all
    // three through AppUtil.stringToTime.
    view = finder.findRequiredView(source, R.id.tv_order_service_time, "field 'tvOrderServiceTime'");
    target.tvOrderServiceTime = finder.castView(view, R.id.tv_order_service_time, "field 'tvOrderServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_order_chengjiao_time, "field 'tvOrderChengjiaoTime'");
    target.tvOrderChengjiaoTime = finder.castView(view, R.id.tv_order_chengjiao_time, "field 'tvOrderChengjiaoTime'");
    // Store and service person each get a name view and a separate phone view; the activity
    // formats the names through string resources but sets the phones as raw text.
    view = finder.findRequiredView(source, R.id.tv_order_service_store, "field 'tvOrderServiceStore'");
    target.tvOrderServiceStore = finder.castView(view, R.id.tv_order_service_store, "field 'tvOrderServiceStore'");
    view = finder.findRequiredView(source, R.id.tv_order_phone_store, "field 'tvOrderPhoneStore'");
    target.tvOrderPhoneStore = finder.castView(view, R.id.tv_order_phone_store, "field 'tvOrderPhoneStore'");
    view = finder.findRequiredView(source, R.id.tv_order_service_name, "field 'tvOrderServiceName'");
    target.tvOrderServiceName = finder.castView(view, R.id.tv_order_service_name, "field 'tvOrderServiceName'");
    view = finder.findRequiredView(source, R.id.tv_order_service_phone, "field 'tvOrderServicePhone'");
    target.tvOrderServicePhone = finder.castView(view, R.id.tv_order_service_phone, "field 'tvOrderServicePhone'");
    view = finder.findRequiredView(source, R.id.tv_order_note, "field 'tvOrderNote'");
    target.tvOrderNote = finder.castView(view, R.id.tv_order_note, "field 'tvOrderNote'");
    // Last lookup; once it succeeds, all 21 fields of the target are set.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
  }

  /**
   * Sets every field bind assigned back to null, in the same order; after this the target's view
   * fields are null.
   */
  @Override public void unbind(T target) {
    target.btEvaluate = null;
    target.tvContacts = null;
    target.tvContactsName = null;
    target.tvContactsPhone = null;
    target.tvLocation = null;
    target.tvGetContacts = null;
    target.tvGetContactsName = null;
    target.tvGetContactsPhone = null;
    target.tvGetLocation = null;
    target.tvOrderCode = null;
    target.tvOrderPrice = null;
    target.tvOrderServiceType = null;
    target.tvOrderBuyTime = null;
    target.tvOrderServiceTime = null;
    target.tvOrderChengjiaoTime = null;
    target.tvOrderServiceStore = null;
    target.tvOrderPhoneStore = null;
    target.tvOrderServiceName = null;
    target.tvOrderServicePhone = null;
    target.tvOrderNote = null;
    target.tvOrderStatus = null;
  }
}

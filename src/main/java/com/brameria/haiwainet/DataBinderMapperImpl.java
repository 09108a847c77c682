/*
 * Maps this module's seven data-binding layouts between layout resource ids, root-view tag strings
 * and generated binding classes. getDataBinder turns a resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string before building that layout's binding. getLayoutId runs the reverse
 * direction, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. collectDependencies returns the base-adapters mapper as the single dependency.
 */
package com.brameria.haiwainet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameria.haiwainet.databinding.ActLoginPwdBindingImpl;
import com.brameria.haiwainet.databinding.ActLoginRegisterBindingImpl;
import com.brameria.haiwainet.databinding.ActivityInputVerificationCodeLayoutBindingImpl;
import com.brameria.haiwainet.databinding.FragmentAlertsBindingImpl;
import com.brameria.haiwainet.databinding.ItemAlertsBindingImpl;
import com.brameria.haiwainet.databinding.ItemConsulSafetyReminderBindingImpl;
import com.brameria.haiwainet.databinding.ItemUpdateAppBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTLOGINPWD = 1;

  private static final int LAYOUT_ACTLOGINREGISTER = 2;

  private static final int LAYOUT_ACTIVITYINPUTVERIFICATIONCODELAYOUT = 3;

  private static final int LAYOUT_FRAGMENTALERTS = 4;

  private static final int LAYOUT_ITEMALERTS = 5;

  private static final int LAYOUT_ITEMCONSULSAFETYREMINDER = 6;

  private static final int LAYOUT_ITEMUPDATEAPP = 7;

  /**
   * Sized for exactly the seven layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login_pwd, LAYOUT_ACTLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login_register, LAYOUT_ACTLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_verification_code_layout, LAYOUT_ACTIVITYINPUTVERIFICATIONCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alerts, LAYOUT_ITEMALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_consul_safety_reminder, LAYOUT_ITEMCONSULSAFETYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_app, LAYOUT_ITEMUPDATEAPP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a resource id not among the seven gives 0, fails the > 0 test, and falls through to
    // return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a miss; it throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTLOGINPWD: {
          // The string is compared with equals on the tag, so a tag of another type or another
          // layout name falls to the IllegalArgumentException, which reports the tag actually
          // received.
          if ("layout/act_login_pwd_0".equals(tag)) {
            return new ActLoginPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGINREGISTER: {
          if ("layout/act_login_register_0".equals(tag)) {
            return new ActLoginRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTVERIFICATIONCODELAYOUT: {
          if ("layout/activity_input_verification_code_layout_0".equals(tag)) {
            return new ActivityInputVerificationCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_verification_code_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTS: {
          if ("layout/fragment_alerts_0".equals(tag)) {
            return new FragmentAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERTS: {
          if ("layout/item_alerts_0".equals(tag)) {
            return new ItemAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULSAFETYREMINDER: {
          if ("layout/item_consul_safety_reminder_0".equals(tag)) {
            return new ItemConsulSafetyReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consul_safety_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPDATEAPP: {
          if ("layout/item_update_app_0".equals(tag)) {
            return new ItemUpdateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_update_app is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids outside the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag still throws, but
      // with any tag present the method goes on to return null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a null Integer would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency is the androidx base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built on first use of sKeys by Java's
   * class-initialisation rules, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Mirror of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string. The seven tags must match the strings
   * tested in getDataBinder, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/act_login_pwd_0", R.layout.act_login_pwd);
      sKeys.put("layout/act_login_register_0", R.layout.act_login_register);
      sKeys.put("layout/activity_input_verification_code_layout_0", R.layout.activity_input_verification_code_layout);
      sKeys.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
      sKeys.put("layout/item_alerts_0", R.layout.item_alerts);
      sKeys.put("layout/item_consul_safety_reminder_0", R.layout.item_consul_safety_reminder);
      sKeys.put("layout/item_update_app_0", R.layout.item_update_app);
    }
  }
}

/*
 * Binds the views of HuatiActivity. For each bound field it finds the view by id under a root
 * view, checks its type and assigns it to the activity, failing if any view is absent. unbind
 * nulls the same fields and can run only once.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;

public class HuatiActivity_ViewBinding implements Unbinder {
  private HuatiActivity target;

  public HuatiActivity_ViewBinding(HuatiActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HuatiActivity_ViewBinding(HuatiActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error thrown when the id is missing or the
    // view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_huati, "field 'listView'", ListView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancle'", TextView.class);
    target.etSerch = Utils.findRequiredViewAsType(source, R.id.et_serch, "field 'etSerch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_huati, "field 'smartRefreshLayout'", CustomSmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuatiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of silently doing nothing.
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.ivClear = null;
    target.tvCancle = null;
    target.etSerch = null;
    target.smartRefreshLayout = null;
  }
}

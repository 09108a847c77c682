/*
 * Butter Knife view binding for the search screen: it finds each annotated view by id under a root
 * view and stores it in the activity's fields. unbind sets every one of those fields back to null.
 * The single-argument constructor uses the activity window's decor view as the root.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.ImgSlidingTabLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.NoScrollViewPager;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type, so a layout change that drops or retypes any of these ids fails here, at binding time.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", RelativeLayout.class);
    target.llsearchtop = Utils.findRequiredViewAsType(source, R.id.ll_searchtop, "field 'llsearchtop'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llkeywords = Utils.findRequiredViewAsType(source, R.id.ll_keywords, "field 'llkeywords'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'tabLayout'", ImgSlidingTabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewpage'", NoScrollViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relSearch = null;
    target.llsearchtop = null;
    target.llBack = null;
    target.llkeywords = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.iv_delete = null;
    target.tabLayout = null;
    target.viewpage = null;
    target.ivSearch = null;
  }
}

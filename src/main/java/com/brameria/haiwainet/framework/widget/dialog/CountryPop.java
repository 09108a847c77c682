/*
 * Turns a list of CountryBean into display strings and shows them in a ListView inside a
 * full-width popup half the screen tall; taps go to the listener. The popup is not shown here, so
 * the caller shows it.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brameria.haiwainet.ui.login.bean.CountryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of countries to pick one from; the listener gets the picked position.
 */
public class CountryPop extends PopupWindow {

    public interface OnPopItemClickListener {
        void onPopItemClick(View view, int position);
    }

    public CountryPop(Context context, OnPopItemClickListener listener, View parent, List<CountryBean> countries) {
        super(context);
        List<String> names = new ArrayList<>();
        // A null list gives an empty popup.
        if (countries != null) {
            for (CountryBean c : countries) {
                // Each row is the name, a space, then "+" and the phone code.
                names.add(c.getChineseName() + " +" + c.getPhoneCode());
            }
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // names is built in list order, so position also indexes the countries list. The popup is
        // not dismissed on a tap.
        list.setOnItemClickListener((p, view, position, id) -> listener.onPopItemClick(view, position));
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // parent is used only for the display metrics: on a 1920px-tall screen the popup is 960px
        // tall.
        setHeight(parent.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}

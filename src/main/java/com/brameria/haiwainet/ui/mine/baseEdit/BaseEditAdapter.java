/*
 * Base `ListView` adapter that wraps each row built by a subclass holder in a horizontal layout,
 * with a checkbox in front. `getView` asks `initHolder` for a holder, lets it bind the position,
 * and then shows or hides the checkbox according to `isShowEdit`. Check states are kept per
 * position in `isChecks`. Each checkbox click is reported to the `EditSelectCallBack` set by the
 * activity.
 */
package com.brameria.haiwainet.ui.mine.baseEdit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;

import java.util.List;

public abstract class BaseEditAdapter extends BaseAdapter {
    public List<MessageCountBean> list;
    public boolean isShowEdit;
    public Context context;
    /**
     * Check state keyed by row position; a position with no entry reads as false.
     */
    public SparseBooleanArray isChecks = new SparseBooleanArray();
    public EditSelectCallBack editSelectCallBack;


    public BaseEditAdapter(Context context, List<MessageCountBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is requested from `initHolder` on every call; `convertView` is not passed on.
        final BaseEditAdapter.BaseViewHolder finalHolder = initHolder(position);

        finalHolder.setData(position);

        if (isShowEdit) {
            finalHolder.cbEdit.setVisibility(View.VISIBLE);
            finalHolder.cbEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editSelectCallBack != null) {
                        // Read inside the click listener, so it is the state after the click has
                        // toggled the box.
                        boolean isCheck = finalHolder.cbEdit.isChecked();
                        editSelectCallBack.setSelected(list.get(position),isCheck,position);
                        // The state is stored only when a callback is set.
                        isChecks.put(position,isCheck);
                    }
                }
            });
            // Restores the stored state, which is unchecked for positions never touched.
            finalHolder.cbEdit.setChecked(isChecks.get(position));
        } else {
            finalHolder.cbEdit.setVisibility(View.GONE);
        }
        return finalHolder.getContentView();
    }

    public abstract BaseViewHolder initHolder(final int position);

    /**
     * Builds a 20 dp square checkbox with 8 dp left and 26 dp top margins. The transparent button
     * drawable leaves the background selector to draw the checked state. The checkbox is added
     * first, so it is child 0; the activity relies on that position.
     */
    public View addEditView(View contentView){
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(R.id.cb_edit);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtils.dip2px(context,20) , DensityUtils.dip2px(context,20));
        params.leftMargin=DensityUtils.dip2px(context,8);
        params.topMargin= DensityUtils.dip2px(context,26);
        checkBox.setLayoutParams(params);


        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置button的样式
        checkBox.setBackgroundResource(R.drawable.checkbox_favorite_selector);

        LinearLayout layout=new LinearLayout(context);
        // The wrapper is the row root inside the list, so it takes `AbsListView` layout params.
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);

        layout.addView(checkBox);
        layout.addView(contentView);
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return layout;
    }

    public void isShowEditView(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public void setCancelCheck() {
        isChecks.clear();

    }

    /**
     * Marks positions 0 to list size minus one; the list must not be null here.
     */
    public void setAllCheck() {
        isChecks.clear();
        for (int i = 0; i < list.size(); i++) {
            isChecks.put(i,true);
        }
    }

    /**
     * Replaces the rows and redraws; entries in `isChecks` are left as they were.
     */
    public void setDataList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * The constructor calls the subclass's `initView` before the subclass's own field initializers
     * and constructor body run. It then wraps the result, finds the checkbox by `R.id.cb_edit`,
     * and tags the wrapper with this holder.
     */
    public abstract class BaseViewHolder {
        private View contentView;
        private CheckBox cbEdit;

        public BaseViewHolder() {
            contentView = addEditView(initView());
            cbEdit = (CheckBox) contentView.findViewById(R.id.cb_edit);
            contentView.setTag(this);
        }

        public View getContentView() {
            return contentView;
        }

        public abstract View initView();

        public abstract void setData(int position);

    }

    /**
     * `position` is the adapter position of the clicked row, and `selected` is its new check
     * state.
     */
    public interface EditSelectCallBack {
        void setSelected(MessageCountBean data, boolean selected, int position);
    }

    public void setEditSelectCallBack(EditSelectCallBack editSelectCallBack) {
        this.editSelectCallBack = editSelectCallBack;
    }

}

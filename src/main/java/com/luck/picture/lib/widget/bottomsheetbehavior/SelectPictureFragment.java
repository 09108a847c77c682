/*
 * Hosts the picture-selection screen: it inflates a layout with back, title and close controls,
 * then, once its own view exists, shows a new PictureFragment in the goods_container view. A tap
 * on close goes to an OnCloseListener if one is set, or else closes this fragment. close() closes
 * the inner PictureFragment and notifies the OnBehaviorCloseListener only when that fragment is
 * still added, and then runs the base close.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class SelectPictureFragment extends BaseFragment implements View.OnClickListener {
    OnBehaviorCloseListener closeListener;
    protected PictureFragment pictureFragment;
    private View vBack;
    private TextView vTitle;

    public static SelectPictureFragment newInstance() {
        return new SelectPictureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_picture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        vBack = view.findViewById(R.id.back);
        vTitle = view.findViewById(R.id.title);
        view.findViewById(R.id.close).setOnClickListener(this);
        vBack.setOnClickListener(this);
        // The back control starts hidden; INVISIBLE keeps its layout space, so the title does not
        // shift.
        vBack.setVisibility(View.INVISIBLE);
        pictureFragment = PictureFragment.newInstance();
        pictureFragment.show(getActivity(), R.id.goods_container);
    }

    @Override
    public void onClick(View v) {
        // Only the close control acts here; back is registered as well but its clicks fall
        // through.
        if (v.getId() == R.id.close) {
            // A set OnCloseListener replaces the default close, so close() is not called in that
            // case.
            if (onCloseListener != null) {
                onCloseListener.onClose();
            } else {
                close();
            }
        }
    }

    @Override
    public void close() {
        // If the inner fragment was never added or is already removed, the behavior listener is
        // skipped and only the base close runs.
        if (pictureFragment != null && pictureFragment.isAdded()) {
            pictureFragment.close();
            if(closeListener!=null){
                closeListener.onBehaviorClose();
            }
        }
        super.close();
    }

    private SelectPictureFragment.OnCloseListener onCloseListener;

    public interface OnCloseListener {
        void onClose();
    }

    public void setOnCloseListener(SelectPictureFragment.OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
    public interface OnBehaviorCloseListener{
        void onBehaviorClose();
        void onStatuBarMaskShow();
    }
    public void setOnBehaviorCloseListener(OnBehaviorCloseListener listener) {
        this.closeListener = listener;
    }
}

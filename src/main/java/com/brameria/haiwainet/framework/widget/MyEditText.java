/*
 * Search box built from an inflated layout: a centre placeholder that swaps for a left-aligned row
 * when tapped, an EditText whose every text change goes to an optional MyTextChangedListener, and
 * an IME action that hands a non-empty keyword to an optional MySearchListener. When the text
 * becomes empty, the placeholder comes back and the soft keyboard is shown again. Both listeners
 * are plain fields set through their setters, so either may be null or replaced at any time.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.ToastUtil;

public class MyEditText extends RelativeLayout {

    private LinearLayout llCentre, llLeft;
    private TextView tvSearch;
    private EditText etSearch;

    private Context context;

    private MyTextChangedListener changedListener;

    private MySearchListener searchListener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before initView runs, because initView looks
        // up its children by id and would get null otherwise.
        inflate(context, R.layout.view_edittext, this);
        // Kept for the empty-keyword toast, which reads its text from this context's resources.
        this.context = context;
        initView();
    }

    public void initView() {
        llCentre = findViewById(R.id.ll_centre);
        etSearch = findViewById(R.id.et_searchview);
        tvSearch = findViewById(R.id.tv_search);

        llLeft = findViewById(R.id.ll_left);
        // Tapping the placeholder only swaps visibility; it does not request focus or open the
        // keyboard itself.
        llCentre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llCentre.setVisibility(GONE);
                llLeft.setVisibility(VISIBLE);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit that leaves the box empty, including deleting the last
                // character, and undoes the tap swap above.
                if (s.length() == 0) {
                    llCentre.setVisibility(VISIBLE);
                    llLeft.setVisibility(GONE);
                    etSearch.setFocusable(true);
                    showKeyboard(etSearch);
                }
                // The listener gets every change, empty text included, so callers must be ready
                // for an empty keyword.
                if (changedListener != null) {
                    changedListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key. A search runs only when a search listener is set.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchListener != null) {
                        // Example: text "abc" calls search("abc"); empty text shows the
                        // enter_search toast and search is not called.
                        String keyword = etSearch.getText().toString();
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtil.showShort(context.getResources().getString(R.string.enter_search));
                        } else {
                            searchListener.search(keyword);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for it still runs.
                return false;
            }
        });
    }

    public static void showKeyboard(View v) {
        // Static so it works for any view; the input method manager is looked up from that view's
        // own context.
        InputMethodManager inputMethodManager =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Writes to tvSearch, not to the EditText, so getText below does not return this value.
     */
    public void seSearchText(String text) {
        tvSearch.setText(text);
    }

    public interface MyTextChangedListener {
        void onTextChanged(String keyword);
    }

    public interface MySearchListener {
        void search(String keyword);
    }

    public void setMyTextChanged(MyTextChangedListener listener) {
        changedListener = listener;
    }

    public void setSearchListener(MySearchListener listener) {
        searchListener = listener;
    }

    public String getText() {
        return etSearch.getText().toString();
    }
}

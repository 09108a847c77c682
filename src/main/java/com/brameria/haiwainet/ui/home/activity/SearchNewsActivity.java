/*
 * Hosts a SearchNewsFragment and forwards the trimmed text of the search box to it from the
 * keyboard's search action, the search icon, or setSearchContent. Emptying the box, by typing or
 * through the cancel button, tells the fragment to clear its results. The cancel button closes the
 * screen only when the box is already empty. The Test model, view and presenter are wired in, but
 * no presenter call is made here.
 */
package com.brameria.haiwainet.ui.home.activity;

import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.ui.home.fragment.SearchNewsFragment;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

public class SearchNewsActivity extends BaseActivity<TestModel, TestView, TestPresenter>
        implements TestView, View.OnClickListener {

    private EditText etSearch;
    private LinearLayout llSearch;
    private TextView tvCancel;
    private ImageView ivSearch;

    private SearchNewsFragment newsFragment;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_search_news);
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        // newsFragment is kept so search and clear can call it directly; both skip the call while
        // it is null.
        newsFragment = new SearchNewsFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.ll_frag, newsFragment).commit();
    }

    @Override
    public void dealLogicAfterInits() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyfunction) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after search.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires on every edit, but only an empty box clears the fragment; typing text does
                // not search until the search action or icon is used.
                if (TextUtils.isEmpty(charSequence)){
                    clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Public entry point: fills the box and searches at once. Non-empty text does not trigger the
     * watcher's clear.
     */
    public void setSearchContent(String content){
        etSearch.setText(content);
        search();
    }

    public void search(){
        // Trimmed, so "  news " is sent as "news"; an empty or all-space box still sends an empty
        // query.
        String search = etSearch.getText().toString().trim();
        if (newsFragment != null) {
            newsFragment.searchContent(search, false, false);
        }
    }
    public void clear(){
        if (newsFragment != null) {
            newsFragment.clearContent();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // A tap on a non-empty box clears it and the results; a tap on an empty box
                // finishes the activity.
                if (TextUtils.isEmpty(etSearch.getText().toString())){
                    finish();
                }else {
                    etSearch.setText("");
                    clear();
                }
                break;
            case R.id.iv_search:
                    search();
                break;
            default:
                break;
        }
    }
}

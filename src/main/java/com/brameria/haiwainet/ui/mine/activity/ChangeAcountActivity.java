/*
 * Lists the accounts the signed-in person can switch between, and switches the active identity
 * when one is tapped. The presenter's account list arrives in getPgcSucc, which puts the stored
 * ugc login at position 0 and highlights the current user through setSelect. A tap does one of
 * three things: it opens an appeal dialog for a status "2" account, refreshes the stored token for
 * that account through the presenter, or opens the pgc login screen for a result when no token is
 * held. A refreshed token reaches setNewToken, which saves it in UserData and asks for media info.
 * setUserData then makes that token current, stores the user and posts an event, with UserData as
 * the state shared by every step.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.bigpic.SendDongTaiDialog;
import com.brameria.haiwainet.framework.widget.dialog.AppealDailog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.adapter.MyAccountAdapter;
import com.brameria.haiwainet.ui.mine.model.ChangeAccountModel;
import com.brameria.haiwainet.ui.mine.modelimpl.ChangeAccountImpl;
import com.brameria.haiwainet.ui.mine.presenter.ChangeAccountPresenter;
import com.brameria.haiwainet.ui.mine.view.ChangeAccountView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeAcountActivity extends BaseActivity<ChangeAccountModel, ChangeAccountView, ChangeAccountPresenter> implements ChangeAccountView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.lv_account)
    ListView lvAccount;
    private SendDongTaiDialog sendDongTaiDialog;
    /**
     * Request code for the pgc login screen; onActivityResult reacts only to a result carrying
     * this code together with RESULT_OK.
     */
    private static final int CHANGECODE = 20001;
    private MyAccountAdapter adapter;

    /**
     * Same list the adapter shows, with the ugc entry first; setSelect scans it to find the
     * current user's row.
     */
    private List<LoginBean> loginList;


    @Override
    public ChangeAccountModel createModel() {
        return new ChangeAccountImpl();
    }

    @Override
    public ChangeAccountPresenter createPresenter() {
        return new ChangeAccountPresenter();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.change_account_activity);
        showMusicControl();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitleName("切换账号");
        titleBar.setTitleBold();
    }

    @Override
    public void dealLogicAfterInits() {
        // Starts loading the account list; the presenter answers through getPgcSucc.
        getPresenter().getPgcList();
    }

    @Override
    public void getPgcSucc(List<LoginBean> mList) {
        // A null or empty result becomes a fresh list, so the ugc entry can still be inserted and
        // shown on its own.
        if (mList == null || mList.size()<=0){
            mList = new ArrayList<>();
        }
        // The ugc login always sits at index 0, so every server account shifts down one place: the
        // server's first account shows at position 1.
        mList.add(0,UserData.getUgcLoginInfo());
        loginList = mList;
        adapter = new MyAccountAdapter(mList,this);
        lvAccount.setAdapter(adapter);
        // Highlights the current row only after the adapter exists, because setSelect moves the
        // adapter's position only when adapter is non-null.
        setSelect();
        // Effectively final copy for the click listener, needed because mList was reassigned
        // above.
        final List<LoginBean> finalMList = mList;
        lvAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoginBean bean = finalMList.get(position);
                // No switch is attempted while no user is stored, since the checks below read the
                // current user's media type and id.
                if (UserData.getUserInfo() == null){
                    return;
                }
                if (bean != null){
                    // Tapping the account already in use does nothing. For pgc, the row's pgcId is
                    // compared with the current mediaId; for ugc, the row's mediaId is. For
                    // example, a current pgc user with mediaId "88" and a row with pgcId "88"
                    // returns here.
                    if (StringUtil.setStrText(bean.getMediaType()).equals("pgc") && StringUtil.setStrText(UserData.getUserInfo().getMediaType()).equals("pgc")){
                        if (StringUtil.setStrText(bean.getPgcId()).equals(StringUtil.setStrText(UserData.getUserInfo().getMediaId()))){
                            return;
                        }
                    }else if (StringUtil.setStrText(bean.getMediaType()).equals("ugc") && StringUtil.setStrText(UserData.getUserInfo().getMediaType()).equals("ugc")){
                        if (StringUtil.setStrText(bean.getMediaId()).equals(StringUtil.setStrText(UserData.getUserInfo().getMediaId()))){
                            return;
                        }
                    }
                    // Status "2" accounts are not switched to. The appeal dialog shows the
                    // prohibit reason and is told whether the row is the ugc one, judged by an
                    // empty pgcId.
                    if ("2".equals(StringUtil.setStrText(bean.getStatus()))){
                        if (TextUtils.isEmpty(bean.getPgcId())){
                            showAppealDialog(StringUtil.setStrText(bean.getProhibitReason()),true);
                        }else {
                            showAppealDialog(StringUtil.setStrText(bean.getProhibitReason()),false);
                        }
                    }else {
                        // An empty pgcId marks the ugc row, whose refresh token is the stored ugc
                        // token.
                        if (TextUtils.isEmpty(bean.getPgcId())) {
                            getPresenter().refreshToken(UserData.getUgcToken().getRefreshToken(), bean);
                        } else {
                            // A pgc row is refreshed only when UserData holds a token under its
                            // pgcId. Otherwise the pgc login screen opens with that pgcId, and its
                            // result comes back to onActivityResult.
                            if (UserData.getPgcTokenList() != null && UserData.getPgcTokenList().size() > 0) {
                                Map<String, TokenBean> pgcTokenList = UserData.getPgcTokenList();
                                if (bean.getPgcId() != null && pgcTokenList.get(bean.getPgcId()) != null) {
                                    getPresenter().refreshToken(pgcTokenList.get(bean.getPgcId()).getRefreshToken(), bean);
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pgcId", StringUtil.setStrText(bean.getPgcId()));
                                    TransitIntent.intentPgcLogin(ChangeAcountActivity.this, bundle, CHANGECODE);
                                }
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("pgcId", StringUtil.setStrText(bean.getPgcId()));
                                TransitIntent.intentPgcLogin(ChangeAcountActivity.this, bundle, CHANGECODE);
                            }
                        }
                    }

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful pgc login, the highlighted row is recomputed from the user now
        // stored.
        if (requestCode == CHANGECODE && resultCode == RESULT_OK) {
            ToastUtil.showShort("切换账号成功");
            setSelect();
        }
    }

    @Override
    public void setUserData(List<UserBean> list) {
        // Only the first user in the list is used. Its media type picks the token to make current:
        // the stored ugc token, or the pgc token keyed by the user's mediaId.
        if (list != null && list.size() > 0) {
            ToastUtil.showShort("切换账号成功");
            UserBean userBean = list.get(0);
            if (userBean.getMediaType().equals("ugc")) {
                UserData.setNowToken(UserData.getUgcToken());
            } else {
                UserData.setNowToken(UserData.getPgcTokenList().get(userBean.getMediaId()));
            }
            UserData.setUserInfo(list.get(0));
            setSelect();
        } else {
            // An empty or null answer clears the stored user, so setSelect and the item click
            // listener then see no current user.
            UserData.setUserInfo(null);
        }
        // The event is posted in both branches, so listeners hear of a completed switch and of a
        // cleared user alike.
        EventBus.getDefault().post(new MessageEvent<>(1035));
    }

    @Override
    public void setNewToken(TokenBean token, LoginBean bean) {

        // Ugc rows (empty pgcId) store the new ugc token and look up media info by mediaId. Pgc
        // rows put the token into the map under their pgcId and look up by pgcId.
        if (TextUtils.isEmpty(bean.getPgcId())) {
            UserData.setUgcToken(token);
            getPresenter().searchMediainfo("ugc", bean.getMediaId());
        } else {
            // When the stored pgc token map is null or empty, the new token is not stored and no
            // lookup follows.
            if (UserData.getPgcTokenList() != null && UserData.getPgcTokenList().size() > 0) {
                Map<String, TokenBean> pgcTokenList = UserData.getPgcTokenList();
                pgcTokenList.put(bean.getPgcId(), token);
                UserData.setPgcTokenList(pgcTokenList);
                if (bean.getPgcId() != null) {
                    getPresenter().searchMediainfo("pgc", bean.getPgcId());
                }
            }
        }
    }

    @Override
    public void setNewTokenFial(String msg) {
        // A message holding code 1202 or 1205 followed by the separator sends the user to the
        // login screen with that code and the segment after the first separator. In every case
        // this screen then closes.
        if (StringUtil.setStrText(msg).contains("1202@#%ABC")){
            TransitIntent.intentLoginActivity("1202",msg.split("@#%ABC")[1]);
        }else if (StringUtil.setStrText(msg).contains("1205@#%ABC")){
            TransitIntent.intentLoginActivity("1205",msg.split("@#%ABC")[1]);
        }
        finish();
    }

    /**
     * Highlights the current user's entry, or position 0, the ugc entry, when none matches. Returns without
     * selecting anything when there is no current user.
     */
    private void setSelect(){
        if (loginList != null && loginList.size()>0 ){
            // Defaults to the ugc row at index 0 when no row matches the current user.
            int selected = 0;
            for (int i = 0; i < loginList.size(); i++) {
                String pgcId = StringUtil.setStrText(loginList.get(i).getPgcId());
                String mediaId = StringUtil.setStrText(loginList.get(i).getMediaId());
                String mediaType = StringUtil.setStrText(loginList.get(i).getMediaType());
                if (UserData.getUserInfo() == null){
                    return;
                }
                String userId = StringUtil.setStrText(UserData.getUserInfo().getMediaId());
                String curentUserType = StringUtil.setStrText(UserData.getUserInfo().getMediaType());
                if (mediaType.equals(curentUserType)){
                    // Pgc rows match on pgcId and ugc rows on mediaId, each against the current
                    // user's mediaId, and only when the media types agree.
                    if ("pgc".equals(mediaType) ? pgcId.equals(userId) : mediaId.equals(userId)) {
                        selected = i;
                        break;
                    }
                }
            }
            if (adapter != null){
                adapter.setPosition(selected);
            }
        }
    }

    private void showAppealDialog(String msg,Boolean  ugc){
        AppealDailog appealDailog = new AppealDailog(ChangeAcountActivity.this,msg,ugc);
        appealDailog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing so it does not outlive the activity.
        dismissProgressDialog();
    }
}

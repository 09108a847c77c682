/*
 * Shows the question-and-answer screen. A radio group swaps AskAnswerFragment instances into
 * R.id.content, and two row entries open the ask form or the reader-service channel. A shadow view
 * follows the shared preference on every resume. initView runs from onCreate after setContentView,
 * so every findViewById in it depends on activity_ask being set first. Login state from App
 * decides the first fragment and which tabs show: signed-out users get only the two 'new' tabs.
 */
package com.ralrobex.haike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.fragment.AskAnswerFragment;
import com.ralrobex.haike.fragment.AskFragment;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.TitleBar;

import taobe.tec.jcc.JChineseConvertor;

public class AskQuestionsActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "AskQuest";
	private RadioGroup ask_root_radio_group;
	private TextView user_ask, reader_server;
	private Button bt_user_ask, bt_reader_server;
	private View shadow_view;
	private View line1, line2;
	private RelativeLayout rtl_reader_server;
	private RadioButton new_question, new_answer;
	private View my_question, my_answer;
	private TitleBar titleBar;
	private TextView tv_title;
	/**
	 * Read from the App singleton when the activity object is built, before onCreate runs; it is
	 * used only to convert the fixed labels.
	 */
	private JChineseConvertor jChineseConvertor = App.getInstance().getjChineseConvertor();
	private ImageView iv_left_btn;

	@Override
	public void finish() {
		super.finish();
	}

	private void initView() {
		shadow_view = findViewById(R.id.shadow_view);
		findViewById(R.id.rtl_user_ask).setOnClickListener(this);
		findViewById(R.id.rtl_reader_server).setOnClickListener(this);
		user_ask = (TextView) findViewById(R.id.btn_user_ask);
		reader_server = (TextView) findViewById(R.id.btn_user_server);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		my_answer = findViewById(R.id.my_answer);
		my_question = findViewById(R.id.my_question);
		new_question = (RadioButton) findViewById(R.id.new_question);
		new_answer = (RadioButton) findViewById(R.id.new_answer);
		tv_title = (TextView) findViewById(R.id.tv_title);

		iv_left_btn = (ImageView) findViewById(R.id.iv_left_btn);
		iv_left_btn.setImageResource(R.drawable.icon_back);
		iv_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// When the isSimpleChinese preference is false, each fixed label is passed through s2t.
		// The preference defaults to true, so with no stored value the layout's own text stays.
		boolean isSimpleChinese = SharedPref.getBoolean(getApplication(), "isSimpleChinese", true);
		if (!isSimpleChinese) {
			tv_title.setText(jChineseConvertor.s2t("华声问答"));
			user_ask.setText(jChineseConvertor.s2t("我要提问"));
			reader_server.setText(jChineseConvertor.s2t("读者服务"));
			new_answer.setText(jChineseConvertor.s2t("最新回答"));
			new_question.setText(jChineseConvertor.s2t("最新提问"));
		}
		// Signed out: start on index 0, the fragment the new_question tab also loads, then hide
		// the personal tabs and their dividers and check new_question. The check runs before the
		// listener below is attached, so it does not trigger a second replaceFragment.
		if (App.getInstance().getUserInfo() == null) {
			replaceFragment(R.id.content, AskAnswerFragment.getInstanc(0), false);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);

			my_question.setVisibility(View.GONE);
			my_answer.setVisibility(View.GONE);
			new_question.setChecked(true);
		} else {
			// Signed in: start on index 2, the same fragment the my_question tab loads.
			replaceFragment(R.id.content, AskAnswerFragment.getInstanc(2), false);
		}
		ask_root_radio_group = (RadioGroup) findViewById(R.id.ask_root_radio_group);
		ask_root_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab maps to a getInstanc index: new_question 0, new_answer 1, my_question
				// 2, my_answer 3. A new instance replaces the content each time, with no back
				// stack entry.
				switch (checkedId) {
				case R.id.my_question:
					replaceFragment(R.id.content, AskAnswerFragment.getInstanc(2),
							false);
					break;
				case R.id.my_answer:
					replaceFragment(R.id.content, AskAnswerFragment.getInstanc(3),
							false);

					break;
				case R.id.new_question:
					replaceFragment(R.id.content, AskAnswerFragment.getInstanc(0),
							false);

					break;
				case R.id.new_answer:
					replaceFragment(R.id.content, AskAnswerFragment.getInstanc(1),
							false);

					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask);
		initView();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rtl_user_ask:
			// Asking needs a signed-in user; otherwise a toast appears and nothing opens. The ask
			// form runs as AskFragment inside CommonActivity with no arguments.
			UserInfo user = App.getInstance().getUserInfo();
			if (user == null) {
				shortToast("请先登录");
				return;
			}
			CommonActivity.startActivity(this, AskFragment.class, null);
			break;
		case R.id.rtl_reader_server:
			// Opens DuZheActivity with a ChannelInfo carrying id 1001 and a fixed name, passed as
			// the extra named ChannelInfo.
			ChannelInfo channelInfo = new ChannelInfo();
			channelInfo.channelID = 1001;
			channelInfo.channelName = "读者服务";
			Intent intent = new Intent(getApplicationContext(), DuZheActivity.class);
			intent.putExtra("ChannelInfo", channelInfo);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-read on each resume, so a shadow setting changed on another screen shows here when
		// the user returns.
		if (isShadow()) {
			shadow_view.setVisibility(View.VISIBLE);
		} else {
			shadow_view.setVisibility(View.GONE);
		}
		AppsFlyerLib.onActivityResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

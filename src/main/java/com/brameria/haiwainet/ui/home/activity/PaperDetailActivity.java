/*
 * Shows one newspaper article as HTML in a WebView. After start-up, dealLogicAfterInits reads the
 * article id and a flag from the intent and applies the saved font size. It then asks the
 * presenter for one of two detail types. The presenter answers through setDetailsData or
 * setHWDetailsData, which format the timestamp and hand the fields to exchangeText or
 * exchangeTextHW. Those methods fill a bundled HTML template with jsoup and load the result into
 * the WebView. The font mode is stored in SharedPrefHelper, changed from a popup and re-applied to
 * the WebView settings. The share button builds its link from whichever bean the flag selects.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.dialog.FontSizeDialog;
import com.brameria.haiwainet.framework.widget.dialog.FontSizePopupWindow;
import com.brameria.haiwainet.framework.widget.dialog.SharePopup;
import com.brameria.haiwainet.ui.home.bean.newspapers.CatalogPhotoBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWCatalogPhotoBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.PaperDetailBean;
import com.brameria.haiwainet.ui.home.model.NewspapersDetailsModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersDetailsImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersDetailsPresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersDetailsView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.Node;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;

/**
 * 报纸详情页
 *
 */
public class PaperDetailActivity extends BaseActivity<NewspapersDetailsModel, NewspapersDetailsView, NewspapersDetailsPresenter>
		implements NewspapersDetailsView, View.OnClickListener {

	public TitleBarView titlebarView;
	private WebView webview;
	private LinearLayout llShare;
	private SharePopup sharePopup;
	/**
	 * Formats the detail beans' timestamps, which are parsed as epoch milliseconds, as
	 * year-month-day.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
	private FontSizePopupWindow mFontPopWindow;
	/**
	 * Only one of mBean and mBeanHW is filled, according to mSysFlag; onClick relies on the same
	 * flag to choose which bean to share.
	 */
	private PaperDetailBean mBean;
	private HWPaperDetailBean mBeanHW;
	private boolean mSysFlag = false;
	public String mNewsShareLink = "";
	public String mNewsId = "";
	public String mNewsDetaiUrl = "";
	public String mNewsDetaiTitle = "";

	@Override
	public void onCreate() {
		setContentView(R.layout.act_news_detail_normal);
	}

	@Override
	public NewspapersDetailsModel createModel() {
		return new NewspapersDetailsImpl();
	}

	@Override
	public NewspapersDetailsPresenter createPresenter() {
		return new NewspapersDetailsPresenter();
	}

	@Override
	public void initView() {
		titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
		webview = (WebView) findViewById(R.id.webview);
		llShare = (LinearLayout) findViewById(R.id.ll_share);
		llShare.setOnClickListener(this);
		// INVISIBLE hides the back, input, comment and favourite items but keeps their layout
		// space, leaving only the share item active.
		findViewById(R.id.ll_back).setVisibility(View.INVISIBLE);
		findViewById(R.id.ll_input).setVisibility(View.INVISIBLE);
		findViewById(R.id.ll_comment).setVisibility(View.INVISIBLE);
		findViewById(R.id.ll_favorite).setVisibility(View.INVISIBLE);
		titlebarView.setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});
		showMusicControl();
	}

	//设置字体大小弹框
	private void showSizeChangeDialog() {
		// Maps check ids 0 to 3 onto four stored modes. setFontSize recognises only three of them,
		// so "size_largest" ends up as NORMAL text.
		FontSizeDialog sizeDialog = new FontSizeDialog(this, R.style.dialog_style, new FontSizeDialog.MyOnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(int checkid) {
				if (checkid == 0) {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_small");
				} else if (checkid == 1) {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_middle");
				} else if (checkid == 2) {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_large");
				} else if (checkid == 3) {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_largest");
				}
				setFontSize();
			}
		});
		sizeDialog.show();
	}

	@Override
	public void dealLogicAfterInits() {
		if (getIntent() != null) {
			mNewsId = getIntent().getStringExtra("news_id");
			mSysFlag = getIntent().getBooleanExtra("systemflag", false);
			// The font size is applied before the request, so the WebView already has it when the
			// content arrives. If the extra is missing, mNewsId can be null.
			if (!mSysFlag) {
				setFontSize();
				// The first argument is the current time in milliseconds, passed as a string.
				getPresenter().getdetail(System.currentTimeMillis() + "", mNewsId);
			} else {
				setFontSize();
				getPresenter().getHwdetail(System.currentTimeMillis() + "", mNewsId);
			}
		}
	}

	@Override
	public void setDetailsData(PaperDetailBean response) {
		mBean = response;
		// A null response leaves the WebView empty.
		if (mBean != null) {
			mNewsShareLink = mBean.getShareUrl();
			Date date;
			String dateStr = "";
			if (!TextUtils.isEmpty(mBean.getNewsTimestamp())) {
				// Long.parseLong throws NumberFormatException on a non-numeric timestamp. An empty
				// timestamp leaves dateStr empty, which makes exchangeText omit the source/time
				// line.
				date = new Date(Long.parseLong(mBean.getNewsTimestamp()));
				dateStr = sdf.format(date);
			}
			exchangeText(mBean.getShortTitle(), mBean.getSubTitle(), mBean.getIntroTitle(), mBean.getCopyfrom(), dateStr, mBean.getContent(), mBean.getAuthors(),mBean.getImgall());
		}
	}

	@Override
	public void setHWDetailsData(HWPaperDetailBean mResponse) {
		mBeanHW = mResponse;
		if (mBeanHW != null) {
			mNewsShareLink = mBeanHW.getShareUrl();
			Date date;
			String dateStr = "";
			if (!TextUtils.isEmpty(mBeanHW.getNewsTimestamp())) {
				date = new Date(Long.parseLong(mBeanHW.getNewsTimestamp()));
				dateStr = sdf.format(date);
			}
			exchangeTextHW(mBeanHW.getShortTitle(), mBeanHW.getSubTitle(), mBeanHW.getIntroTitle(), mBeanHW.getCopyfrom(), dateStr, mBeanHW.getContent(), mBeanHW.getAuthors(),mBeanHW.getImgall());
		}

	}

	//设置字体大小
	public void setFontSize() {
		// Any mode other than large, middle or small, such as "size_largest", falls back to
		// NORMAL. getFontMode must not return null here.
		if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_large")) {
			webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
		} else if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_middle")) {
			webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		} else if (SharedPrefHelper.getInstance(this).getFontMode().equals("size_small")) {
			webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		} else {
			webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		}
	}

	public void showPopWindow() {
		// The popup uses different ids from the dialog: 1 is large, 2 is middle, and any other id
		// is stored as small.
		mFontPopWindow = new FontSizePopupWindow(this, new FontSizePopupWindow.MyOnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(int checkid) {
				if (checkid == 1) {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_large");
				} else if (checkid == 2) {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_middle");
				} else {
					SharedPrefHelper.getInstance(PaperDetailActivity.this).saveFontMode("size_small");
				}
				setFontSize();
			}
		});
		mFontPopWindow.setClippingEnabled(false);
		// Anchored below the title bar, 5 pixels lower. Clipping is disabled so the popup may
		// extend past the screen edge.
		mFontPopWindow.showAsDropDown(titlebarView, 0, 5);
	}

	/**
	 * initWebView(Document) routes every URL the content view tries to open here; with this body
	 * the navigation is simply dropped.
	 */
	public void openImage(String img) {
	}

	public void exchangeText(String shortTitle, String subTitle, String intoTitle, String resources, String time, String content, String authors,List<CatalogPhotoBean> imgall) {
		InputStream inputStream;
		try {
			// Every branch opens the same asset, so the night and font modes do not change the
			// template.
			if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getNightMode().equals("night")) {
				if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_large")) {
					inputStream = getAssets().open("html/app.html");
				} else if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_small")) {
					inputStream = getResources().getAssets().open("html/app.html");
				} else {
					inputStream = getResources().getAssets().open("html/app.html");
				}
			} else {
				if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_large")) {
					inputStream = getResources().getAssets().open("html/app.html");
				} else if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_small")) {
					inputStream = getResources().getAssets().open("html/app.html");
				} else {
					inputStream = getResources().getAssets().open("html/app.html");
				}
			}
			Document docNew = getDocFromHtmlInputStream(inputStream);
			// Empties jsoup's static base entity map, a change seen by all later jsoup output in
			// the process. The document then serialises in xhtml mode, which names only the basic
			// XML entities, so non-ASCII text is written as plain characters.
			Entities.EscapeMode.base.getMap().clear();
			docNew.outputSettings().escapeMode(Entities.EscapeMode.xhtml);
			// The template must contain an element with class "ct", because first() returns null
			// otherwise. text("") removes the template's placeholder children.
			Element editorContent = docNew.getElementsByClass("ct").first();
			editorContent.text("");
			// Content order is intro title (h2), title (h1), subtitle (h2), then a source/time
			// line only when both values are non-empty.
			if (!TextUtils.isEmpty(intoTitle)){
				editorContent.appendElement("h2").text(intoTitle);
			}
			if (!TextUtils.isEmpty(shortTitle)) {
				editorContent.appendElement("h1").text(shortTitle);
			}
			if (!TextUtils.isEmpty(subTitle))
				editorContent.appendElement("h2").text(subTitle);
			if (!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(resources)) {
				Element other = editorContent.appendElement("p").attr("class", "other");
				other.appendElement("span").attr("class", "s").text(resources);
				other.appendElement("span").attr("class", "time").text(time);
			}
			//详情中的图集字段
			if(imgall!=null &&imgall.size()!=0){
				// Each image becomes a p.imgs holding a fixed 375×200 img, followed by a caption
				// paragraph when the summary is non-null. String.valueOf turns a null URL into the
				// text "null".
				for (int i = 0; i < imgall.size(); i++) {
					String imgUrl = imgall.get(i).getImgUrl();
					String summary = imgall.get(i).getSummary();
					Element imgs = editorContent.appendElement("p").attr("class", "imgs");
					imgs.appendElement("img").attr("src", String.valueOf(imgUrl)).attr("width", "375").attr("height", "200");
					if (summary != null)
						editorContent.appendElement("p").text(summary);
				}
			}
			if(!TextUtils.isEmpty(content)){
                // The article body and the authors are inserted as filtered HTML rather than as
                // text, so their markup is kept.
                appendFilteredHtml(editorContent, content);
            }

			// Authors go into the template's "editor" element, which must exist when authors is
			// non-empty.
			Element editor = docNew.getElementsByClass("editor").first();
			if (!TextUtils.isEmpty(authors))
				appendFilteredHtml(editor, authors);
			// 设置webview
			initWebView(docNew);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors exchangeText step for step; only the element type of the image list differs.
	 */
	public void exchangeTextHW(String shortTitle, String subTitle, String intoTitle, String resources, String time, String content, String authors,List<HWCatalogPhotoBean> imgall) {
		InputStream inputStream;
		try {
			if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getNightMode().equals("night")) {
				if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_large")) {
					inputStream = getAssets().open("html/app.html");
				} else if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_small")) {
					inputStream = getResources().getAssets().open("html/app.html");
				} else {
					inputStream = getResources().getAssets().open("html/app.html");
				}
			} else {
				if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_large")) {
					inputStream = getResources().getAssets().open("html/app.html");
				} else if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_small")) {
					inputStream = getResources().getAssets().open("html/app.html");
				} else {
					inputStream = getResources().getAssets().open("html/app.html");
				}
			}
			Document docNew = getDocFromHtmlInputStream(inputStream);
			Entities.EscapeMode.base.getMap().clear();
			docNew.outputSettings().escapeMode(Entities.EscapeMode.xhtml);
			Element editorContent = docNew.getElementsByClass("ct").first();
			editorContent.text("");
			if (!TextUtils.isEmpty(intoTitle)){
				editorContent.appendElement("h2").text(intoTitle);
			}
			if (!TextUtils.isEmpty(shortTitle)) {
				editorContent.appendElement("h1").text(shortTitle);
			}
			if (!TextUtils.isEmpty(subTitle))
				editorContent.appendElement("h2").text(subTitle);
			if (!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(resources)) {
				Element other = editorContent.appendElement("p").attr("class", "other");
				other.appendElement("span").attr("class", "s").text(resources);
				other.appendElement("span").attr("class", "time").text(time);
			}
			//详情中的图集字段
			if(imgall!=null &&imgall.size()!=0){
				for (int i = 0; i < imgall.size(); i++) {
					String imgUrl = imgall.get(i).getImgUrl();
					String summary = imgall.get(i).getSummary();
					Element imgs = editorContent.appendElement("p").attr("class", "imgs");
					imgs.appendElement("img").attr("src", String.valueOf(imgUrl)).attr("width", "375").attr("height", "200");
					if (summary != null)
						editorContent.appendElement("p").text(summary);
				}
			}
			if(!TextUtils.isEmpty(content)){
				appendFilteredHtml(editorContent, content);
			}

			Element editor = docNew.getElementsByClass("editor").first();
			if (!TextUtils.isEmpty(authors))
				appendFilteredHtml(editor, authors);
			// 设置webview
			initWebView(docNew);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** append a html fragment, keeping only the elements and attributes of the relaxed whitelist */
	private void appendFilteredHtml(Element parent, String html) {
		// Starts from the relaxed whitelist and additionally allows class and style on every tag;
		// Cleaner drops any element or attribute outside that list.
		Whitelist whitelist = Whitelist.relaxed().addAttributes(":all", "class", "style");
		Document filtered = new Cleaner(whitelist).clean(Jsoup.parseBodyFragment(html));
		// The children are copied to a new list first, because appendChild moves each node out of
		// the filtered body and would change the list being walked.
		for (Node node : new ArrayList<Node>(filtered.body().childNodes())) {
			parent.appendChild(node);
		}
	}


	/** create a doc object from a html input stream */
	private Document getDocFromHtmlInputStream(InputStream inputStream) throws IOException {
		// Sizes the buffer from available() and reads it only once, so the whole asset is expected
		// in a single read. The bytes are decoded as UTF-8.
		byte[] b = new byte[inputStream.available()];
		inputStream.read(b);
		inputStream.close();

		//去掉首行缩进样式
		return Jsoup.parse(StringUtil.getString(b, "utf-8").replaceAll("text-indent:2rem;", ""));
	}

	private void initWebView(Document docNew) {
		// Loads the serialised document with no base URL.
		webview.loadDataWithBaseURL(null, docNew.html(), "text/html", "utf-8", null);
		webview.getSettings().setJavaScriptEnabled(true);
		// Returning true stops the WebView from loading any tapped URL and passes it to openImage
		// instead.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					openImage(url);
				}
				return true;

			}
		});
	}

	// 初始化webView
	private void initWebView() {
		// Network images are blocked until onPageFinished lifts the block, so text renders before
		// pictures. Links load inside this same WebView, and the font mapping matches setFontSize.
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true); // 设置适应Html5
		webSettings.setBlockNetworkImage(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.getSettings().setBlockNetworkImage(false);
			}
		});
		if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_large")) {
			webSettings.setTextSize(WebSettings.TextSize.LARGER);
		} else if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_middle")) {
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		} else if (SharedPrefHelper.getInstance(PaperDetailActivity.this).getFontMode().equals("size_small")) {
			webSettings.setTextSize(WebSettings.TextSize.SMALLER);
		} else {
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		}
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_share:
				// The share popup is created on the first click and reused afterwards.
				if (sharePopup == null) {
					sharePopup = new SharePopup(this);
				}
				// The HW bean is shared under the rmrbhwb path and the other bean under rmrb, each
				// keyed by its article id. If no bean has loaded yet, the popup opens without new
				// content being set.
				if (mSysFlag && mBeanHW!=null){
					sharePopup.setShareContent(mBeanHW.getTitle(),
							"http://m.paper.example/epaper/rmrbhwb/content_"+mBeanHW.getArticleId()+".html", mBeanHW.getShortTitle(), mBeanHW.getCover());
				}else {
					if (mBean != null) {
						sharePopup.setShareContent(mBean.getTitle(),
								"http://m.paper.example/epaper/rmrb/content_"+mBean.getArticleId()+".html", mBean.getShortTitle(), mBean.getCover());
					}
				}
				sharePopup.show(llShare);
				break;
		}
	}
}

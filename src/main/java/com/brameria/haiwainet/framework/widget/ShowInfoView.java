/*
 * Draws a single info row from the show_info layout; ShowInfo XML attributes choose its title,
 * content, icon, colors, separator lines and trailing arrow. The constructor inflates the layout
 * into itself and reads the attributes. Then initViews looks up the children and setStyle applies
 * the values, in that order because setStyle uses the views that initViews found. Later, setTitle
 * and setContent change the text and getContent reads it back.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;

public class ShowInfoView extends LinearLayout {
	private boolean topOuter;// 是否显示上线
	private boolean topInside;// 是否显示上线
	private boolean bottomOuter;// 是否显示下面线
	private boolean bottomInside;// 是否显示下面线
	private boolean showMore;//是否显示更多选项
	private String titleText;
	private int titleImg;
	private int infoBg;//layout_info的背景色,默认是白色
	private int lineBg;//线（包括内线（top_inside,bottom_inside）和外线（top_outer,bottom_outer））的背景色，默认是灰色
	private String content;//tv_content的文本内容
	private View top_outer;
	private View bottom_outer;
	private View top_inside;
	private View bottom_inside;
	private LinearLayout layout_info;
	private ImageView iv_title;
	private TextView tv_title;
	private TextView tv_content;
	private ImageView iv_more;

	public ShowInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.show_info, this);
		TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ShowInfo);
		topOuter = attrArray.getBoolean(R.styleable.ShowInfo_infoTopOuter,false);
		topInside = attrArray.getBoolean(R.styleable.ShowInfo_infoTopInside,false);
		bottomOuter = attrArray.getBoolean(R.styleable.ShowInfo_infoBottomOuter,false);
		bottomInside = attrArray.getBoolean(R.styleable.ShowInfo_infoBottomInside,false);
		showMore=attrArray.getBoolean(R.styleable.ShowInfo_infoShowMore,false);
		titleText = attrArray.getString(R.styleable.ShowInfo_infoTitleText);
		content = attrArray.getString(R.styleable.ShowInfo_infoContent);
		titleImg = attrArray.getResourceId(R.styleable.ShowInfo_infoTitleImg,0);
		// Defaults are an opaque white background (0xffffffff) and a line color of 0x80999999,
		// which is gray at alpha 0x80, about half opacity.
		infoBg = attrArray.getColor(R.styleable.ShowInfo_infoBackground,0xffffffff);
		lineBg = attrArray.getColor(R.styleable.ShowInfo_infoLineColor,0x80999999);
		// Every attribute is copied into a field before recycling, since the TypedArray must not
		// be read afterwards.
		attrArray.recycle();
		initViews();
		setStyle();
	}

	/**
	 * 	布局初始化
	 */
	public void initViews() {
		layout_info=(LinearLayout) findViewById(R.id.layout_info);
		top_outer = findViewById(R.id.top_outer);
		top_inside = findViewById(R.id.top_inside);
		bottom_inside = findViewById(R.id.bottom_inside);
		bottom_outer = findViewById(R.id.bottom_outer);
		iv_title = (ImageView) findViewById(R.id.iv_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		iv_more = (ImageView) findViewById(R.id.iv_more);
	}
	
	/**
	 * 设置样式
	 */
	private void setStyle(){
		
		layout_info.setBackgroundColor(infoBg);
		top_outer.setBackgroundColor(lineBg);
		top_inside.setBackgroundColor(lineBg);
		bottom_inside.setBackgroundColor(lineBg);
		bottom_outer.setBackgroundColor(lineBg);
		if (!TextUtils.isEmpty(titleText))
			tv_title.setText(titleText);
		if (!TextUtils.isEmpty(content))
			tv_content.setText(content);
		// A resource id of 0 means no icon attribute was given, so the image view keeps the
		// visibility its layout declares.
		if (titleImg!=0){
			iv_title.setVisibility(View.VISIBLE);
		iv_title.setImageResource(titleImg);}
		// Flags only ever switch views to VISIBLE; a false flag leaves whatever visibility the
		// layout declares.
		if (topOuter)
			top_outer.setVisibility(View.VISIBLE);
		if (topInside)
			top_inside.setVisibility(View.VISIBLE);
		if (bottomOuter)
			bottom_outer.setVisibility(View.VISIBLE);
		if (bottomInside)
			bottom_inside.setVisibility(View.VISIBLE);
		if (showMore)
			iv_more.setVisibility(View.VISIBLE);
	}
	/**
	 * Null or empty text is ignored, so this setter and setTitle cannot clear a field that already
	 * has text.
	 */
	public void setContent(String text){
		if (!TextUtils.isEmpty(text))
			tv_content.setText(text);
	}
	public void setTitle(String text){
		if (!TextUtils.isEmpty(text))
			tv_title.setText(text);
	}
	public String getContent(){
		String text=tv_content.getText().toString();
		// Returns an empty string rather than null when the content view has no text.
		if (TextUtils.isEmpty(text)) text="";
		return text;
		}
}

/*
 * Styles one fixed-layout sentence in a TextView. setContent stores the text in a shared
 * singleton. setShow wraps it in a SpannableString, marks two clickable ranges, colours the last
 * five characters and installs a touch listener on the view. Because the instance is shared,
 * setContent must come before setShow, and a later setContent from any caller replaces the text
 * for everyone.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brameria.haiwainet.framework.widget.TextViewTouchListener;

//普通链接操作类
public class SpannableManger {

//    单例
    private static SpannableManger spannableManger;

    private Context context;
//    内容

    private String content;

    public SpannableManger(Context context){
    }


    /**
     * Created lazily on the first call without synchronisation; later calls return the same
     * instance whatever context they pass.
     */
    public static SpannableManger getInstance(Context context){

        if(spannableManger==null){
            spannableManger=new SpannableManger(context);
        }

        return spannableManger;
    }

    public void setContent(String content ){
       this.content=content;

    }
    CallBack callBack;

    public interface CallBack{


    }

    public void setShow(TextView tv){
        // Content must be set first; SpannableString throws on null text.
        SpannableString spanText = new SpannableString(content);


        ClickableSpan click1= new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the underline that a clickable span draws by default and uses the same
                // blue as the plain colour span.
                super.updateDrawState(ds);
//                去掉下划线
                ds.setUnderlineText(false);
ds.setColor(Color.parseColor("#44A8FE"));
            }

            @Override
            public void onClick(View widget) {
            }
        };

        ClickableSpan click2= new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#44A8FE"));
            }

            @Override
            public void onClick(View widget) {
            }
        };
        ForegroundColorSpan color1=new ForegroundColorSpan(Color.parseColor("#44A8FE"));
        // The offsets are fixed: characters 0 to 3 and 26 to 28 become clickable and the last five
        // are coloured, so the text needs at least 29 characters or setSpan throws
        // IndexOutOfBoundsException.
        spanText.setSpan(click1,0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(click2,26,29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanText.setSpan(color1,content.length()-5,content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(spanText);
        tv.setOnTouchListener(new TextViewTouchListener(spanText));
    }

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }


}

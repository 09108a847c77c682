/*
 * Builds one page view per banner for an LMBanners carousel, where each data string is an image
 * reference loaded through GlideUtil. A tap on the image reports the page position to the listener
 * set by setMyClickListensr.
 */
package com.brameria.haiwainet.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.adapter.LBaseAdapter;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;

public class MyBannersAdapter implements LBaseAdapter<String> {

    private Context mContext;
    MyClickListensr callBack;

    public MyBannersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getView(LMBanners lBanners, Context context, final int position, final String data) {
        // Inflates with the adapter's own context and no parent, so every call creates a fresh
        // view rather than reusing one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.id_image);
        imageView.setVisibility(View.VISIBLE);
        GlideUtil.showHkImage(data, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set, or when the page's data string is
                // null or empty.
                if (callBack != null && !TextUtils.isEmpty(data)) callBack.cb(position);
            }
        });
        return view;
    }

    class ViewHolder {
        public View rootView;
        public ImageView image;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.image = (ImageView) rootView.findViewById(R.id.image);
        }

    }

    public interface MyClickListensr {
        public void cb(int po);
    }


    public void setMyClickListensr(MyClickListensr callBack) {
        this.callBack = callBack;
    }

}

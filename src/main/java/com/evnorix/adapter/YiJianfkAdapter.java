/*
 * Binds feedback messages into a ListView as chat-style rows. Each row holds a left bubble
 * (ll_zuo) and a right bubble (ll_you), and only one of them is shown. A userId of 0 puts the
 * message on the left; any other id puts it on the right. When the stored "logo" preference is not
 * empty, Universal Image Loader loads it into img_geren.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnorix.guitar.R;
import com.evnorix.model.FanKuiM;
import com.evnorix.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class YiJianfkAdapter extends CommonAdapter<FanKuiM.DataBean.ListBean> {
    Context context;
    public YiJianfkAdapter(Context context, int layoutId, List<FanKuiM.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;


    }

    @Override
    public void convert(ViewHolder holder, FanKuiM.DataBean.ListBean s, int position) {
        LinearLayout ll_zuo = (LinearLayout) holder.getView(R.id.ll_zuo);
        LinearLayout ll_you = (LinearLayout) holder.getView(R.id.ll_you);
        ImageView img = (ImageView) holder.getView(R.id.img_geren);
        // The same stored logo is used on every row, whatever the message's sender.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(context,"logo")))
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(context,"logo"),img);
        // userId is parsed as an int, so "0" and "00" both count as 0, and a non-numeric value
        // makes parseInt throw NumberFormatException. Both visibilities are set each time because
        // rows are recycled.
        if (Integer.parseInt(s.getUserId())==0){
            ll_you.setVisibility(View.GONE);
            ll_zuo.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_yijian_zuo,s.getMsgContent());
        }else {
            ll_you.setVisibility(View.VISIBLE);
            ll_zuo.setVisibility(View.GONE);
            holder.setText(R.id.tv_yijian_you,s.getMsgContent());
        }
    }
}

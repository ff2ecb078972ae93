/*
 * Binds the user's own activity entries into RecyclerView rows that show the image, name, paid
 * amount and a status label. Status "1" shows 待消费 in the main color, plus a tv_kanquanma link that
 * opens ErWeiMaActivity with the entry's offcode as "code". Any other status, including null,
 * shows 已消费 in txthui and hides that link. Tapping elsewhere on the row opens HuoDongInfoActivity
 * with the entry id.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.guitar.Mine.ErWeiMaActivity;
import com.evnorix.model.HuoDongList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import com.evnorix.guitar.R;

public class MyHuoDongAdapter extends CommonAdapter<HuoDongList.DataBean.ListBean> {
    private ArrayList<HuoDongList.DataBean.ListBean> datas = new ArrayList<>();
    Context mContext;



    public MyHuoDongAdapter(Context context, int layoutId, ArrayList<HuoDongList.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final HuoDongList.DataBean.ListBean s, int position) {
        SelectableRoundedImageView image = (SelectableRoundedImageView) holder.getView(R.id.image);
        Glide.with(mContext).load(s.getImg_url()).placeholder(R.drawable.bgsdc)
                .error(R.drawable.bgsdc).centerCrop().dontAnimate().into(image);
        holder.setText(R.id.tv_huodongname, s.getName());
        // The ¥ sign is put in front of PayMoney exactly as it comes: a value of 25 shows as ¥25,
        // with no formatting here.
        holder.setText(R.id.tv_jiage,"¥"+s.getPayMoney());
        TextView sta = (TextView) holder.getView(R.id.tv_zt);
        TextView quanma = (TextView) holder.getView(R.id.tv_kanquanma);
        // Both branches set text, visibility and color because recycled rows keep what the
        // previous entry left. Dropping one setter would let a hidden link or a wrong color carry
        // over.
        if ("1".equals(s.getStatus())){
            sta.setText("待消费");
            quanma.setVisibility(View.VISIBLE);
            sta.setTextColor(mContext.getResources().getColor(R.color.main));
        }else {
            sta.setText("已消费");
            quanma.setVisibility(View.GONE);
            sta.setTextColor(mContext.getResources().getColor(R.color.txthui));
        }

        // The listener is set even when the link is hidden; a GONE view gets no taps, so it only
        // acts for status "1".
        quanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ErWeiMaActivity.class).putExtra("code",s.getOffcode()));
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, HuoDongInfoActivity.class).putExtra("id",s.getId()));
            }
        });
    }



}

/*
 * Binds activity entries into RecyclerView rows with the same image, name, summary, click count
 * and time fields as the collection list, and makes the whole row clickable. A tap opens
 * HuoDongInfoActivity with the entry id only when CommonUtil reports a network state other than 0.
 * Otherwise a 请检查网络 toast is shown and nothing opens.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.model.HuoDongList;
import com.evnorix.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import com.evnorix.guitar.R;

public class HuoDongAdapter extends CommonAdapter<HuoDongList.DataBean.ListBean> {
    private ArrayList<HuoDongList.DataBean.ListBean> datas = new ArrayList<>();
    Context mContext;



    public HuoDongAdapter(Context context, int layoutId, ArrayList<HuoDongList.DataBean.ListBean> datas) {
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
        holder.setText(R.id.tv_huodongcontent,s.getSummary());
        holder.setText(R.id.tv_liulan, s.getClick());
        holder.setText(R.id.tv_time, s.getAdd_time());

        // The listener goes on the row's root view, so a tap anywhere on the row counts. It is set
        // again on each bind, so it always refers to the entry now in the row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is the only network state that blocks opening the details screen; any other
                // value lets the tap through.
                if (0!=CommonUtil.getNetworkState(mContext)){
                    mContext.startActivity(new Intent(mContext, HuoDongInfoActivity.class).putExtra("id",s.getId()));
                }else {
                    CommonUtil.showToast(mContext,"请检查网络");
                }
            }
        });
    }


}

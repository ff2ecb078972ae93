/*
 * Binds withdrawal records into RecyclerView rows that show the title, time, remaining balance and
 * withdrawn amount. Tapping a row opens TiXianInfoActivity with the record's id.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnorix.guitar.Mine.TiXianInfoActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.TiXian;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class TiXianAdapter extends CommonAdapter<TiXian.DataBean.ListBean> {
    private ArrayList<TiXian.DataBean.ListBean> datas = new ArrayList<>();
    Context mContext;



    public TiXianAdapter(Context context, int layoutId, ArrayList<TiXian.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final TiXian.DataBean.ListBean item, int position) {
        holder.setText(R.id.tv_names, item.getTitle());
        holder.setText(R.id.tv_time, item.getAdd_time());
        // Amounts are shown as they come with a 元 suffix: LastMoney 100 gives 余额：100元 and
        // DrawMoney 20 gives 20元, with no rounding here.
        holder.setText(R.id.tv_yue, "余额："+item.getLastMoney()+"元");
        holder.setText(R.id.tv_qian,item.getDrawMoney()+"元");
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, TiXianInfoActivity.class).putExtra("id",item.getId()));
            }
        });
    }
}

/*
 * Binds commission statements grouped by time into RecyclerView rows, and each row holds a
 * MyListView listing that group's bills. Every bind builds a fresh inner abslistview CommonAdapter
 * over s.getBillList(). It shows each bill's name, time, remaining balance and credit in the
 * item_tixianmingxi layout. Tapping a bill opens JaingJinInfoActivity with that bill's id.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnorix.MyView.MyListView;
import com.evnorix.guitar.Mine.JaingJinInfoActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.YongJinMingXi;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class YongJinAdapter extends CommonAdapter<YongJinMingXi.DataBean.ListBean> {
    private ArrayList<YongJinMingXi.DataBean.ListBean> datas = new ArrayList<>();
    Context mContext;



    public YongJinAdapter(Context context, int layoutId, ArrayList<YongJinMingXi.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final YongJinMingXi.DataBean.ListBean s, int position) {
        holder.setText(R.id.tv_time, s.getTime());
        MyListView listView = (MyListView) holder.getView(R.id.listview);
        // A new inner adapter is created on each bind, so the nested list always shows the bills
        // of the entry now bound to the row, never those of a recycled row.
        listView.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<YongJinMingXi.DataBean.ListBean.BillListBean>(mContext,R.layout.item_tixianmingxi,s.getBillList()){
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final YongJinMingXi.DataBean.ListBean.BillListBean item, int position) {
                viewHolder.setText(R.id.tv_names, item.getName());
                viewHolder.setText(R.id.tv_time, item.getAdd_time());
                viewHolder.setText(R.id.tv_yue, "余额："+item.getLastMoney()+"元");
                viewHolder.setText(R.id.tv_qian,item.getCredit()+"元");
                TextView tvQian = (TextView) viewHolder.getView(R.id.tv_qian);
                // The credit text is recolored to cheng after it is set; the color does not depend
                // on the amount's value or sign.
                tvQian.setTextColor(mContext.getResources().getColor(R.color.cheng));
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                mContext.startActivity(new Intent(mContext, JaingJinInfoActivity.class).putExtra("id",item.getId()));
                    }
                });
            }
        });
    }




}

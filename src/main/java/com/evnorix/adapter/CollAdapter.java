/*
 * Binds collected activity entries into RecyclerView rows that show a cover image, name, summary,
 * click count and add time. A row's delete button opens a two-button confirmation dialog.
 * Confirming posts an EditCollect request, and a reply with msgcode "1" removes the entry from
 * datas and redraws the list. Tapping the ll_sc area instead opens HuoDongInfoActivity with the
 * entry's id under the "id" extra.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity;
import com.evnorix.model.Coommt;
import com.evnorix.model.HuoDongList;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import com.evnorix.guitar.R;

public class CollAdapter extends CommonAdapter<HuoDongList.DataBean.ListBean> {
    /**
     * The constructor replaces this list with the caller's own list reference, not a copy, and
     * delete() removes entries from that list.
     */
    private ArrayList<HuoDongList.DataBean.ListBean> datas = new ArrayList<>();
    Context mContext;



    public CollAdapter(Context context, int layoutId, ArrayList<HuoDongList.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final HuoDongList.DataBean.ListBean s, int position) {
        SelectableRoundedImageView image = (SelectableRoundedImageView) holder.getView(R.id.image);
        // bgsdc is both the placeholder while loading and the fallback on failure, so the view
        // always gets some image; dontAnimate skips Glide's fade-in.
        Glide.with(mContext).load(s.getImg_url()).placeholder(R.drawable.bgsdc)
                .error(R.drawable.bgsdc).centerCrop().dontAnimate().into(image);
        holder.setText(R.id.tv_huodongname, s.getName());
        holder.setText(R.id.tv_huodongcontent,s.getSummary());
        holder.setText(R.id.tv_liulan, s.getClick());
        holder.setText(R.id.tv_time, s.getAdd_time());

        holder.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on each click, so each confirmation closes over the entry s
                // bound in this convert call.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.title("提示").
                        titleTextSize(13).
                        content("是否删除该收藏？").
                        titleTextColor(mContext.getResources().getColor(R.color.black)).
                        contentTextSize(15).
                        btnText("取消", "确定").
                        btnNum(2).
                        style(NormalDialog.STYLE_TWO).btnTextColor(mContext.getResources().getColor(R.color.blue)
                        , mContext.getResources().getColor(R.color.blue)).
                        btnTextSize(15, 15).
                        widthScale(0.8f).
                        showAnim(new BounceTopEnter()).
                        dismissAnim(null).
                        cornerRadius(7).
                        show();
                dialog.setCancelable(true);
                // The listeners follow the btnText order: the first (取消) only dismisses, and the
                // second (确定) dismisses and then starts the delete request.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                delete(s);
                            }
                        }
                );
            }
        });

        holder.getView(R.id.ll_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, HuoDongInfoActivity.class).putExtra("id",s.getId()));
            }
        });
    }


    /**
     * Fills the static DataComment.mRequest in place with the entry id, the stored "uid" and the
     * mark "activity", then calls getRequest with a listener typed to Coommt. The parameters are
     * added before that call.
     */
    private void delete(final HuoDongList.DataBean.ListBean s){
       DataComment.mRequest = NoHttp.createStringRequest(HttpIp.EditCollect, Const.POST);
        DataComment.mRequest.add("relevanceId", s.getId());
        DataComment.mRequest.add("loginuserid", PreferencesUtils.getString(mContext, "uid"));
        DataComment.mRequest.add("mark","activity");
        DataComment.getRequest(mContext, new CustomHttpListener<Coommt>(mContext,true,Coommt.class) {
            @Override
            public void doWork(Coommt data, String code) {
                // Only msgcode "1" counts as success; any other code leaves the row in place.
                // Comparing from the literal side keeps a null msgcode from throwing.
                if ("1".equals(data.getMsgcode())){
                    // Removes the first element equal to s from datas; notifyDataSetChanged then
                    // rebinds every row rather than animating a single removal.
                    datas.remove(s);
                    notifyDataSetChanged();
                }
            }
        },true);

    }


}

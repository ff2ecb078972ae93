/*
 * Finds the five text views of the detail screen by id, casts each one into the matching field of
 * the target, and clears all five fields in unbind.
 */
package com.evnorix.guitar.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class JaingJinInfoActivity$$ViewBinder<T extends JaingJinInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_kecheng, "field 'tvKecheng'");
        target.tvKecheng = finder.castView(view, R.id.tv_kecheng, "field 'tvKecheng'");
        view = finder.findRequiredView(source, R.id.tv_goumairen, "field 'tvGoumairen'");
        target.tvGoumairen = finder.castView(view, R.id.tv_goumairen, "field 'tvGoumairen'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_yongjin, "field 'tvYongjin'");
        target.tvYongjin = finder.castView(view, R.id.tv_yongjin, "field 'tvYongjin'");
        // tv_name is bound under R.id.tv_name, the same id MyCodeActivity binds to tvName; the
        // lookup only searches this activity's own layout, so the two do not clash.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    }

    @Override
    public void unbind(T target) {
        // Every field that bind set is nulled here, so no view references stay on the activity
        // after unbinding.
        target.tvKecheng = null;
        target.tvGoumairen = null;
        target.tvTime = null;
        target.tvYongjin = null;
        target.tv_name = null;
    }
}

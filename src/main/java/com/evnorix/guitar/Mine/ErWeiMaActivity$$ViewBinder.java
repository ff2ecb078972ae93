/*
 * Looks up the code-text and QR-image views in the given source, casts each to its field's type
 * and stores them in the target activity; unbind sets the same two fields back to null so the
 * activity stops holding them.
 */
package com.evnorix.guitar.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class ErWeiMaActivity$$ViewBinder<T extends ErWeiMaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted
        // description names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_quanma, "field 'tvQuanma'");
        target.tvQuanma = finder.castView(view, R.id.tv_quanma, "field 'tvQuanma'");
        view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
        target.erweima = finder.castView(view, R.id.erweima, "field 'erweima'");
    }

    @Override
    public void unbind(T target) {
        target.tvQuanma = null;
        target.erweima = null;
    }
}

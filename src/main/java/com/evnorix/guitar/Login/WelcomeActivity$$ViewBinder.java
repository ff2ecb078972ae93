/*
 * Binds WelcomeActivity's imageBac and time fields to their layout views, throwing at bind time if
 * either id is missing, and clears both references in unbind; no click listeners are attached
 * here.
 */
package com.evnorix.guitar.Login;

import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class WelcomeActivity$$ViewBinder<T extends com.evnorix.guitar.Login.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_bac, "field 'imageBac'");
        target.imageBac = finder.castView(view, R.id.image_bac, "field 'imageBac'");
        view = finder.findRequiredView(source, R.id.bt_an, "field 'time'");
        target.time = finder.castView(view, R.id.bt_an, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        target.imageBac = null;
        target.time = null;
    }
}

/*
 * Connects ShiPinAdActivity's layout. The bt_an view is stored as the time TextView and its taps
 * call target.onClick(), and the video SurfaceView is stored as surfaceView. unbind clears both
 * fields.
 */
package com.evnorix.guitar.HdZuanTi;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class ShiPinAdActivity$$ViewBinder<T extends ShiPinAdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup serves both the field and the click handler, so its description names
        // both.
        view = finder.findRequiredView(source, R.id.bt_an, "field 'time' and method 'onClick'");
        target.time = (TextView) finder.castView(view, R.id.bt_an, "field 'time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
        target.surfaceView = (SurfaceView) finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    }

    @Override
    public void unbind(T target) {
        target.time = null;
        target.surfaceView = null;
    }
}

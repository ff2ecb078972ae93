// A working replacement of SlimAdapterEx: a SlimAdapter that also takes header views, shown
// before the data rows.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class SlimAdapterEx extends SlimAdapter {

    public SlimAdapterEx addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public <T> SlimAdapterEx register(int layoutRes, SlimInjector<T> injector) {
        super.register(layoutRes, injector);
        return this;
    }

    @Override
    public SlimAdapterEx attachTo(RecyclerView recyclerView) {
        super.attachTo(recyclerView);
        return this;
    }

    @Override
    public SlimAdapterEx updateData(List<?> data) {
        super.updateData(data);
        return this;
    }
}

// A working replacement of SlimAdapter: a RecyclerView adapter whose rows are registered per data
// type (layout + SlimInjector); header views (see SlimAdapterEx) come before the data rows.
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Places header views before the data items, giving header i the view type -1 - i, a holder that
 * is not recycled and no binding. Each data item takes the first registered row whose class
 * matches it. That class is read by reflection from the SlimInjector interface named directly on
 * the injector's class; where no class is found there, the row matches every item. If no row
 * matches, getItemViewType throws. Binding passes the item and the holder's DefaultViewInjector to
 * that row's injector.
 */
public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.SlimViewHolder> {
    protected final List<View> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private List<?> data;

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    public static <T extends SlimAdapter> T create(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    /** Items that are instances of T (read from the injector's type argument) use this layout. */
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        rows.add(new Row(layoutRes, injector, dataType(injector)));
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return headers.size() + (data == null ? 0 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return -1 - position;
        }
        Object item = data.get(position - headers.size());
        for (int i = 0; i < rows.size(); i++) {
            Class<?> type = rows.get(i).type;
            if (type == null || type.isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no SlimInjector registered for " + item.getClass().getName());
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            View header = headers.get(-1 - viewType);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            SlimViewHolder holder = new SlimViewHolder(header);
            holder.setIsRecyclable(false);
            return holder;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(rows.get(viewType).layoutRes, parent, false);
        return new SlimViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(SlimViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        Row row = rows.get(getItemViewType(position));
        ((SlimInjector<Object>) row.injector).onInject(data.get(position - headers.size()), holder.injector);
    }

    private static Class<?> dataType(SlimInjector<?> injector) {
        for (Type type : injector.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == SlimInjector.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return null;
    }

    private static class Row {
        final int layoutRes;
        final SlimInjector<?> injector;
        final Class<?> type;

        Row(int layoutRes, SlimInjector<?> injector, Class<?> type) {
            this.layoutRes = layoutRes;
            this.injector = injector;
            this.type = type;
        }
    }

    public static class SlimViewHolder extends RecyclerView.ViewHolder {
        final DefaultViewInjector injector;

        SlimViewHolder(View itemView) {
            super(itemView);
            injector = new DefaultViewInjector(itemView);
        }
    }
}

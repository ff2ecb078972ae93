/*
 * Helpers for the activity screens' tests. They read RecyclerView rows and the newest dialog, find
 * views by text, compare icons, and query the backend's JSON state.
 */
package com.evnorix.guitar.HdZuanTi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.robolectric.shadows.ShadowDialog;

/** List, dialog, icon and server-state helpers of the activity screens' tests. */
public abstract class HuoDongTestBase extends AppTestBase {

    /** The row at this adapter position, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows that are on screen. Without scrolling and idling, the
        // holder lookup returns null and itemView throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(RecyclerView list) {
        // This includes any rows that are not comments.
        return list.getAdapter().getItemCount();
    }

    protected static String text(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // Texts are joined with single spaces, so ids showing "4" and "2" give "4 2".
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return b.toString();
    }

    protected static String vals(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        // getAsString also turns numbers into text, so amount 60 gives "60". A missing key throws
        // a NullPointerException.
        for (String k : keys) b.append(b.length() > 0 ? " " : "").append(o.get(k).getAsString());
        return b.toString();
    }

    protected static void pull(SwipeRefreshLayout refresh) throws Exception {
        // setRefreshing only shows the spinner. The listener is read from the private field and
        // called directly to act like a pull.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh();
    }

    protected static View dialog() {
        // Only the most recently shown dialog is searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void tap(String text) {
        click(find(dialog(), text));
    }

    private static View find(View root, String text) {
        // This is a depth-first search for the first exact match. Unlike shows, it does not check
        // visibility, and it returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Types into the comment sheet and taps 发表. */
    protected static void write(String text) {
        ((EditText) dialog().findViewById(R.id.et_content)).setText(text);
        // The text is set first so the publish tap sends it.
        click(dialog().findViewById(R.id.tv_fabiao));
    }

    protected static String hint() {
        return ((EditText) dialog().findViewById(R.id.et_content)).getHint().toString();
    }

    /** Whether the image, or a text's top icon, is this drawable. */
    protected static boolean icon(View v, int res) {
        // Index 1 of the compound drawables is the top one. A view that is neither an ImageView
        // nor a TextView fails the cast.
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : ((TextView) v).getCompoundDrawables()[1];
        // Drawables from the same resource share a constant state, so this compares which resource
        // is shown, not pixels.
        return d.getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    protected static JsonObject last(String name) {
        JsonArray a = server.state().getAsJsonArray(name);
        // An empty array makes the index -1 and throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    protected static boolean in(String group, String key, String user) {
        JsonObject g = server.state().getAsJsonObject(group);
        // The group maps keys such as "activity:1" to arrays of user ids. A missing key gives
        // false.
        return g.has(key) && g.getAsJsonArray(key).contains(new JsonPrimitive(user));
    }
}

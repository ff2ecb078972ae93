// A working replacement of SlimAdapter's IViewInjector: access to the views of one row. Not a
// generic type here, so callers holding a plain IViewInjector keep the typed findViewById.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <V extends View> V findViewById(int id);

    IViewInjector text(int id, CharSequence text);
}

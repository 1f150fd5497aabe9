/*
 * Binds the activity's top bar and RecyclerView into TuantuanActivity's fields by id, and unbind
 * clears them, throwing if it is run twice.
 */
package cn.velsavo.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.bar.TopBar;

public class TuantuanActivity_ViewBinding implements Unbinder {
  private TuantuanActivity target;

  public TuantuanActivity_ViewBinding(TuantuanActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TuantuanActivity_ViewBinding(TuantuanActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TuantuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rv = null;
  }
}

/*
 * Binds the title and time text views of the list's header row into a TopViewHolder, and unbind
 * clears them again, throwing if it is called a second time.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class TuantuanActivity$InAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private TuantuanActivity.InAdapter.TopViewHolder target;

  public TuantuanActivity$InAdapter$TopViewHolder_ViewBinding(
      TuantuanActivity.InAdapter.TopViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the header layout as TextViews, or the lookup throws with the quoted
    // field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    TuantuanActivity.InAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
  }
}

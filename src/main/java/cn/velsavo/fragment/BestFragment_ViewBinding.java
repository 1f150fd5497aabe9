/*
 * Binds and clears BestFragment's RecyclerView field. The constructor finds best_rv in the given
 * view and fails if it is missing or of the wrong type. unbind sets both the fragment's field and
 * its own target to null.
 */
package cn.velsavo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class BestFragment_ViewBinding implements Unbinder {
  private BestFragment target;

  @UiThread
  public BestFragment_ViewBinding(BestFragment target, View source) {
    this.target = target;

    target.bestRv = Utils.findRequiredViewAsType(source, R.id.best_rv, "field 'bestRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before bestRv means a second unbind hits the null check above and throws.
    this.target = null;

    target.bestRv = null;
  }
}

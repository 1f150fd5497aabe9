/*
 * Binds UserFragment's userRv field by id from the fragment's inflated view and nulls it on
 * unbind; a second unbind throws because target is cleared first.
 */
package cn.velsavo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRv = null;
  }
}

/*
 * Looks up the single RoundImageView of a picture row by id into a DetailPicsAdapter.ViewHolder,
 * and sets it to null on unbind.
 */
package cn.velsavo.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class DetailPicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailPicsAdapter.ViewHolder target;

  @UiThread
  public DetailPicsAdapter$ViewHolder_ViewBinding(DetailPicsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row is bound if the id is absent or names a view that is not a
    // RoundImageView.
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPicsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPic = null;
  }
}

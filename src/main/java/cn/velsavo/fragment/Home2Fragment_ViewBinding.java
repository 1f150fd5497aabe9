/*
 * Binds the fragment's layout views into its fields by id and routes clicks on the superlike,
 * not_like and like views to the matching handlers through DebouncingOnClickListener. The
 * constructor does all binding at once. unbind reverses it, nulling the fields and removing the
 * listeners from the three clickable views it kept. Each binding may be unbound only once, and a
 * second call throws.
 */
package cn.velsavo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class Home2Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there turns a second unbind into an IllegalStateException.
   */
  private Home2Fragment target;

  /**
   * Kept so unbind can remove the click listener set on the superlike view; the next two fields do
   * the same for not_like and like.
   */
  private View view7f0902d5;

  private View view7f09022c;

  private View view7f0901d7;

  @UiThread
  public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in its message when the id is absent from the layout or the view
    // has a different type.
    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    // Each clickable view is looked up once, cast into its field, kept for unbind and given a
    // listener that calls the handler.
    view = Utils.findRequiredView(source, R.id.superlike, "field 'superlike' and method 'onSuperlikeClicked'");
    target.superlike = Utils.castView(view, R.id.superlike, "field 'superlike'", ImageView.class);
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuperlikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_like, "field 'notLike' and method 'onNotLikeClicked'");
    target.notLike = Utils.castView(view, R.id.not_like, "field 'notLike'", ImageView.class);
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onLikeClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    target.smoothRv = Utils.findRequiredViewAsType(source, R.id.smooth_rv, "field 'smoothRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above rejects any later call.
    this.target = null;

    target.consNoBackground = null;
    target.setting = null;
    target.superlike = null;
    target.notLike = null;
    target.like = null;
    target.smoothRv = null;

    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
  }
}

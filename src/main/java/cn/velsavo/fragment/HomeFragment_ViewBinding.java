/*
 * Connects HomeFragment's view fields to views found by id in the given root view. It also routes
 * taps on the map, superlike, not-like and like views to the fragment's handlers. The constructor
 * fills every field in one pass. unbind undoes this by clearing the fields and removing the four
 * click listeners, and it can only be called once.
 */
package cn.velsavo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners after the fragment's fields have been
   * cleared.
   */
  private View mapView;
  private View superlikeView;
  private View notLikeView;
  private View likeView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the description string names both in
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onMapClicked'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
    // DebouncingOnClickListener drops a tap that comes too soon after another, so a quick double
    // tap runs onMapClicked only once; the three listeners below behave the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.superlike, "field 'superlike' and method 'onSuperlikeClicked'");
    target.superlike = Utils.castView(view, R.id.superlike, "field 'superlike'", ImageView.class);
    superlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuperlikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_like, "field 'notLike' and method 'onNotLikeClicked'");
    target.notLike = Utils.castView(view, R.id.not_like, "field 'notLike'", ImageView.class);
    notLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotLikeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onLikeClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundImageView.class);
    target.iconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'iconName'", TextView.class);
    target.smoothRv = Utils.findRequiredViewAsType(source, R.id.smooth_rv, "field 'smoothRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the exception above and does not
    // clear the fields twice.
    this.target = null;

    target.consNoBackground = null;
    target.setting = null;
    target.map = null;
    target.superlike = null;
    target.notLike = null;
    target.like = null;
    target.icon = null;
    target.iconName = null;
    target.smoothRv = null;

    // Removing the listeners frees the anonymous listeners that still reference the fragment.
    mapView.setOnClickListener(null);
    mapView = null;
    superlikeView.setOnClickListener(null);
    superlikeView = null;
    notLikeView.setOnClickListener(null);
    notLikeView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}

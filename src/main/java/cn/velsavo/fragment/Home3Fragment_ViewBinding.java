/*
 * Connects Home3Fragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks up each view by id and assigns it to the fragment, then wraps map,
 * superlike, not_like, like and icon in DebouncingOnClickListener instances that call the matching
 * fragment method. unbind undoes all of this, and it relies on the same five views that the
 * constructor stored.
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

public class Home3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private Home3Fragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View mapView;
  private View superlikeView;
  private View notLikeView;
  private View likeView;
  private View iconView;

  public Home3Fragment_ViewBinding(Home3Fragment target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing or the view has another type, so a layout
    // lacking any of these ids fails when the fragment calls bind.
    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    View view;
    // Each clickable view is found once and used both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onMapClicked'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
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
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onIconClicked'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", RoundImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClicked();
      }
    });
    target.iconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'iconName'", TextView.class);
    target.smoothRv1 = Utils.findRequiredViewAsType(source, R.id.smooth_rv1, "field 'smoothRv1'", RecyclerView.class);
    target.smoothRv2 = Utils.findRequiredViewAsType(source, R.id.smooth_rv2, "field 'smoothRv2'", RecyclerView.class);
  }

  /**
   * A second call throws instead of clearing anything twice. Fields are nulled before listeners
   * are removed, and the order does not matter because both use references captured earlier.
   */
  @Override
  public void unbind() {
    Home3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consNoBackground = null;
    target.setting = null;
    target.map = null;
    target.superlike = null;
    target.notLike = null;
    target.like = null;
    target.icon = null;
    target.iconName = null;
    target.smoothRv1 = null;
    target.smoothRv2 = null;

    mapView.setOnClickListener(null);
    mapView = null;
    superlikeView.setOnClickListener(null);
    superlikeView = null;
    notLikeView.setOnClickListener(null);
    notLikeView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    iconView.setOnClickListener(null);
    iconView = null;
  }
}

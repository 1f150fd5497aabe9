/*
 * Connects PreviewActivity's annotated fields to the views with matching ids and routes icon
 * clicks to onViewClicked. unbind reverses both steps and may run only once.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.bar.TopBar;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View iconView;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    // Kept so that unbind can still remove the click listener after the activity's field has been
    // cleared.
    iconView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.iconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'iconName'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
    target.mFlCardFront = Utils.findRequiredView(source, R.id.m_fl_card_front, "field 'mFlCardFront'");
    target.mFlCardBack = Utils.findRequiredView(source, R.id.m_fl_card_back, "field 'mFlCardBack'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.iconName = null;
    target.view = null;
    target.mFlCardFront = null;
    target.mFlCardBack = null;
    target.topBar = null;

    iconView.setOnClickListener(null);
    iconView = null;
  }
}

/*
 * Fills a member row holder's six view fields by id from the row's view, and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, so the row layout must contain every id
 * with the expected view type or construction fails. unbind drops its target reference before
 * nulling the fields, so a repeated call throws at the null check.
 */
package cn.velsavo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class UserFragment$InAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private UserFragment.InAdapter.MemberViewHolder target;

  public UserFragment$InAdapter$MemberViewHolder_ViewBinding(UserFragment.InAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // memberIcon's image and minimum size are reset per right in onBindViewHolder, so it must be
    // the same view on every rebind.
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
    target.memberTitle = Utils.findRequiredViewAsType(source, R.id.member_title, "field 'memberTitle'", TextView.class);
    target.memberIntroduction = Utils.findRequiredViewAsType(source, R.id.member_introduction, "field 'memberIntroduction'", TextView.class);
    target.memberPayBtn = Utils.findRequiredViewAsType(source, R.id.member_pay_btn, "field 'memberPayBtn'", TextView.class);
    target.memberTime = Utils.findRequiredViewAsType(source, R.id.member_time, "field 'memberTime'", TextView.class);
    // cons is the card container whose background onBindViewHolder switches by right and status.
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserFragment.InAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberIcon = null;
    target.memberTitle = null;
    target.memberIntroduction = null;
    target.memberPayBtn = null;
    target.memberTime = null;
    target.cons = null;
  }
}

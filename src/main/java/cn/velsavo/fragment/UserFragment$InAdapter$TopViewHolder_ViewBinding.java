/*
 * Fills the header row holder's ten view fields from the item_user_top view and clears them on
 * unbind. TopViewHolder calls setType on iconMaster and iconPerson right after binding, so those
 * two fields must be filled here first. Every id must exist in the layout with the listed type,
 * since findRequiredViewAsType fails otherwise. unbind clears target before the fields, so a
 * second call throws.
 */
package cn.velsavo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class UserFragment$InAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private UserFragment.InAdapter.TopViewHolder target;

  public UserFragment$InAdapter$TopViewHolder_ViewBinding(UserFragment.InAdapter.TopViewHolder target, View source) {
    this.target = target;

    target.iconMaster = Utils.findRequiredViewAsType(source, R.id.icon_master, "field 'iconMaster'", RoundImageView.class);
    target.iconPerson = Utils.findRequiredViewAsType(source, R.id.icon_person, "field 'iconPerson'", RoundImageView.class);
    target.nameMaster = Utils.findRequiredViewAsType(source, R.id.name_master, "field 'nameMaster'", TextView.class);
    target.namePerson = Utils.findRequiredViewAsType(source, R.id.name_person, "field 'namePerson'", TextView.class);
    target.editMaster = Utils.findRequiredViewAsType(source, R.id.edit_master, "field 'editMaster'", TextView.class);
    target.editPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'editPerson'", TextView.class);
    target.consUserTop = Utils.findRequiredViewAsType(source, R.id.cons_user_top, "field 'consUserTop'", ConstraintLayout.class);
    // setting, preview and tuantuan are round images that the adapter uses as click targets.
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", RoundImageView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", RoundImageView.class);
    target.tuantuan = Utils.findRequiredViewAsType(source, R.id.tuantuan, "field 'tuantuan'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    UserFragment.InAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what makes a repeated call fail at the check above.
    this.target = null;

    target.iconMaster = null;
    target.iconPerson = null;
    target.nameMaster = null;
    target.namePerson = null;
    target.editMaster = null;
    target.editPerson = null;
    target.consUserTop = null;
    target.setting = null;
    target.preview = null;
    target.tuantuan = null;
  }
}

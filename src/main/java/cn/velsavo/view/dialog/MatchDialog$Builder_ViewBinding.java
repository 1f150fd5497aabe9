/*
 * Binds eight views of MatchDialog.Builder from a source view into the builder's fields: four
 * round images and four text views. unbind sets each field back to null. Each lookup goes through
 * findRequiredViewAsType, which throws when the id is missing or the view has a different type, so
 * the match layout must provide all eight.
 */
package cn.velsavo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class MatchDialog$Builder_ViewBinding implements Unbinder {
  private MatchDialog.Builder target;

  public MatchDialog$Builder_ViewBinding(MatchDialog.Builder target, View source) {
    this.target = target;

    target.myUserIcon = Utils.findRequiredViewAsType(source, R.id.my_user_icon, "field 'myUserIcon'", RoundImageView.class);
    target.heUserIcon = Utils.findRequiredViewAsType(source, R.id.he_user_icon, "field 'heUserIcon'", RoundImageView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.dialogWaitAction = Utils.findRequiredViewAsType(source, R.id.dialog_wait_action, "field 'dialogWaitAction'", TextView.class);
    target.dialogLineAction = Utils.findRequiredViewAsType(source, R.id.dialog_line_action, "field 'dialogLineAction'", TextView.class);
    target.myPetIcon = Utils.findRequiredViewAsType(source, R.id.my_pet_icon, "field 'myPetIcon'", RoundImageView.class);
    target.hePetIcon = Utils.findRequiredViewAsType(source, R.id.he_pet_icon, "field 'hePetIcon'", RoundImageView.class);
    target.pet = Utils.findRequiredViewAsType(source, R.id.pet, "field 'pet'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as spent, so any later unbind throws
    // IllegalStateException.
    this.target = null;

    target.myUserIcon = null;
    target.heUserIcon = null;
    target.user = null;
    target.dialogWaitAction = null;
    target.dialogLineAction = null;
    target.myPetIcon = null;
    target.hePetIcon = null;
    target.pet = null;
  }
}

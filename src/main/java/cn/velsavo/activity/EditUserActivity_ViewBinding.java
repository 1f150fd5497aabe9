/*
 * Connects EditUserActivity's annotated fields to the views in its layout and routes clicks on
 * four of those views to the activity's handlers. The constructor looks up each view by id, stores
 * it in the target's field, and keeps the clickable ones so unbind can detach their listeners
 * later. unbind clears every field and listener; a second call throws IllegalStateException.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.bar.TopBar;

public class EditUserActivity_ViewBinding implements Unbinder {
  private EditUserActivity target;

  private View gotoEditPetView;
  private View editLabelView;
  private View genderView;
  private View birthdayView;

  public EditUserActivity_ViewBinding(EditUserActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup fail. The quoted text names the
    // field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.pics = Utils.findRequiredViewAsType(source, R.id.pics, "field 'pics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goto_edit_pet, "field 'gotoEditPet' and method 'onGotoEditPetClicked'");
    target.gotoEditPet = Utils.castView(view, R.id.goto_edit_pet, "field 'gotoEditPet'", TextView.class);
    // Kept so unbind can remove the listener.
    gotoEditPetView = view;
    // The debouncing listener drops rapid repeat taps before passing the tap to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoEditPetClicked();
      }
    });
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", EditText.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_label, "field 'editLabel' and method 'onEditLabelClicked'");
    target.editLabel = Utils.castView(view, R.id.edit_label, "field 'editLabel'", TextView.class);
    editLabelView = view;
    // The activity's addLabels later sets its own listener on this view, replacing this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditLabelClicked();
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'onGenderClicked'");
    target.gender = Utils.castView(view, R.id.gender, "field 'gender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onBirthdayClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    target.residence = Utils.findRequiredViewAsType(source, R.id.residence, "field 'residence'", EditText.class);
  }

  @Override
  public void unbind() {
    EditUserActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.pics = null;
    target.gotoEditPet = null;
    target.about = null;
    target.label = null;
    target.editLabel = null;
    target.nickName = null;
    target.gender = null;
    target.birthday = null;
    target.residence = null;

    // Detaches the handlers so these views no longer reference the activity.
    gotoEditPetView.setOnClickListener(null);
    gotoEditPetView = null;
    editLabelView.setOnClickListener(null);
    editLabelView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}

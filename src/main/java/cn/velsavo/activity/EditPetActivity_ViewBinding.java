/*
 * Connects EditPetActivity's @BindView fields and @OnClick methods to the views of its layout. The
 * constructor looks up each id under the source view, casts it to the field's type and stores it
 * on the activity. The five clickable views also get a listener that calls the matching handler,
 * and they are kept here so unbind can detach them. unbind clears the activity's fields and those
 * listeners, and it may run only once.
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

public class EditPetActivity_ViewBinding implements Unbinder {
  private EditPetActivity target;

  private View gotoEditUserView;
  private View editLabelView;
  private View galaxyView;
  private View genderView;
  private View birthdayView;

  public EditPetActivity_ViewBinding(EditPetActivity target) {
    // Looks the ids up under the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditPetActivity_ViewBinding(final EditPetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.pics = Utils.findRequiredViewAsType(source, R.id.pics, "field 'pics'", RecyclerView.class);
    // Views that also carry a handler are found and cast in two steps, so the same view can be
    // kept and given a listener. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.goto_edit_user, "field 'gotoEditUser' and method 'onGotoEditUserClicked'");
    target.gotoEditUser = Utils.castView(view, R.id.goto_edit_user, "field 'gotoEditUser'", TextView.class);
    gotoEditUserView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap starts a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoEditUserClicked();
      }
    });
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", EditText.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_label, "field 'editLabel' and method 'onEditLabelClicked'");
    target.editLabel = Utils.castView(view, R.id.edit_label, "field 'editLabel'", TextView.class);
    editLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditLabelClicked();
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.galaxy, "field 'galaxy' and method 'onGalaxyClicked'");
    target.galaxy = Utils.castView(view, R.id.galaxy, "field 'galaxy'", TextView.class);
    galaxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalaxyClicked();
      }
    });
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
  }

  @Override
  public void unbind() {
    EditPetActivity target = this.target;
    // Clearing target first makes a second call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.pics = null;
    target.gotoEditUser = null;
    target.about = null;
    target.label = null;
    target.editLabel = null;
    target.nickName = null;
    target.galaxy = null;
    target.gender = null;
    target.birthday = null;

    // Setting null removes whatever listener the view holds at this point, including one the
    // activity set later, as addLabels does on editLabel.
    gotoEditUserView.setOnClickListener(null);
    gotoEditUserView = null;
    editLabelView.setOnClickListener(null);
    editLabelView = null;
    galaxyView.setOnClickListener(null);
    galaxyView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}

/*
 * Ties SettingActivity to its settings layout by looking up each required view by resource id,
 * storing it in the activity's fields and attaching click handlers that call the activity's
 * matching methods. Construction does all the lookups and wiring at once, and unbind reverses
 * them. The binding keeps the activity and every view that got a listener, so that unbind can
 * clear the activity's fields, detach the listeners and then drop its own references. A binding
 * can be unbound only once; a second call fails.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.bar.DoubleSeekBar;
import cn.velsavo.view.bar.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SettingActivity target;

  /**
   * Each of the fifteen ClickView fields keeps the view that received a listener, so unbind can
   * remove that listener even after the activity's own field for it has been set to null.
   */
  private View petGalaxyClickView;

  private View petGenderClickView;

  private View userGenderClickView;

  private View articleUserClickView;

  private View privacyArticleClickView;

  private View cacheClickView;

  private View logoutClickView;

  private View cancelClickView;

  private View smoothClickView;

  private View lookClickView;

  private View turnClickView;

  private View clickClickView;

  private View tplusClickView;

  private View locationClickView;

  private View recommendClickView;

  /**
   * Binds against the activity's window decor view, so it only finds the views once the layout has
   * been placed in the window, for example after setContentView; otherwise the first required
   * lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source makes the lookup throw IllegalStateException, and a view of the
   * wrong class makes the cast throw. The message uses the quoted description, so a missing
   * R.id.cons_pet_galaxy reports field consPetGalaxy and method onConsPetGalaxyClicked. The
   * activity fields are filled in the order shown, so a failure part way through leaves the
   * earlier fields set and the later ones untouched.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler: it is fetched once as a
    // plain View, cast for the field, then kept raw for the listener.
    View view;
    // Views that only need a field are fetched and cast in a single step; no listener is attached
    // to them.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.consLocation = Utils.findRequiredViewAsType(source, R.id.cons_location, "field 'consLocation'", ConstraintLayout.class);
    target.switchLocation = Utils.findRequiredViewAsType(source, R.id.switch_location, "field 'switchLocation'", Switch.class);
    target.consLocationShowMe = Utils.findRequiredViewAsType(source, R.id.cons_location_show_me, "field 'consLocationShowMe'", ConstraintLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.seekbarDistance = Utils.findRequiredViewAsType(source, R.id.seekbar_distance, "field 'seekbarDistance'", SeekBar.class);
    target.consDistance = Utils.findRequiredViewAsType(source, R.id.cons_distance, "field 'consDistance'", ConstraintLayout.class);
    target.petGalaxy = Utils.findRequiredViewAsType(source, R.id.pet_galaxy, "field 'petGalaxy'", TextView.class);
    // The plain lookup comes first because the same object must serve both the ConstraintLayout
    // field and the click field below.
    view = Utils.findRequiredView(source, R.id.cons_pet_galaxy, "field 'consPetGalaxy' and method 'onConsPetGalaxyClicked'");
    target.consPetGalaxy = Utils.castView(view, R.id.cons_pet_galaxy, "field 'consPetGalaxy'", ConstraintLayout.class);
    petGalaxyClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's handling
    // has been released on the main thread. A fast double tap on this row therefore calls
    // onConsPetGalaxyClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsPetGalaxyClicked();
      }
    });
    target.petGender = Utils.findRequiredViewAsType(source, R.id.pet_gender, "field 'petGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_pet_gender, "field 'consPetGender' and method 'onConsPetGenderClicked'");
    target.consPetGender = Utils.castView(view, R.id.cons_pet_gender, "field 'consPetGender'", ConstraintLayout.class);
    petGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsPetGenderClicked();
      }
    });
    target.consPet = Utils.findRequiredViewAsType(source, R.id.cons_pet, "field 'consPet'", ConstraintLayout.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_user_gender, "field 'consUserGender' and method 'onConsUserGenderClicked'");
    target.consUserGender = Utils.castView(view, R.id.cons_user_gender, "field 'consUserGender'", ConstraintLayout.class);
    userGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsUserGenderClicked();
      }
    });
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    // This range control is the project's own DoubleSeekBar rather than the platform SeekBar used
    // for distance above, so the cast checks against that class.
    target.seekbarUserAge = Utils.findRequiredViewAsType(source, R.id.seekbar_user_age, "field 'seekbarUserAge'", DoubleSeekBar.class);
    target.consUserAge = Utils.findRequiredViewAsType(source, R.id.cons_user_age, "field 'consUserAge'", ConstraintLayout.class);
    target.consUser = Utils.findRequiredViewAsType(source, R.id.cons_user, "field 'consUser'", ConstraintLayout.class);
    target.switchNotice = Utils.findRequiredViewAsType(source, R.id.switch_notice, "field 'switchNotice'", Switch.class);
    target.consNotice = Utils.findRequiredViewAsType(source, R.id.cons_notice, "field 'consNotice'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cons_article_user, "field 'consArticleUser' and method 'onConsArticleUserClicked'");
    target.consArticleUser = Utils.castView(view, R.id.cons_article_user, "field 'consArticleUser'", ConstraintLayout.class);
    articleUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsArticleUserClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_privacy_article, "field 'consPrivacyArticle' and method 'onConsPrivacyArticleClicked'");
    target.consPrivacyArticle = Utils.castView(view, R.id.cons_privacy_article, "field 'consPrivacyArticle'", ConstraintLayout.class);
    privacyArticleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsPrivacyArticleClicked();
      }
    });
    target.consArticle = Utils.findRequiredViewAsType(source, R.id.cons_article, "field 'consArticle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cons_cache, "field 'consCache' and method 'onConsCacheClicked'");
    target.consCache = Utils.castView(view, R.id.cons_cache, "field 'consCache'", ConstraintLayout.class);
    cacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_logout, "field 'consLogout' and method 'onConsLogoutClicked'");
    target.consLogout = Utils.castView(view, R.id.cons_logout, "field 'consLogout'", ConstraintLayout.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsLogoutClicked();
      }
    });
    // consHandle only gets a field; unlike the logout and cancel rows around it, no click handler
    // is wired to it.
    target.consHandle = Utils.findRequiredViewAsType(source, R.id.cons_handle, "field 'consHandle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cons_cancel, "field 'consCancel' and method 'onConsCancelClicked'");
    target.consCancel = Utils.castView(view, R.id.cons_cancel, "field 'consCancel'", ConstraintLayout.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsCancelClicked();
      }
    });
    // The version text view is only looked up here; this binding never writes text into it.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smooth, "field 'smooth' and method 'onSmoothClicked'");
    target.smooth = Utils.castView(view, R.id.smooth, "field 'smooth'", ConstraintLayout.class);
    smoothClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmoothClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onLookClicked'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", ConstraintLayout.class);
    lookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.turn, "field 'turn' and method 'onTurnClicked'");
    target.turn = Utils.castView(view, R.id.turn, "field 'turn'", ConstraintLayout.class);
    turnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.click, "field 'click' and method 'onClickClicked'");
    target.click = Utils.castView(view, R.id.click, "field 'click'", ConstraintLayout.class);
    clickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tplus, "field 'tplus' and method 'onTplusClicked'");
    target.tplus = Utils.castView(view, R.id.tplus, "field 'tplus'", ConstraintLayout.class);
    tplusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTplusClicked();
      }
    });
    // Unlike the other clickable rows, location is cast to TextView, so onLocationClicked is
    // reached by tapping a text view, not a layout container.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onLocationClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    // The recommend text is bound without a listener; taps are handled on its container
    // consRecommend, which is wired just below.
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_recommend, "field 'consRecommend' and method 'onConsRecommendClicked'");
    target.consRecommend = Utils.castView(view, R.id.cons_recommend, "field 'consRecommend'", ConstraintLayout.class);
    recommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsRecommendClicked();
      }
    });
  }

  /**
   * Releases the activity's view fields and the click listeners so the views no longer keep the
   * activity reachable through the listeners that call back into it. It must be called at most
   * once per binding.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws here, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so an exception later in this method
    // still leaves the binding marked as unbound.
    this.target = null;

    // Sets every field that the constructor assigned back to null, including fields that got no
    // listener, so the activity holds no view references after unbinding.
    target.topBar = null;
    target.consLocation = null;
    target.switchLocation = null;
    target.consLocationShowMe = null;
    target.distance = null;
    target.seekbarDistance = null;
    target.consDistance = null;
    target.petGalaxy = null;
    target.consPetGalaxy = null;
    target.petGender = null;
    target.consPetGender = null;
    target.consPet = null;
    target.userGender = null;
    target.consUserGender = null;
    target.userAge = null;
    target.seekbarUserAge = null;
    target.consUserAge = null;
    target.consUser = null;
    target.switchNotice = null;
    target.consNotice = null;
    target.consArticleUser = null;
    target.consPrivacyArticle = null;
    target.consArticle = null;
    target.consCache = null;
    target.consLogout = null;
    target.consHandle = null;
    target.consCancel = null;
    target.version = null;
    target.smooth = null;
    target.look = null;
    target.turn = null;
    target.click = null;
    target.tplus = null;
    target.location = null;
    target.recommend = null;
    target.consRecommend = null;

    // Each listener-bearing view has its listener set to null and its reference dropped. The
    // listeners call methods on the activity, so without this step a view that outlives the
    // activity would keep the activity alive.
    petGalaxyClickView.setOnClickListener(null);
    petGalaxyClickView = null;
    petGenderClickView.setOnClickListener(null);
    petGenderClickView = null;
    userGenderClickView.setOnClickListener(null);
    userGenderClickView = null;
    articleUserClickView.setOnClickListener(null);
    articleUserClickView = null;
    privacyArticleClickView.setOnClickListener(null);
    privacyArticleClickView = null;
    cacheClickView.setOnClickListener(null);
    cacheClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    smoothClickView.setOnClickListener(null);
    smoothClickView = null;
    lookClickView.setOnClickListener(null);
    lookClickView = null;
    turnClickView.setOnClickListener(null);
    turnClickView = null;
    clickClickView.setOnClickListener(null);
    clickClickView = null;
    tplusClickView.setOnClickListener(null);
    tplusClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    // The last of the fifteen detach steps; after it, the binding keeps no references to any view
    // or to the activity.
    recommendClickView.setOnClickListener(null);
    recommendClickView = null;
  }
}

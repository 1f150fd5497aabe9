/*
 * Wires the views of one swipe card into the fields of CardAdapter.CardViewHolder, and later
 * clears them. The constructor looks up each id in the inflated card and stores the view in the
 * matching holder field. unbind reverses this by nulling the same fields. CardViewHolder calls
 * ButterKnife.bind in its constructor, which fills these fields before the pictures and overlays
 * are styled. The binder's only state is the holder reference, and that reference is what limits
 * unbind to a single call.
 */
package cn.velsavo.view.newswipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class CardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by the first unbind call, after
   * which it stays null.
   */
  private CardAdapter.CardViewHolder target;

  /**
   * Each required lookup searches source by id. It fails with an exception naming the field when
   * the id is missing from the card layout or the view found is not of the requested type, so the
   * layout must contain every id below.
   */
  public CardAdapter$CardViewHolder_ViewBinding(CardAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.bigPic1 = Utils.findRequiredViewAsType(source, R.id.big_pic1, "field 'bigPic1'", RoundImageView.class);
    target.bigPic2 = Utils.findRequiredViewAsType(source, R.id.big_pic2, "field 'bigPic2'", RoundImageView.class);
    target.bigPic3 = Utils.findRequiredViewAsType(source, R.id.big_pic3, "field 'bigPic3'", RoundImageView.class);
    target.bigPic4 = Utils.findRequiredViewAsType(source, R.id.big_pic4, "field 'bigPic4'", RoundImageView.class);
    target.bigPic5 = Utils.findRequiredViewAsType(source, R.id.big_pic5, "field 'bigPic5'", RoundImageView.class);
    target.bigPic6 = Utils.findRequiredViewAsType(source, R.id.big_pic6, "field 'bigPic6'", RoundImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.consDistance = Utils.findRequiredViewAsType(source, R.id.cons_distance, "field 'consDistance'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.consLocation = Utils.findRequiredViewAsType(source, R.id.cons_location, "field 'consLocation'", LinearLayout.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.consAge = Utils.findRequiredViewAsType(source, R.id.cons_age, "field 'consAge'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    // These three are taken as plain View with no cast, so any view type in the layout fits; the
    // holder only attaches click listeners to them.
    target.itemBottom = Utils.findRequiredView(source, R.id.item_bottom, "field 'itemBottom'");
    target.itemLeft = Utils.findRequiredView(source, R.id.item_left, "field 'itemLeft'");
    target.itemRight = Utils.findRequiredView(source, R.id.item_right, "field 'itemRight'");
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeImageView'", ImageView.class);
    target.dislikeImageView = Utils.findRequiredViewAsType(source, R.id.dislike_image_view, "field 'dislikeImageView'", ImageView.class);
    target.superlikeImageView = Utils.findRequiredViewAsType(source, R.id.superlike_image_view, "field 'superlikeImageView'", ImageView.class);
    // The field named view holds the card's ConstraintLayout with id view, not the source view
    // passed in.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ConstraintLayout.class);
    target.smallPic1 = Utils.findRequiredViewAsType(source, R.id.small_pic1, "field 'smallPic1'", RoundImageView.class);
    target.smallPic2 = Utils.findRequiredViewAsType(source, R.id.small_pic2, "field 'smallPic2'", RoundImageView.class);
    target.smallPic3 = Utils.findRequiredViewAsType(source, R.id.small_pic3, "field 'smallPic3'", RoundImageView.class);
    target.smallName = Utils.findRequiredViewAsType(source, R.id.small_name, "field 'smallName'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", ConstraintLayout.class);
    target.potLl = Utils.findRequiredViewAsType(source, R.id.pot_ll, "field 'potLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. A second call finds
    // null and throws, so each binding can be unbound once.
    CardAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the holder no longer keeps the card's views reachable through
    // these references.
    target.consNoBackground = null;
    target.bigPic1 = null;
    target.bigPic2 = null;
    target.bigPic3 = null;
    target.bigPic4 = null;
    target.bigPic5 = null;
    target.bigPic6 = null;
    target.distance = null;
    target.consDistance = null;
    target.location = null;
    target.consLocation = null;
    target.age = null;
    target.sex = null;
    target.consAge = null;
    target.nickName = null;
    target.itemBottom = null;
    target.itemLeft = null;
    target.itemRight = null;
    target.likeImageView = null;
    target.dislikeImageView = null;
    target.superlikeImageView = null;
    target.view = null;
    target.smallPic1 = null;
    target.smallPic2 = null;
    target.smallPic3 = null;
    target.smallName = null;
    target.introduction = null;
    target.label = null;
    target.bottomLl = null;
    target.potLl = null;
  }
}

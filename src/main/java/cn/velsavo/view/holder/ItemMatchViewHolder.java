/*
 * Fills one profile card from a Recommend object. The views it uses are found by ButterKnife in
 * the constructor. setInfo() shows or hides the distance and location rows depending on whether
 * their strings are present. It then picks a gender icon and either shows the placeholder or
 * builds the picture indicators. setViewPager() stores the picture URLs, rebuilds one dot per
 * picture with the first dot highlighted, and loads the first picture into the card's image view
 * with Picasso. setIndicator() moves the highlight, and it relies on the dot array that
 * setViewPager() created.
 */
package cn.velsavo.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.adapter.ProductImageAdapter;
import cn.velsavo.bean.Pic;
import cn.velsavo.bean.Recommend;
import cn.velsavo.util.ContextHolder;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.imagview.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * This is a plain object bound to a card view, not a RecyclerView.ViewHolder, so the caller keeps
 * it and calls setInfo() on it.
 */
public class ItemMatchViewHolder {

    @BindView(R.id.viewpager)
    RoundImageView viewpager;
    @BindView(R.id.viewpager_indicator)
    LinearLayout viewpagerIndicator;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.cons_distance)
    LinearLayout consDistance;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.cons_location)
    LinearLayout consLocation;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.cons_age)
    LinearLayout consAge;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;

    private String[] images;
    private ImageView[] indicators;
    private ProductImageAdapter productImageAdapter;

    /**
     * The view passed in must contain every bound id, because ButterKnife throws if one is
     * missing.
     */
    public ItemMatchViewHolder(View v) {
        ButterKnife.bind(this, v);
        viewpager.setType(1);
        viewpager.setRoundRadius(DensityUtil.dip2px(8f));
    }

    /**
     * The recommend argument must not be null. Distance and residence each control their own row,
     * and an empty value hides the row with GONE, so it takes no space.
     */
    public void setInfo(Recommend recommend) {
        if (StringUtils.isNotNull(recommend.getDistance())) {
            consDistance.setVisibility(View.VISIBLE);
            distance.setText(recommend.getDistance());
        } else {
            consDistance.setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(recommend.getResidence())) {
            consLocation.setVisibility(View.VISIBLE);
            location.setText(recommend.getResidence());
        } else {
            consLocation.setVisibility(View.GONE);
        }
        age.setText(recommend.getBirthday());
        int gender = recommend.getGender();
        // Gender 1, 2 and 3 select the female, male and third icons. Any other value leaves the
        // icon the view already shows.
        switch (gender) {
            case 1:
                sex.setImageResource(R.drawable.ic_female_white_16);
                break;
            case 2:
                sex.setImageResource(R.drawable.ic_male_white_16);
                break;
            case 3:
                sex.setImageResource(R.drawable.ic_third_white_16);
                break;
            default:
                break;
        }
        nickName.setText(recommend.getNickName());
        // A null or empty picture list shows the placeholder. Otherwise the placeholder is hidden
        // and the pictures are applied.
        if (recommend.getPics() != null && recommend.getPics().size() > 0) {
            consNoBackground.setVisibility(View.GONE);
            setViewPager(recommend.getPics());
        } else {
            consNoBackground.setVisibility(View.VISIBLE);
        }
    }

    private void setViewPager(List<Pic> pics) {
        images = new String[pics.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = pics.get(i).getPic();
        }
        indicators = new ImageView[pics.size()];
        // Clearing first keeps the dot count equal to the current picture count when setInfo()
        // runs again.
        viewpagerIndicator.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(ContextHolder.getContext());
            // Sizes and margins are in raw pixels. With 4 pictures, each 15x15 dot gets 8 px on
            // each side, 15 px above and 10 px below, so gaps grow as the picture count rises.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(pics.size() * 2, 15, pics.size() * 2, 10);
            imageView.setLayoutParams(layoutParams);
            indicators[i] = imageView;
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.ic_dot_red);
            } else {
                indicators[i].setImageResource(R.drawable.ic_dot_white);
            }
            viewpagerIndicator.addView(imageView);
        }
        productImageAdapter = new ProductImageAdapter(ContextHolder.getContext(), images);
        // Only the first picture is loaded. The list is non-empty here because setInfo() checked
        // the size before calling.
        Picasso.get().load(pics.get(0).getPic()).into(viewpager);
    }

    /**
     * Every dot is reset to white and then the chosen one is turned red. position must be within
     * the indicator array's bounds, and setViewPager() must already have run.
     */
    private void setIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(R.drawable.ic_dot_white);
        }
        indicators[position].setImageResource(R.drawable.ic_dot_red);
    }

}

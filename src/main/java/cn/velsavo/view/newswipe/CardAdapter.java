/*
 * Shows a list of recommendation pairs as swipe cards, each presenting one main profile with a
 * photo pager and a bottom strip for the other profile. The adapter inflates item_index_new per
 * card and hands each IndexRecommend to CardViewHolder.setInfo, which fills texts, loads photos
 * with Picasso, builds the page dots and labels, and installs click listeners. The mIsShowBack
 * flag, shared by every holder, decides whether the pet or the user is the main profile, and
 * changing it or the list rebinds all cards. Taps on the right and left areas move selectPic
 * through the photos, and each move calls updateBottom and updatePot so the bottom strip and the
 * dots follow the photo index.
 */
package cn.velsavo.view.newswipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.bean.IndexRecommend;
import cn.velsavo.bean.Pic;
import cn.velsavo.bean.Recommend;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.popupwindow.PetDetailPopupWindow;
import cn.velsavo.view.popupwindow.UserDetailPopupWindow;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts it; every
 * holder it creates is a CardViewHolder, which makes the cast hold.
 */
public class CardAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by position in onBindViewHolder and getItemCount; update replaces it
     * rather than copying it.
     */
    private List<IndexRecommend> dataList;
    private Context mContext;
    /**
     * False shows the pet as the main profile and the user in the bottom strip, true swaps them.
     * It is read at bind time and again inside the click handlers, so a click uses the value
     * current when it fires.
     */
    private Boolean mIsShowBack=false;

    public CardAdapter(List<IndexRecommend> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    /**
     * Swaps in the new list and redraws every card, since notifyDataSetChanged gives no per-item
     * change info; selectPic restarts at 0 on each rebound card.
     */
    public void update(List<IndexRecommend> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public Boolean getmIsShowBack() {
        return mIsShowBack;
    }

    /**
     * Rebinds all cards so setInfo reruns with the swapped roles; the photo position on every card
     * goes back to the first picture.
     */
    public void setmIsShowBack(Boolean mIsShowBack) {
        this.mIsShowBack = mIsShowBack;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's own size attributes apply.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_new, parent, false);
        return new CardAdapter.CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardAdapter.CardViewHolder) holder).setInfo(dataList.get(position));
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Inner class so it can read mIsShowBack and mContext of its adapter. Each setInfo call resets
     * or overwrites the per-card state fields below, and the click listeners set there read them
     * later.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cons_no_background)
        public ConstraintLayout consNoBackground;
        @BindView(R.id.big_pic1)
        public RoundImageView bigPic1;
        @BindView(R.id.big_pic2)
        public RoundImageView bigPic2;
        @BindView(R.id.big_pic3)
        public RoundImageView bigPic3;
        @BindView(R.id.big_pic4)
        public RoundImageView bigPic4;
        @BindView(R.id.big_pic5)
        public RoundImageView bigPic5;
        @BindView(R.id.big_pic6)
        public RoundImageView bigPic6;
        @BindView(R.id.distance)
        public TextView distance;
        @BindView(R.id.cons_distance)
        public LinearLayout consDistance;
        @BindView(R.id.location)
        public TextView location;
        @BindView(R.id.cons_location)
        public LinearLayout consLocation;
        @BindView(R.id.age)
        public TextView age;
        @BindView(R.id.sex)
        public ImageView sex;
        @BindView(R.id.cons_age)
        public LinearLayout consAge;
        @BindView(R.id.nick_name)
        public TextView nickName;
        @BindView(R.id.item_bottom)
        public View itemBottom;
        @BindView(R.id.item_left)
        public View itemLeft;
        @BindView(R.id.item_right)
        public View itemRight;
        @BindView(R.id.like_image_view)
        public ImageView likeImageView;
        @BindView(R.id.dislike_image_view)
        public ImageView dislikeImageView;
        @BindView(R.id.superlike_image_view)
        public ImageView superlikeImageView;
        @BindView(R.id.view)
        public ConstraintLayout view;
        @BindView(R.id.small_pic1)
        RoundImageView smallPic1;
        @BindView(R.id.small_pic2)
        RoundImageView smallPic2;
        @BindView(R.id.small_pic3)
        RoundImageView smallPic3;
        @BindView(R.id.small_name)
        TextView smallName;
        @BindView(R.id.introduction)
        TextView introduction;
        @BindView(R.id.label)
        LinearLayout label;
        @BindView(R.id.bottom_ll)
        ConstraintLayout bottomLl;
        @BindView(R.id.pot_ll)
        LinearLayout potLl;
        /**
         * Index into the pictures, from 0 to picNum-1. bigPic1 through bigPic(selectPic+1) are
         * visible, so selectPic 2 shows bigPic1 to bigPic3.
         */
        private int selectPic = 0;//当前选中的图
        /**
         * 0 when the main profile has no pictures. The right tap then does not page, and the left
         * tap never acts since selectPic stays 0.
         */
        private int picNum = 0;//图片总数
        /**
         * Secondary profile's pictures, or null. An empty list is never stored, so null alone
         * marks that the bottom strip has no picture page.
         */
        private List<Pic> smallPics;
        /**
         * Null when the main profile has no introduction, so updateBottom can count it as absent.
         */
        private String introductionText;
        /**
         * Set through addLabels and null when there is no label text; updateBottom counts it as
         * the last page.
         */
        private String[] labels;
        /**
         * One dot per picture, rebuilt by addPots on each bind that has pictures; updatePot
         * indexes it with selectPic.
         */
        private ImageView[] indicators;

        /**
         * ButterKnife.bind must run first, since every line after it uses the fields it fills. The
         * three swipe overlays start fully transparent. Big pictures get 8dp corners and small
         * ones 4dp, converted to pixels by DensityUtil.
         */
        public CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

            dislikeImageView.setAlpha(0);
            likeImageView.setAlpha(0);
            superlikeImageView.setAlpha(0);
            bigPic1.setType(1);
            bigPic1.setRoundRadius(DensityUtil.dip2px(8.f));
            bigPic2.setType(1);
            bigPic2.setRoundRadius(DensityUtil.dip2px(8.f));
            bigPic3.setType(1);
            bigPic3.setRoundRadius(DensityUtil.dip2px(8.f));
            bigPic4.setType(1);
            bigPic4.setRoundRadius(DensityUtil.dip2px(8.f));
            bigPic5.setType(1);
            bigPic5.setRoundRadius(DensityUtil.dip2px(8.f));
            bigPic6.setType(1);
            bigPic6.setRoundRadius(DensityUtil.dip2px(8.f));
            smallPic1.setType(1);
            smallPic1.setRoundRadius(DensityUtil.dip2px(4.f));
            smallPic2.setType(1);
            smallPic2.setRoundRadius(DensityUtil.dip2px(4.f));
            smallPic3.setType(1);
            smallPic3.setRoundRadius(DensityUtil.dip2px(4.f));
        }

        /**
         * Binds one pair. The main profile feeds the big pictures, name, age, gender, distance,
         * residence, introduction and labels; the secondary feeds the small pictures and the owner
         * line. Listeners are set again on each bind so they capture this pair rather than one
         * from an earlier use of the recycled holder.
         */
        public void setInfo(IndexRecommend indexRecommend) {
            Recommend recommendPet = indexRecommend.getRecommendPet();
            Recommend recommendUser = indexRecommend.getRecommendUser();
            // Text is set for the default roles first and overwritten below when the roles are
            // swapped; either way the name shown is the secondary profile's.
            smallName.setText("它的铲屎官 " + recommendUser.getNickName());

            // Swapping the two locals lets the rest of the method treat recommendPet as the main
            // profile and recommendUser as the secondary, whatever their real kinds.
            if (mIsShowBack) {
                recommendPet = indexRecommend.getRecommendUser();
                recommendUser = indexRecommend.getRecommendPet();
                smallName.setText("它的主子 " + recommendUser.getNickName());
            }

            //小图
            if (recommendUser.getPics() != null && recommendUser.getPics().size() > 0) {
                // An empty list is stored as null so that later checks only need to test for null.
                smallPics = recommendUser.getPics();
            } else {
                smallPics = null;
            }

            //个人简介
            if (StringUtils.isNotNull(recommendPet.getIntroduction())) {
                introductionText = recommendPet.getIntroduction();
                introduction.setText(introductionText);
            } else {
                introductionText =null;
                introduction.setText("");
            }

            //标签
            if (StringUtils.isNotNull(recommendPet.getLabel())) {
                // Comma-separated text becomes the label array, so "cute,lazy" gives two labels.
                // addLabels also stores the array that the visibility logic further down reads.
                addLabels(recommendPet.getLabel().split(","));
            } else {
                addLabels(null);
            }

            // The distance and residence rows are hidden entirely when StringUtils.isNotNull
            // rejects their text, rather than shown blank.
            if (StringUtils.isNotNull(recommendPet.getDistance())) {
                consDistance.setVisibility(View.VISIBLE);
                distance.setText(recommendPet.getDistance());
            } else {
                consDistance.setVisibility(View.GONE);
            }

            if (StringUtils.isNotNull(recommendPet.getResidence())) {
                consLocation.setVisibility(View.VISIBLE);
                location.setText(recommendPet.getResidence());
            } else {
                consLocation.setVisibility(View.GONE);
            }

            age.setText(recommendPet.getBirthday());
            // Codes 1, 2 and 3 choose the female, male and third icon. Any other code leaves the
            // icon the view already shows, which may come from an earlier card bound to this
            // holder.
            switch (recommendPet.getGender()) {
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
            nickName.setText(recommendPet.getNickName());

            //重新绑定时回到第一张图
            selectPic = 0;

            //大图
            if (recommendPet.getPics() == null || recommendPet.getPics().size() <= 0) {//没图片
                // With no pictures the placeholder layer shows and the dots row hides; picNum 0
                // disables paging.
                consNoBackground.setVisibility(View.VISIBLE);
                potLl.setVisibility(View.GONE);
                picNum = 0;
            } else {//有图片
                consNoBackground.setVisibility(View.GONE);
                potLl.setVisibility(View.VISIBLE);
                picNum = recommendPet.getPics().size();
                // Dots are built before loading so updatePot has one indicator per picture.
                addPots(picNum);
                // Counts one to six each load that many pictures in order, picture i into
                // bigPic(i+1). A count of 3 fills bigPic1 to bigPic3 and leaves bigPic4 to bigPic6
                // untouched.
                switch (picNum) {
                    case 1:
                        Picasso.get().load(recommendPet.getPics().get(0).getPic()).into(bigPic1);
                        break;
                    case 2:
                        Picasso.get().load(recommendPet.getPics().get(0).getPic()).into(bigPic1);
                        Picasso.get().load(recommendPet.getPics().get(1).getPic()).into(bigPic2);
                        break;
                    case 3:
                        Picasso.get().load(recommendPet.getPics().get(0).getPic()).into(bigPic1);
                        Picasso.get().load(recommendPet.getPics().get(1).getPic()).into(bigPic2);
                        Picasso.get().load(recommendPet.getPics().get(2).getPic()).into(bigPic3);
                        break;
                    case 4:
                        Picasso.get().load(recommendPet.getPics().get(0).getPic()).into(bigPic1);
                        Picasso.get().load(recommendPet.getPics().get(1).getPic()).into(bigPic2);
                        Picasso.get().load(recommendPet.getPics().get(2).getPic()).into(bigPic3);
                        Picasso.get().load(recommendPet.getPics().get(3).getPic()).into(bigPic4);
                        break;
                    case 5:
                        Picasso.get().load(recommendPet.getPics().get(0).getPic()).into(bigPic1);
                        Picasso.get().load(recommendPet.getPics().get(1).getPic()).into(bigPic2);
                        Picasso.get().load(recommendPet.getPics().get(2).getPic()).into(bigPic3);
                        Picasso.get().load(recommendPet.getPics().get(3).getPic()).into(bigPic4);
                        Picasso.get().load(recommendPet.getPics().get(4).getPic()).into(bigPic5);
                        break;
                    case 6:
                        Picasso.get().load(recommendPet.getPics().get(0).getPic()).into(bigPic1);
                        Picasso.get().load(recommendPet.getPics().get(1).getPic()).into(bigPic2);
                        Picasso.get().load(recommendPet.getPics().get(2).getPic()).into(bigPic3);
                        Picasso.get().load(recommendPet.getPics().get(3).getPic()).into(bigPic4);
                        Picasso.get().load(recommendPet.getPics().get(4).getPic()).into(bigPic5);
                        Picasso.get().load(recommendPet.getPics().get(5).getPic()).into(bigPic6);
                        break;
                    default:
                        break;
                }
                // Only the first picture starts visible, matching selectPic 0; the right tap
                // reveals the next views one at a time.
                bigPic1.setVisibility(View.VISIBLE);
                bigPic2.setVisibility(View.GONE);
                bigPic3.setVisibility(View.GONE);
                bigPic4.setVisibility(View.GONE);
                bigPic5.setVisibility(View.GONE);
                bigPic6.setVisibility(View.GONE);
            }

            //跳转详情页面
            itemBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mIsShowBack at click time. Default roles open the pet detail screen
                    // with type 1, and swapped roles open the user detail screen with type 2. Both
                    // pass the info id of the pair's original pet entry, not the swapped local.
                    if (!mIsShowBack){
                        Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("indexUserId", indexRecommend.getRecommendPet().getInfoId());
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("indexUserId", indexRecommend.getRecommendPet().getInfoId());
                        bundle.putInt("type", 2);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });

            //按下左边区域
            itemLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back hides the view of the picture being left: after the decrement,
                    // selectPic k hides bigPic(k+2). So 2 to 1 hides bigPic3 and leaves bigPic1
                    // and bigPic2 showing. At 0 the tap does nothing.
                    if (selectPic>0){
                        selectPic--;
                        switch (selectPic){
                            case 4:
                                bigPic6.setVisibility(View.GONE);
                                break;
                            case 3:
                                bigPic5.setVisibility(View.GONE);
                                break;
                            case 2:
                                bigPic4.setVisibility(View.GONE);
                                break;
                            case 1:
                                bigPic3.setVisibility(View.GONE);
                                break;
                            case 0:
                                bigPic2.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        // The bottom strip and the dots are updated after the index change so they
                        // follow the new picture.
                        updateBottom(selectPic);
                        updatePot(selectPic);
                    }
                }
            });

            //按下右边区域
            itemRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paging needs at least two pictures and stops at the last one. With picNum 3,
                    // taps move selectPic from 0 to 1 (showing bigPic2), then from 1 to 2 (showing
                    // bigPic3); further taps are ignored.
                    if (picNum>1){
                        int no=picNum-1;
                        if (selectPic<no){
                            selectPic++;
                            switch (selectPic){
                                case 5:
                                    bigPic6.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    bigPic5.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    bigPic4.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    bigPic3.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    bigPic2.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            updateBottom(selectPic);
                            updatePot(selectPic);
                        }
                    }
                }
            });

            // With secondary pictures, the strip's first page is the thumbnail row of up to three
            // pictures plus the owner line. The introduction and labels stay hidden until paging
            // reaches them.
            if (smallPics != null) {//有小图
                smallPic1.setVisibility(View.VISIBLE);
                smallName.setVisibility(View.VISIBLE);
                Picasso.get().load(smallPics.get(0).getPic()).into(smallPic1);
                if (smallPics.size() > 1) {
                    smallPic2.setVisibility(View.VISIBLE);
                    Picasso.get().load(smallPics.get(1).getPic()).into(smallPic2);
                } else {
                    smallPic2.setVisibility(View.GONE);
                }
                if (smallPics.size() > 2) {
                    smallPic3.setVisibility(View.VISIBLE);
                    Picasso.get().load(smallPics.get(2).getPic()).into(smallPic3);
                } else {
                    smallPic3.setVisibility(View.GONE);
                }

                // All three thumbnails open the same detail screen through jumpToSmall.
                smallPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToSmall(indexRecommend);
                    }
                });
                smallPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToSmall(indexRecommend);
                    }
                });
                smallPic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToSmall(indexRecommend);
                    }
                });

                introduction.setVisibility(View.GONE);
                label.setVisibility(View.GONE);
            } else {//没有小图
                smallPic1.setVisibility(View.GONE);
                smallPic2.setVisibility(View.GONE);
                smallPic3.setVisibility(View.GONE);
                smallName.setVisibility(View.GONE);

                // Without small pictures the first page is the introduction if present, else the
                // labels, else nothing.
                if (introductionText != null) {
                    introduction.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                } else if (labels != null) {
                    introduction.setVisibility(View.GONE);
                    label.setVisibility(View.VISIBLE);
                } else
                {
                    introduction.setVisibility(View.GONE);
                    label.setVisibility(View.GONE);
                }
            }

            // The whole strip hides when all three sources are absent and shows otherwise.
            if (smallPics == null&&introductionText==null&&labels==null){
                bottomLl.setVisibility(View.GONE);
            }else {
                bottomLl.setVisibility(View.VISIBLE);
            }


        }

        /**
         * Maps picture index no to a page of the bottom strip. The pages are, in order, whichever
         * of the small pictures, introduction and labels are present. A source's page number is
         * how many present sources come before it, so with no small pictures the introduction is
         * page 0 and the labels page 1. When no is at or past the number of present sources, the
         * method returns without changing anything, so the last page stays showing for later
         * pictures.
         */
        private void updateBottom(int no) {
            // The three early returns check no against the count of present sources: 3 or more is
            // always past the end, 2 needs all three present, and 1 needs at least two.
            if (no >=3) {
                return;
            }
            if (no>=2&&(smallPics==null||introductionText==null||labels==null)){
                return;
            }
            if (no>=1&&(( smallPics==null&&introductionText==null)||(smallPics==null&&labels==null)||(labels == null&&introductionText==null)) ){
                return;
            }
            // Small pictures own page 0 when present; on any other page they and the owner line
            // hide.
            if (no == 0) {
                if (smallPics != null) {
                    smallPic1.setVisibility(View.VISIBLE);
                    smallName.setVisibility(View.VISIBLE);
                    if (smallPics.size() > 1) {
                        smallPic2.setVisibility(View.VISIBLE);
                    } else {
                        smallPic2.setVisibility(View.GONE);
                    }
                    if (smallPics.size() > 2) {
                        smallPic3.setVisibility(View.VISIBLE);
                    } else {
                        smallPic3.setVisibility(View.GONE);
                    }
                } else {//没有小图
                    smallPic1.setVisibility(View.GONE);
                    smallPic2.setVisibility(View.GONE);
                    smallPic3.setVisibility(View.GONE);
                    smallName.setVisibility(View.GONE);
                }
            } else {
                smallPic1.setVisibility(View.GONE);
                smallPic2.setVisibility(View.GONE);
                smallPic3.setVisibility(View.GONE);
                smallName.setVisibility(View.GONE);
            }

            // The introduction is page 1 after small pictures, or page 0 without them. When it is
            // absent, its view keeps the GONE state set by setInfo.
            if (introductionText !=null){
                if ((no==1&&smallPics!=null)||(no==0&&smallPics==null)){
                    introduction.setVisibility(View.VISIBLE);
                }else {
                    introduction.setVisibility(View.GONE);
                }
            }

            // Labels sit at page 2 behind both other sources, at page 0 with neither, and at page
            // 1 with exactly one of them.
            if (labels !=null){
                if ((no==2&&(smallPics!=null&&introductionText!=null))||
                        (no==0&&(smallPics==null&&introductionText==null))||
                        (no==1&&(smallPics!=null&&introductionText==null))||
                        (no==1&&(smallPics==null&&introductionText!=null))){
                    label.setVisibility(View.VISIBLE);
                }else {
                    label.setVisibility(View.GONE);
                }
            }
        }

        //添加标签语
        private void addLabels(String[] labels) {
            // Old label views are removed first because holders are reused. The array, even null,
            // is stored before the null check so that setInfo and updateBottom see it.
            label.removeAllViews();
            this.labels=labels;
            if (labels==null)return;
            // Only the first three labels get a view, each with its own background in turn. The
            // second and third carry an 8dp left margin and the first none, so "a,b,c,d" shows #a,
            // #b and #c.
            for (int i = 0; i < labels.length; i++) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(14);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_white));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setText("#"+labels[i]);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(8.f), 0, 0, 0);

                switch (i) {
                    case 0:
                        tv.setBackgroundResource(R.drawable.shape_label1);
                        label.addView(tv);
                        break;
                    case 1:
                        tv.setBackgroundResource(R.drawable.shape_label2);
                        tv.setLayoutParams(layoutParams);
                        label.addView(tv);
                        break;
                    case 2:
                        tv.setBackgroundResource(R.drawable.shape_label3);
                        tv.setLayoutParams(layoutParams);
                        label.addView(tv);
                        break;
                    default:
                        break;
                }
            }
        }

        //添加小点
        private void addPots(int count) {
            // Replaces the dots row and the indicators array with count new dots, the first red to
            // match picture 0.
            indicators = new ImageView[count];
            potLl.removeAllViews();
            for (int i = 0; i < count; i++) {
                Log.e("count", "" + count);
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(8.f),DensityUtil.dip2px(8.f));
                // The left, top and right margins are in dp via DensityUtil, while the bottom 10
                // is in raw pixels.
                layoutParams.setMargins(DensityUtil.dip2px(8.f), DensityUtil.dip2px(16.f), DensityUtil.dip2px(8.f), 10);
                imageView.setLayoutParams(layoutParams);
                indicators[i] = imageView;
                if (i == 0) {
                    indicators[i].setImageResource(R.drawable.ic_dot_red);
                } else {
                    indicators[i].setImageResource(R.drawable.ic_dot_white);
                }
                potLl.addView(imageView);
            }
        }

        /**
         * Negative indexes are ignored; otherwise all dots turn white and the one at no turns red.
         * no must be below indicators.length, which the right tap keeps by stopping at picNum-1.
         */
        private void updatePot(int no) {
            if (no < 0) return;
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(R.drawable.ic_dot_white);
            }
            indicators[no].setImageResource(R.drawable.ic_dot_red);
        }

        /**
         * Mirrors the itemBottom choice with the roles reversed, since the thumbnails belong to
         * the secondary profile. Default roles open the user detail screen with type 2, and
         * swapped roles the pet detail screen with type 1. Both branches pass the original pet
         * entry's info id.
         */
        private void jumpToSmall(IndexRecommend indexRecommend){
            if (mIsShowBack){
                Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("indexUserId", indexRecommend.getRecommendPet().getInfoId());
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("indexUserId", indexRecommend.getRecommendPet().getInfoId());
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }
}

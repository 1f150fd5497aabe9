/*
 * Shows recommendation cards in a RecyclerView. Each card has a front face filled from the
 * recommended pet and a back face filled from the recommended user, and flipping between them uses
 * two animator sets loaded from resources. The face on show is the static
 * BaseApplication.mIsShowBack flag, which all holders and updateIcon read. Holder constructors
 * hide the face that is not shown, flipCard toggles the flag, and the face clicks and
 * onItemSelected use it to start PetDetailPopupWindow or UserDetailPopupWindow. updateIcon fills
 * an icon and name view supplied by the caller from the first list item.
 */
package cn.velsavo.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.IndexRecommend;
import cn.velsavo.view.holder.ItemMatchViewHolder;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.popupwindow.PetDetailPopupWindow;
import cn.velsavo.view.popupwindow.UserDetailPopupWindow;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Replaced whole by update, not copied. The click handlers read dataList.get(0) when tapped,
     * so they see the list current at tap time, not the one seen at bind.
     */
    private List<IndexRecommend> dataList;

    /**
     * These views sit outside the list and are shared by all rows. updateIcon fills them, and each
     * bind takes over the icon's click listener.
     */
    private RoundImageView icon;
    private TextView name;

    /**
     * Only stores references; icon and name stay empty until updateIcon is called.
     */
    public CardAdapter(List<IndexRecommend> dataList, Context mContext,
                       RoundImageView icon, TextView name) {
        this.dataList = dataList;
        this.mContext = mContext;

        this.icon = icon;
        this.name = name;
    }


    /**
     * Swaps the list and redraws every row. updateIcon is not called here, so icon and name keep
     * showing the old first item until it is.
     */
    public void update(List<IndexRecommend> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself. The holder's
        // constructor then picks the visible face from mIsShowBack.
        return new CardViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_match_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final CardViewHolder cardHolder = (CardViewHolder) holder;
        // The face helpers are built anew on each bind around the same face views, not kept in the
        // holder.
        final ItemMatchViewHolder frontHolder = new ItemMatchViewHolder(cardHolder.mFlCardFront);
        final ItemMatchViewHolder backHolder = new ItemMatchViewHolder(cardHolder.mFlCardBack);
        // The shared icon gets a new listener on every bind, so a tap on it flips whichever card
        // was bound most recently.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardHolder.flipCard();
            }
        });

        // The front face shows the pet of this position and the back face shows its user.
        IndexRecommend recommend = dataList.get(position);
        frontHolder.setInfo(recommend.getRecommendPet());
        backHolder.setInfo(recommend.getRecommendUser());
        // Chosen by mIsShowBack at tap time. False starts PetDetailPopupWindow with type 1 and
        // true starts UserDetailPopupWindow with type 2. Both pass the pet info id of item 0 under
        // indexUserId.
        cardHolder.mFlCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseApplication.mIsShowBack) {
                    Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", dataList.get(0).getRecommendPet().getInfoId());
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", dataList.get(0).getRecommendPet().getInfoId());
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        // Same branch as the front face, so a tap on either face starts the same screen.
        cardHolder.mFlCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseApplication.mIsShowBack) {
                    Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", dataList.get(0).getRecommendPet().getInfoId());
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", dataList.get(0).getRecommendPet().getInfoId());
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static so it can use the adapter's mContext, dataList and icon.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.view)
        public View view;
        @BindView(R.id.m_fl_card_front)
        public View mFlCardFront;
        @BindView(R.id.m_fl_card_back)
        public View mFlCardBack;

        @BindView(R.id.like_image_view)
        public ImageView likeImageView;
        @BindView(R.id.dislike_image_view)
        public ImageView dislikeImageView;
        @BindView(R.id.superlike_image_view)
        public ImageView superlikeImageView;

        /**
         * Loaded once per holder. flipCard re-targets both sets to whichever face is leaving or
         * arriving on every flip.
         */
        private AnimatorSet mRightOutSet;
        private AnimatorSet mLeftInSet;

        public CardViewHolder(@NonNull View view) {
            super(view);
            // Must run before the lines below, which all use the bound fields.
            ButterKnife.bind(this, view);

            dislikeImageView.setAlpha(0.0f);
            likeImageView.setAlpha(0.0f);
            superlikeImageView.setAlpha(0.0f);

            setAnimators();
            setCameraDistance();
            // Hides the face that does not match the global flag, so a holder created after a flip
            // opens on the same side as the others.
            if (!BaseApplication.mIsShowBack) {
                mFlCardBack.setVisibility(View.GONE);
            } else {
                mFlCardFront.setVisibility(View.GONE);
            }
        }

        /**
         * Makes both faces visible so both animations show, then starts the out set on the current
         * face and the in set on the other, and toggles the flag. For example, with mIsShowBack
         * false the front turns out, the back turns in and the flag becomes true; the next call
         * swaps the targets.
         */
        public void flipCard() {
            mFlCardFront.setVisibility(View.VISIBLE);
            mFlCardBack.setVisibility(View.VISIBLE);

            if (!BaseApplication.mIsShowBack) {
                mRightOutSet.setTarget(mFlCardFront);
                mLeftInSet.setTarget(mFlCardBack);
                mRightOutSet.start();
                mLeftInSet.start();
                // The flag changes when the animation starts, not when it ends, so anything
                // reading it during the flip already sees the new face.
                BaseApplication.mIsShowBack = true;
            } else {
                // Logs the first item's user avatar while there is one.
                if (dataList.size() > 0) {
                    Log.e("翻转", dataList.get(0).getRecommendUser().getAvatar() + "");
                }
                mRightOutSet.setTarget(mFlCardBack);
                mLeftInSet.setTarget(mFlCardFront);
                mRightOutSet.start();
                mLeftInSet.start();
                BaseApplication.mIsShowBack = false;
            }
        }


        //改变视角距离, 贴近屏幕
        private void setCameraDistance() {
            int distance = 16000;
            // Multiplies by screen density so the perspective looks alike on different screens.
            // For example, density 2.0 gives 16000 * 2.0 = 32000.
            float scale = mContext.getResources().getDisplayMetrics().density * distance;
            mFlCardFront.setCameraDistance(scale);
            mFlCardBack.setCameraDistance(scale);
        }

        private void setAnimators() {

            mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_out);
            mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_in);
            // The out set makes the icon unclickable when it starts and the in set makes it
            // clickable again when it ends, so icon taps are ignored while a flip runs. The log
            // calls check the list size before reading item 0.
            mRightOutSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    icon.setClickable(false);
                    if (dataList.size() > 0) {
                        Log.e("翻转start", dataList.get(0).getRecommendUser().getAvatar() + "");
                    }
                }
            });

            mLeftInSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    icon.setClickable(true);
                    if (dataList.size() > 0) {
                        Log.e("翻转end", dataList.get(0).getRecommendUser().getAvatar() + "");
                    }
                }
            });

        }

        /**
         * Makes the same pet-or-user choice as the face click handlers, reading mIsShowBack and
         * item 0 when called.
         */
        @Override
        public void onItemSelected() {
            if (!BaseApplication.mIsShowBack) {
                Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("indexUserId", dataList.get(0).getRecommendPet().getInfoId());
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("indexUserId", dataList.get(0).getRecommendPet().getInfoId());
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Fills the shared icon and name from item 0 and does nothing on an empty list. When the front
     * is shown it loads the pet avatar with the user default image as placeholder and error image,
     * and sets one fixed label. Otherwise it loads the user avatar with the pet default image and
     * sets the other label. A null avatar skips Picasso and sets the default image directly.
     */
    public void updateIcon() {
        if (dataList.size() > 0) {
            if (!BaseApplication.mIsShowBack) {
                if (dataList.get(0).getRecommendPet().getAvatar() != null) {
                    Picasso.get()
                            .load(dataList.get(0).getRecommendPet().getAvatar())
                            .placeholder(R.mipmap.user_icon_default_150)
                            .error(R.mipmap.user_icon_default_150)
                            .into(icon);
                } else {
                    icon.setImageResource(R.mipmap.user_icon_default_150);
                }
                name.setText("铲屎官");
            } else {
                if (dataList.get(0).getRecommendUser().getAvatar() != null) {
                    Picasso.get()
                            .load(dataList.get(0).getRecommendUser().getAvatar())
                            .placeholder(R.drawable.ic_pet_icon_default_150)
                            .error(R.drawable.ic_pet_icon_default_150)
                            .into(icon);
                } else {
                    icon.setImageResource(R.drawable.ic_pet_icon_default_150);
                }
                name.setText("主子");
            }
        }


    }


    /**
     * Selection callbacks that CardViewHolder implements: selecting starts a detail screen and
     * clearing does nothing.
     */
    public interface ItemTouchHelperViewHolder {

        void onItemSelected();

        void onItemClear();
    }
}

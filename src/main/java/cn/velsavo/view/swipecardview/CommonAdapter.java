/*
 * Adapts a list of swipe-card beans to RecyclerView items, each a two-sided card whose front shows
 * a recommended pet and whose back shows a recommended user through ItemMatchViewHolder. Which
 * side is showing lives in the static flag BaseApplication.mIsShowBack, shared by every holder.
 * New holders hide the side not matching that flag, flipCard animates to the other side and
 * toggles it, and tapping a card opens a pet or user detail screen chosen by it. The
 * caller-supplied icon view triggers the flip and is made unclickable while the flip animation
 * runs.
 */
package cn.velsavo.view.swipecardview;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.view.holder.ItemMatchViewHolder;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.popupwindow.PetDetailPopupWindow;
import cn.velsavo.view.popupwindow.UserDetailPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mOnItemClickListener;
    /**
     * May be null, which getItemCount reports as zero items; the constructor keeps the caller's
     * list itself, so setDatas and remove also change that caller-owned list in place.
     */
    protected List<SwipeCardBean> mDatas;
    protected Context mContext;
    /**
     * View outside the card list, owned by the caller, whose taps flip a card; one instance is
     * shared by every bound holder.
     */
    private RoundImageView icon;
    private TextView name;


    public CommonAdapter setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        return this;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }


    public CommonAdapter(List<SwipeCardBean> datas, Context mContext,RoundImageView icon,TextView name) {
        this.mDatas = datas;
        this.mContext = mContext;
        this.icon=icon;
        this.name=name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but leaves attaching the view to
        // RecyclerView.
        return new CardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_match_two, parent, false));
    }

    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        ItemMatchViewHolder front = new ItemMatchViewHolder(cardViewHolder.mFlCardFront);
        ItemMatchViewHolder back = new ItemMatchViewHolder(cardViewHolder.mFlCardBack);
        // This listener is replaced on every bind, so a tap on the icon flips whichever holder was
        // bound most recently.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewHolder.flipCard();
            }
        });

        // Captured by the click listeners below, so a tap reads the bean this holder was bound to
        // at the time.
        SwipeCardBean bean = mDatas.get(position);
        front.setInfo(bean.getRecommendPet());
        back.setInfo(bean.getRecommendUser());
        cardViewHolder.mFlCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag, not which half was tapped, picks the screen:
                // PetDetailPopupWindow with type 1 while the front shows, UserDetailPopupWindow
                // with type 2 after a flip.
                if(BaseApplication.mIsShowBack==false){
                    //开启新的页面
                    Intent intent = new Intent(CommonAdapter.this.mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", bean.getRecommendPet().getInfoId());
                    bundle.putInt("type",1);
                    intent.putExtras(bundle);
                    CommonAdapter.this.mContext.startActivity(intent);
                }else {
                    //开启新的页面
                    Intent intent = new Intent(CommonAdapter.this.mContext, UserDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", bean.getRecommendPet().getInfoId());
                    bundle.putInt("type",2);
                    intent.putExtras(bundle);
                    CommonAdapter.this.mContext.startActivity(intent);
                }
            }
        });
        // Same routing as the front, so either half reacts identically to the current flag.
        cardViewHolder.mFlCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(BaseApplication.mIsShowBack==false){
                    //开启新的页面
                    Intent intent = new Intent(CommonAdapter.this.mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", bean.getRecommendPet().getInfoId());
                    bundle.putInt("type",1);
                    intent.putExtras(bundle);
                    CommonAdapter.this.mContext.startActivity(intent);
                }else {
                    //开启新的页面
                    Intent intent = new Intent(CommonAdapter.this.mContext, UserDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", bean.getRecommendPet().getInfoId());
                    bundle.putInt("type",2);
                    intent.putExtras(bundle);
                    CommonAdapter.this.mContext.startActivity(intent);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Copying into a temporary list first keeps setDatas(getDatas()) from losing items: with 3
     * items, 3 are copied, mDatas is cleared, then the 3 are added back. Null input clears the
     * list; if there was no list yet, the given reference is adopted directly.
     */
    public void setDatas(List<SwipeCardBean> datas) {
        if (this.mDatas != null) {
            if (datas != null) {
                List<SwipeCardBean> list = new ArrayList<>();
                list.addAll(datas);
                this.mDatas.clear();
                this.mDatas.addAll(list);
            } else {
                this.mDatas.clear();
            }
        } else {
            this.mDatas = datas;
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the last element; on an empty list the index is -1 and List.remove throws
     * IndexOutOfBoundsException.
     */
    public void remove() {
        if (this.mDatas != null) {
            this.mDatas.remove(getItemCount() - 1);
            notifyDataSetChanged();
        }
    }

    /**
     * Null input is ignored and triggers no refresh; otherwise the items are copied, so later
     * edits to the caller's list do not reach the adapter when mDatas starts out null.
     */
    public void addDatas(List<SwipeCardBean> datas) {
        if (datas != null) {
            List<SwipeCardBean> list = new ArrayList<>();
            list.addAll(datas);
            if (this.mDatas != null) {
                this.mDatas.addAll(list);
            } else {
                this.mDatas = list;
            }
            notifyDataSetChanged();
        }
    }

    public List<SwipeCardBean> getDatas() {
        return mDatas;
    }

    /**
     * Returns null instead of throwing when position is negative or past the end, e.g. position 3
     * on a 3-item list.
     */
    public SwipeCardBean getItem(int position) {
        if (position > -1 && mDatas != null && mDatas.size() > position) {
            return mDatas.get(position);
        }
        return null;
    }


    /**
     * Always true here; subclasses can override it to disable item types.
     */
    protected boolean isEnabled(int itemEnableType) {

        return true;
    }

    /**
     * The holder is its own click listener, and its flip animators belong to it alone, while the
     * visible-side state is global.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder
            implements OnItemClickListener {
        @BindView(R.id.view)
        public View view;
        @BindView(R.id.m_fl_card_front)
        // 卡片前布局
        public View mFlCardFront;

        @BindView(R.id.m_fl_card_back)
        // 卡片反面布局
        public View mFlCardBack;
        @BindView(R.id.like_image_view)
        public ImageView likeImageView;
        @BindView(R.id.dislike_image_view)
        public ImageView dislikeImageView;
        @BindView(R.id.superlike_image_view)
        public ImageView superlikeImageView;
        // 翻出动画set
        private AnimatorSet mRightOutSet;
        // 翻入动画set
        private AnimatorSet mLeftInSet;



        /**
         * Binding must run first, since the lines after it use the bound views. The three reaction
         * images start fully transparent.
         */
        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            dislikeImageView.setAlpha(0f);
            likeImageView.setAlpha(0f);
            superlikeImageView.setAlpha(0f);

            setAnimators();
            setCameraDistance();
            // Hides the side opposite the global flag, so a freshly created card opens on the same
            // side as cards already flipped.
            if(BaseApplication.mIsShowBack==false){
                mFlCardBack.setVisibility(View.GONE);
            }else {
                mFlCardFront.setVisibility(View.GONE);
            }

        }
        /**
         * Both sides are made visible first so the outgoing and incoming rotations render
         * together; turn_out is aimed at the current side, turn_in at the other, and only then is
         * the shared flag toggled.
         */
        public void flipCard(){
            mFlCardFront.setVisibility(View.VISIBLE);
            mFlCardBack.setVisibility(View.VISIBLE);
            if(BaseApplication.mIsShowBack==false){
                mRightOutSet.setTarget(mFlCardFront);
                mLeftInSet.setTarget(mFlCardBack);
                mRightOutSet.start();
                mLeftInSet.start();
                BaseApplication.mIsShowBack=true;
            }else {
                Log.e("翻转",mDatas.get(0).getRecommendUser().getAvatar()+"");
                mRightOutSet.setTarget(mFlCardBack);
                mLeftInSet.setTarget(mFlCardFront);
                mRightOutSet.start();
                mLeftInSet.start();
                BaseApplication.mIsShowBack=false;
            }
        }

        /**
         * 设置 x、y 轴距离，以支持 3D 动态
         */
        private void setCameraDistance() {
            int distance = 16000;
            // Camera distance is in pixels, so scaling by density keeps the same perspective on
            // every screen: density 3.0 gives 48000. A large distance limits the distortion of the
            // 3D rotation.
            float scale = mContext.getResources().getDisplayMetrics().density * distance;
            mFlCardFront.setCameraDistance(scale);
            mFlCardBack.setCameraDistance(scale);
        }

        /**
         * 加载动画
         */
        private void setAnimators() {
            // loadAnimator returns a plain Animator; the cast requires both animator resources to
            // define sets.
            mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_out);
            mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_in);

            // The icon is disabled when the outgoing rotation starts and re-enabled when the
            // incoming one ends, so taps during a flip cannot start another flip.
            mRightOutSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    icon.setClickable(false);
                    Log.e("翻转start",mDatas.get(0).getRecommendUser().getAvatar()+"");

                }
            });
            mLeftInSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    icon.setClickable(true);

                    Log.e("翻转end",mDatas.get(0).getRecommendUser().getAvatar()+"");

                }
            });
        }

        @Override
        public void onItemClick() {
            // Reads the first item in the list rather than this holder's bound position, then
            // routes by the shared flag like the card listeners.
            if(BaseApplication.mIsShowBack==false){
                //开启新的页面
                Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("indexUserId", mDatas.get(0).getRecommendPet().getInfoId());
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }else {
                //开启新的页面
                Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("indexUserId", mDatas.get(0).getRecommendPet().getInfoId());
                bundle.putInt("type",2);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        }

        @Override
        public boolean onItemLongClick() {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    }

}

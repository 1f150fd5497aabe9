/*
 * Shows recommended users as a swipeable card stack in two RecyclerViews that act as the front and
 * back faces of one card, flipped with a pair of animator sets. Data is loaded in a chain:
 * onResume or an emptied stack calls showLocation, which checks location permission and then calls
 * requestLocation; the location callback stores the coordinates and calls getRecommend, whose
 * result goes to updateView. Swipes and the three action buttons end in onSwiped, which calls
 * match to post the choice. BaseApplication.mIsShowBack is shared state that picks which list is
 * visible and which list the buttons act on.
 */
package cn.velsavo.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.activity.LoginActivity;
import cn.velsavo.activity.MapActivity;
import cn.velsavo.activity.SettingActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.Match;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.view.a.CardConfig;
import cn.velsavo.view.a.CommonAdapter;
import cn.velsavo.view.a.SwipeCardCallback;
import cn.velsavo.view.a.SwipeCardLayoutManager;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.swipecardview.OnSwipeListener;
import cn.velsavo.view.swipecardview.SwipeCardBean;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions callbacks so that permission results forwarded from
 * onRequestPermissionsResult arrive in onPermissionsGranted and onPermissionsDenied.
 */
public class Home3Fragment extends BaseFragment implements
        EasyPermissions.PermissionCallbacks {
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.map)
    ImageView map;
    @BindView(R.id.superlike)
    ImageView superlike;
    @BindView(R.id.not_like)
    ImageView notLike;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.icon)
    RoundImageView icon;
    @BindView(R.id.icon_name)
    TextView iconName;
    @BindView(R.id.smooth_rv1)
    RecyclerView smoothRv1;
    @BindView(R.id.smooth_rv2)
    RecyclerView smoothRv2;

    Unbinder unbinder;

    /**
     * Set only by the location callback and sent as-is by getRecommend, so it is null until a
     * location has been received.
     */
    private Double longitude;

    private CommonAdapter adapter2;
    private CommonAdapter adapter1;

    /**
     * Null until the first non-empty result, after which it holds the same list instance as both
     * adapters and cardCallback; onResume and the flip logging read it to decide whether data is
     * loaded.
     */
    private List<SwipeCardBean> mDatas;

    private Double latitude;

    /**
     * Both coarse and fine location are checked and requested together.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public int setLayoutId() {
        return R.layout.fra_home3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run first, because every step below uses the bound views, and onDestroyView relies
        // on this unbinder.
        unbinder = ButterKnife.bind(this, view);


        smoothRv1.setItemAnimator(new DefaultItemAnimator());
        smoothRv2.setItemAnimator(new DefaultItemAnimator());

        CardConfig.initConfig(mContext);
        // mDatas is still null here; the lists get real data only later, through updateView.
        adapter2 = new CommonAdapter(mDatas, mContext, false);
        smoothRv2.setAdapter(adapter2);
        cardCallback = new SwipeCardCallback(adapter2);

        adapter1 = new CommonAdapter(mDatas, mContext, true);
        smoothRv1.setAdapter(adapter1);
        // Replaces the callback built for adapter2, so the one built for adapter1 is the instance
        // given the listener and attached to both lists below.
        cardCallback = new SwipeCardCallback(adapter1);


        cardCallback.setOnSwipedListener(new OnSwipeListener() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction) {
                final CommonAdapter.CardViewHolder myHolder = (CommonAdapter.CardViewHolder) viewHolder;

                // The badge alpha follows the absolute swipe offset; any other direction resets
                // all three badges to transparent.
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeImageView.setAlpha(Math.abs(dX));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeImageView.setAlpha(Math.abs(dX));
                } else if (direction == ItemTouchHelper.START) {
                    myHolder.superlikeImageView.setAlpha(Math.abs(dX));
                } else {
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                    myHolder.superlikeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, SwipeCardBean o, int direction) {
                final CommonAdapter.CardViewHolder myHolder = (CommonAdapter.CardViewHolder) viewHolder;
                // Restores full opacity and clears the badges because the holder can be shown
                // again for another card.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
                myHolder.superlikeImageView.setAlpha(0f);
                // Both lists show mDatas, and cardCallback refreshes adapter1 alone.
                adapter2.notifyDataSetChanged();
                // Up sends status 1, left 2 and right 3, each with matchType 1; other directions
                // send nothing.
                switch (direction) {
                    case ItemTouchHelper.UP:
                        //超级喜欢
                        match(o.getRecommendUser().getInfoId(), 1, 1);
                        break;
                    case ItemTouchHelper.LEFT:
                        //不喜欢
                        match(o.getRecommendUser().getInfoId(), 1, 2);
                        break;
                    case ItemTouchHelper.RIGHT:
                        //喜欢
                        match(o.getRecommendUser().getInfoId(), 1, 3);
                        break;
                }

            }

            @Override
            public void onSwipedClear() {
                //重新获取数据重新加载页面
                showLocation();
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float dX) {

            }
        });
        // Each list gets its own layout manager and ItemTouchHelper, but both helpers share
        // cardCallback.
        smoothRv2.setLayoutManager(new SwipeCardLayoutManager());
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        touchHelper.attachToRecyclerView(smoothRv2);

        smoothRv1.setLayoutManager(new SwipeCardLayoutManager());
        ItemTouchHelper touchHelper1 = new ItemTouchHelper(cardCallback);
        touchHelper1.attachToRecyclerView(smoothRv1);

        // Must run before any flip, because flipCard starts mRightOutSet and mLeftInSet without a
        // null check.
        setAnimators();
        setCameraDistance();
        // Restores the face that was showing, since mIsShowBack lives in BaseApplication and
        // outlives this view.
        if (BaseApplication.mIsShowBack) {
            smoothRv2.setVisibility(View.VISIBLE);
            smoothRv1.setVisibility(View.GONE);

        } else {
            smoothRv2.setVisibility(View.GONE);
            smoothRv1.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * A non-empty list shows the cards and action buttons; null or empty shows the no-data panel
     * instead and hides the buttons, map and icon.
     */
    private void updateView(List<SwipeCardBean> swipeCardBeans) {
        if (swipeCardBeans != null && swipeCardBeans.size() > 0) {
            consNoBackground.setVisibility(View.GONE);
            // Both adapters and the swipe callback get the same list instance. setDatas copies
            // into a list the adapters already hold, so mDatas then takes the adapters' list.
            mDatas = swipeCardBeans;
            adapter2.setDatas(mDatas);
            adapter1.setDatas(mDatas);
            mDatas = adapter1.getDatas();
            cardCallback.update(mDatas);

            like.setVisibility(View.VISIBLE);
            notLike.setVisibility(View.VISIBLE);
            superlike.setVisibility(View.VISIBLE);
            map.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            iconName.setVisibility(View.VISIBLE);
        } else {
            consNoBackground.setVisibility(View.VISIBLE);
            // The settings listener is set again on each empty result; it only opens
            // SettingActivity.
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent);
                }
            });

            like.setVisibility(View.GONE);
            notLike.setVisibility(View.GONE);
            superlike.setVisibility(View.GONE);
            map.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            iconName.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the last stored coordinates, composed with RxHelper's transformer bound to this
     * fragment. A successful result goes straight to updateView, so an empty list leads to the
     * no-data panel.
     */
    public void getRecommend() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("longitude", longitude);
        parameters.put("latitude", latitude);
        RetrofitUtils.getApiUrl()
                .swipeCardBean(Body.initBody(parameters))
                .compose(RxHelper.<List<SwipeCardBean>>observableIO2Main(this))
                .subscribe(new BaseObserver<List<SwipeCardBean>>() {
                    @Override
                    public void onSuccess(List<SwipeCardBean> t) {
                        updateView(t);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // 1002: not logged in
                        if (errorCode == 1002) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * With permission, location is requested at once; without it, the chain resumes in
     * onPermissionsGranted.
     */
    private void showLocation() {
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            requestLocation();
        } else {
            // Request code 1. Asked by this fragment, the result is reported through
            // onPermissionsGranted or onPermissionsDenied.
            requestPermissions(permissions, 1);
        }

    }

    /**
     * Forwarding is required, because without it EasyPermissions never calls onPermissionsGranted
     * or onPermissionsDenied for the request from showLocation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(mContext, "相关权限获取成功", Toast.LENGTH_SHORT).show();
        requestLocation();
    }

    /**
     * Only a toast; nothing is retried here, so loading is tried again on the next onResume while
     * mDatas is still empty.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(mContext, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers a callback on the LocationUtils singleton; only onGetLocation continues the
     * loading chain, and onGetAddress only logs.
     */
    private void requestLocation() {
        LocationUtils instance = LocationUtils.getInstance(mContext);
        instance.setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);
                Home3Fragment.this.longitude = longitude;
                Home3Fragment.this.latitude = latitude;
                getRecommend();
            }

            @Override
            public void onGetAddress(Address address) {
                LogUtils.eTag("定位地址", address.getCountryName(), address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getFeatureName());
            }
        });
    }

    /**
     * Clears the bound views and click listeners, so no callback arriving after this may touch
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * matchSource is always 1. A success is passed to matchSuccess, and failures are ignored, so a
     * card already swiped away stays gone.
     */
    public void match(long matchUserId, int matchType, int matchStatus) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("matchUserId", matchUserId);
        parameters.put("matchType", matchType);
        parameters.put("matchStatus", matchStatus);
        parameters.put("matchSource", 1);
        RetrofitUtils.getApiUrl()
                .indexMatch(Body.initBody(parameters))
                .compose(RxHelper.<Match>observableIO2Main(this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match t) {
                        matchSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {

                    }
                });
    }

    private void deleteView(Match t) {
    }

    /**
     * Reloads only when there is no data yet; a loaded stack is kept across pauses.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDatas == null || mDatas.size() == 0) {
            showLocation();
        }
    }

    /**
     * Shared by both lists and by the three button handlers, which pass it the list that
     * mIsShowBack marks as visible.
     */
    SwipeCardCallback cardCallback;


    @OnClick(R.id.map)
    public void onMapClicked() {
        Intent intent = new Intent(mContext, MapActivity.class);
        startActivity(intent);
    }

    /**
     * The up, left and right buttons send the same match status as a swipe in that direction,
     * because the result comes back through onSwiped.
     */
    @OnClick(R.id.superlike)
    public void onSuperlikeClicked() {
        if (BaseApplication.mIsShowBack){
            cardCallback.toUp(smoothRv2);
        }else {
            cardCallback.toUp(smoothRv1);
        }
    }

    @OnClick(R.id.not_like)
    public void onNotLikeClicked() {
        if (BaseApplication.mIsShowBack){
            cardCallback.toLeft(smoothRv2);
        }else {
            cardCallback.toLeft(smoothRv1);
        }
    }

    @OnClick(R.id.like)
    public void onLikeClicked() {
        if (BaseApplication.mIsShowBack){
            cardCallback.toRight(smoothRv2);
        }else {
            cardCallback.toRight(smoothRv1);
        }
    }

    @OnClick(R.id.icon)
    public void onIconClicked() {
        flipCard();
    }

    /**
     * Both lists are made visible so that the outgoing and incoming faces animate together. The
     * same two animator sets are retargeted on each flip: out on the current face, in on the
     * other, after which the flag is toggled.
     */
    public void flipCard() {
        smoothRv1.setVisibility(View.VISIBLE);
        smoothRv2.setVisibility(View.VISIBLE);
        if (!BaseApplication.mIsShowBack) {
            mRightOutSet.setTarget(smoothRv1);
            mLeftInSet.setTarget(smoothRv2);
            mRightOutSet.start();
            mLeftInSet.start();
            BaseApplication.mIsShowBack = true;

        } else {
            if (mDatas != null && mDatas.size() > 0) {
                Log.e("翻转", mDatas.get(0).getRecommendUser().getAvatar() + "");
            }
            mRightOutSet.setTarget(smoothRv2);
            mLeftInSet.setTarget(smoothRv1);
            mRightOutSet.start();
            mLeftInSet.start();
            BaseApplication.mIsShowBack = false;
        }
    }


    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;

    /**
     * Scales the camera distance by screen density so the flip looks the same across devices, e.g.
     * density 2.0 gives 16000 × 2.0 = 32000.
     */
    private void setCameraDistance() {
        int distance = 16000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        smoothRv1.setCameraDistance(scale);
        smoothRv2.setCameraDistance(scale);
    }

    /**
     * The icon is made unclickable when the out animation starts and clickable again when the in
     * animation ends, so a tap during a flip cannot retarget sets that are still running.
     */
    private void setAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_in);
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                icon.setClickable(false);
                if (mDatas != null && mDatas.size() > 0) {
                    Log.e("翻转start", mDatas.get(0).getRecommendUser().getAvatar() + "");
                }
            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                icon.setClickable(true);
                if (mDatas != null && mDatas.size() > 0) {
                    Log.e("翻转end", mDatas.get(0).getRecommendUser().getAvatar() + "");
                }
            }
        });
    }
}

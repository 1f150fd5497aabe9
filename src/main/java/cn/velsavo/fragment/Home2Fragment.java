/*
 * Shows a swipeable stack of recommended profiles, sends a match request for each card swiped
 * away, and reloads the stack when the swipe callback reports it cleared. onResume decides whether
 * to load: when no user is logged in it opens LoginActivity, and on first run it shows a lead
 * dialog whose confirm button asks for location permissions before loading. Coordinates, once
 * obtained, are stored in longitude and latitude and sent with each recommendation request. The
 * three buttons move the top card through cardCallback, so buttons and gestures both end in the
 * same onSwiped handler.
 */
package cn.velsavo.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.activity.LoginActivity;
import cn.velsavo.activity.SettingActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.IndexRecommend;
import cn.velsavo.bean.Match;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.view.dialog.DialogLead;
import cn.velsavo.view.newswipe.CardAdapter;
import cn.velsavo.view.newswipe.CardItemTouchHelperCallback;
import cn.velsavo.view.newswipe.CardLayoutManager;
import cn.velsavo.view.newswipe.OnSwipeListener;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desc 主页
 */
public class Home2Fragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.superlike)
    ImageView superlike;
    @BindView(R.id.not_like)
    ImageView notLike;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.smooth_rv)
    RecyclerView smoothRv;
    Unbinder unbinder;

    private CardAdapter adapter;
    /**
     * Card list given to both adapter and cardCallback; updateView replaces this reference and
     * pushes the new list to both through their update methods so they stay in step.
     */
    private List<IndexRecommend> mDatas = new ArrayList<>();
    /**
     * Last seen value of the mIsShowBack preference; onResume compares it with the stored value to
     * decide whether the stack must be rebuilt.
     */
    public Boolean mIsShowBack = false;

    /**
     * Both stay null until a location arrives, and getRecommend then sends null coordinates.
     */
    private Double longitude;
    private Double latitude;

    CardItemTouchHelperCallback cardCallback;

    @Override
    public int setLayoutId() {
        return R.layout.fra_home2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Read before the adapter is built so the first cards render with the stored setting; a
        // missing preference counts as false.
        mIsShowBack = mContext.getSharedPreferences("mIsShowBack", Context.MODE_PRIVATE).getBoolean("mIsShowBack", false);

        adapter = new CardAdapter(mDatas,mContext);
        adapter.setmIsShowBack(mIsShowBack);
        smoothRv.setAdapter(adapter);

        // The callback gets the same list instance as the adapter, so both see the same cards.
        cardCallback = new CardItemTouchHelperCallback(adapter, mDatas);
        new ItemTouchHelper(cardCallback)
                .attachToRecyclerView(smoothRv);
        cardCallback.setOnSwipedListener(new OnSwipeListener<IndexRecommend>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardAdapter.CardViewHolder myHolder = (CardAdapter.CardViewHolder) viewHolder;
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.START){
                    myHolder.superlikeImageView.setAlpha(Math.abs(ratio));
                } else {
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                    myHolder.superlikeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, IndexRecommend user, int direction) {
                CardAdapter.CardViewHolder myHolder = (CardAdapter.CardViewHolder) viewHolder;
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
                myHolder.superlikeImageView.setAlpha(0f);
                switch (direction) {
                    case ItemTouchHelper.LEFT:
                        match(user.getRecommendUser().getInfoId(), 1,2);
                        break;
                    case ItemTouchHelper.RIGHT:
                        match(user.getRecommendUser().getInfoId(), 1,3);
                        break;
                    case ItemTouchHelper.UP:
                        match(user.getRecommendUser().getInfoId(), 1,1);
                        break;
                }
            }


            @Override
            public void onSwipedClear() {
                getRecommend();
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float ratio) {

            }
        });
        // The layout manager receives this helper instance, and the helper is attached only after
        // the manager is set.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(smoothRv, itemTouchHelper);
        smoothRv.setLayoutManager(cardLayoutManager);
        itemTouchHelper.attachToRecyclerView(smoothRv);

        return view;
    }


    /**
     * A null or empty result shows the empty-state panel, wires its setting view to
     * SettingActivity and hides the three action buttons; otherwise the panel is hidden and the
     * buttons shown.
     */
    private void updateView(List<IndexRecommend> datas) {
        if (datas == null || datas.size() <= 0) {
            consNoBackground.setVisibility(View.VISIBLE);
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent);
                }
            });

            like.setVisibility(View.GONE);
            notLike.setVisibility(View.GONE);
            superlike.setVisibility(View.GONE);

        } else {
            consNoBackground.setVisibility(View.GONE);
            // mDatas now points at the server list, and the two update calls hand that same list
            // to adapter and callback.
            mDatas = datas;
            adapter.update(mDatas);
            cardCallback.update(mDatas);

            like.setVisibility(View.VISIBLE);
            notLike.setVisibility(View.VISIBLE);
            superlike.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Posts the current coordinates, which are null when no location was obtained, for example
     * after permissions were denied. Success passes the list to updateView; only error 1002 opens
     * the login screen, and other failures leave the stack as it is.
     */
    public void getRecommend() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        RetrofitUtils.getApiUrl().indexRecommend(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<IndexRecommend>>() {
                    @Override
                    public void onSuccess(List<IndexRecommend> datas) {
                        updateView(datas);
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

    @OnClick(R.id.superlike)
    public void onSuperlikeClicked() {
        cardCallback.toUp(smoothRv);
    }

    @OnClick(R.id.not_like)
    public void onNotLikeClicked() {
        cardCallback.toLeft(smoothRv);
    }

    @OnClick(R.id.like)
    public void onLikeClicked() {
        cardCallback.toRight(smoothRv);
    }

    /**
     * Sends one match record for userId with matchSource fixed at 1; onSwiped passes type 1 and a
     * status of 2, 3 or 1 by direction. Success goes to matchSuccess and failures are ignored.
     */
    public void match(long userId, int type, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("matchUserId", userId);
        map.put("matchType", type);
        map.put("matchStatus", status);
        map.put("matchSource", 1); // 配对来源
        RetrofitUtils.getApiUrl().indexMatch(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match match) {
                        matchSuccess(match);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for
        // this request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast shows on any return from the app settings screen, whatever the user changed
        // there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Returned from the app settings screen
            Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Both permissions must be held; showLocation and onPermissionsGranted check them as one set.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Request code 1 tags the request, and its outcome arrives through the EasyPermissions
     * callbacks below.
     */
    private void showLocation() {
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            requestLocation();
        } else {
            EasyPermissions.requestPermissions(getActivity(), "需要获取您的地理位置权限", 1, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Toast.makeText(mContext, "相关权限获取成功", Toast.LENGTH_SHORT).show();
        // EasyPermissions can report a grant for only part of the list, so the full set is checked
        // again; if one is still missing the user is sent to the app settings screen instead of
        // locating.
        if (!EasyPermissions.hasPermissions(mContext, permissions)) {
            new AppSettingsDialog.Builder(getActivity()).build().show();
        } else {
            requestLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Toast.makeText(mContext, "请同意相关权限，否则部分功能无法使用", Toast.LENGTH_SHORT).show();
        // Recommendations still load, but getRecommend sends null coordinates.
        getRecommend();
    }

    private void requestLocation() {
        // Each location result stores the coordinates and then calls getRecommend, so the request
        // carries them; the address callback only logs.
        LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);
                Home2Fragment.this.longitude = longitude;
                Home2Fragment.this.latitude = latitude;
                getRecommend();
            }

            @Override
            public void onGetAddress(Address address) {
                LogUtils.eTag("定位地址", address.getCountryName()
                        , address.getAdminArea()
                        , address.getLocality()
                        , address.getSubLocality()
                        , address.getFeatureName());
            }
        });
    }

    private void deleteView(Match match) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = mContext.getSharedPreferences("mIsShowBack", Context.MODE_PRIVATE);
        Boolean isShowBack = preferences.getBoolean("mIsShowBack", false);
        Log.e("onResume", isShowBack.toString());

        // Skips a reload when cards are already present and the stored preference still equals
        // mIsShowBack, so returning from another screen with the same setting keeps the current
        // stack.
        if (mDatas != null && mDatas.size() != 0 && isShowBack == mIsShowBack) {
            return;
        }
        Log.e("onResume", "重新");
        mIsShowBack = isShowBack;
        adapter.setmIsShowBack(mIsShowBack);
        if (BaseApplication.login) {
            // The lead flag defaults to true, so the dialog shows on each resume that reaches here
            // until its confirm button has stored false.
            Boolean isLead = preferences.getBoolean("lead", true);
            Log.e("lead", isLead.toString());
            if (isLead) {
                DialogLead.Builder builder = new DialogLead.Builder(mContext);
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // commit writes the flag synchronously before location is requested, so a
                        // later onResume sees false.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("lead", false);
                        editor.commit();
                        showLocation();
                    }
                });

                builder.create().show();
            } else {
                getRecommend();
            }

        } else {
            // With no logged-in user, the login screen opens and no cards are requested.
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

}

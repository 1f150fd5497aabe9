/*
 * Home screen that shows recommended profiles as a swipeable card stack and sends each swipe to
 * the server as a match. Loading starts in onResume, or when the swipe callback reports
 * onSwipedClear. showLocation checks the location permission and asks for it if needed.
 * requestLocation then registers a callback that stores the coordinates and calls getRecommend.
 * The recommendation list is shared by this fragment, the CardAdapter and the
 * CardItemTouchHelperCallback, and updateView hands the new list to all three. onSwiped turns a
 * swipe direction into a match request, while the like, not-like and super-like buttons drive the
 * same swipe callback from code.
 */
package cn.velsavo.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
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
import cn.velsavo.adapter.CardAdapter;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.IndexRecommend;
import cn.velsavo.bean.Match;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.recycleview.CardItemTouchHelperCallback;
import cn.velsavo.view.recycleview.CardLayoutManager;
import cn.velsavo.view.recycleview.OnSwipeListener;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {


    Unbinder unbinder;

    /**
     * Panel shown only when the server returns no recommendations; updateView switches it against
     * the card buttons and header.
     */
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

    @BindView(R.id.smooth_rv)
    RecyclerView smoothRv;


    /**
     * Starts empty, so the first onResume begins the location and recommendation load; updateView
     * later replaces this reference with the server list.
     */
    private List<IndexRecommend> nowList = new ArrayList<>();
    private CardAdapter cardAdapter;
    private CardItemTouchHelperCallback cardCallback;

    /**
     * showLocation skips the permission request only when both coarse and fine location are
     * already granted.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    //经纬度
    private Double longitude, latitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view; binding has to happen here, before smoothRv, icon
        // or iconName are used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        smoothRv.setItemAnimator(new DefaultItemAnimator());
        icon.setType(0);
        // The adapter gets the header icon and name views as well as the list;
        // cardAdapter.updateIcon is called after every swipe in onSwiped.
        cardAdapter = new CardAdapter(nowList, getActivity(), icon, iconName);

        smoothRv.setAdapter(cardAdapter);

        // Callback and adapter start with the same list object, and updateView later passes the
        // same new list to both.
        cardCallback = new CardItemTouchHelperCallback(cardAdapter, nowList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<IndexRecommend>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardAdapter.CardViewHolder myHolder = (CardAdapter.CardViewHolder) viewHolder;

                // START drives the super-like overlay. Any other value hides all three overlays.
                // Math.abs keeps the alpha non-negative when the ratio is negative.
                switch (direction) {
                    case ItemTouchHelper.LEFT://左
                        myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                        break;
                    case ItemTouchHelper.RIGHT://右
                        myHolder.likeImageView.setAlpha(Math.abs(ratio));
                        break;
                    case ItemTouchHelper.START:
                        myHolder.superlikeImageView.setAlpha(Math.abs(ratio));
                        break;
                    default:
                        myHolder.dislikeImageView.setAlpha(0f);
                        myHolder.likeImageView.setAlpha(0f);
                        myHolder.superlikeImageView.setAlpha(0f);
                        break;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, IndexRecommend recommend, int direction) {
                CardAdapter.CardViewHolder myHolder = (CardAdapter.CardViewHolder) viewHolder;
                // Clears the fade and overlay alphas left by onSwiping, so the holder shows a
                // plain card if it is reused.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
                myHolder.superlikeImageView.setAlpha(0f);
                // matchType is always 1. matchStatus is 1 for up, 2 for left and 3 for right. Any
                // other direction sends no match, but updateIcon still runs.
                switch (direction) {
                    case ItemTouchHelper.UP:
                        match(recommend.getRecommendUser().getInfoId(), 1, 1);
                        break;
                    case ItemTouchHelper.LEFT:
                        match(recommend.getRecommendUser().getInfoId(), 1, 2);
                        break;
                    case ItemTouchHelper.RIGHT:
                        match(recommend.getRecommendUser().getInfoId(), 1, 3);
                        break;
                }
                cardAdapter.updateIcon();
            }

            @Override
            public void onSwipedClear() {
                // Restarts the permission and location flow; a new recommendation request goes out
                // only when onGetLocation fires.
                showLocation();
            }


            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float distance) {

            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(smoothRv, touchHelper);
        smoothRv.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(smoothRv);
        return view;
    }


    private void updateView(List<IndexRecommend> data) {
        // A null or empty result shows the empty panel and hides the buttons and header, and
        // nowList keeps its old value. onResume therefore retries only if nowList was still empty.
        if (data == null || data.size() <= 0) {
            //暂无数据显示
            consNoBackground.setVisibility(View.VISIBLE);
            // Every empty result sets a new listener on the setting view, which replaces the
            // previous one; it opens SettingActivity.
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
            map.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            iconName.setVisibility(View.GONE);
        } else {
            consNoBackground.setVisibility(View.GONE);
            // The fragment, adapter and swipe callback all point to the same new list, so adapter
            // rows, swipes and the size check in onResume see the same data.
            nowList = data;
            cardAdapter.update(nowList);
            cardCallback.update(nowList);
            like.setVisibility(View.VISIBLE);
            notLike.setVisibility(View.VISIBLE);
            superlike.setVisibility(View.VISIBLE);
            map.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            iconName.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取推荐列表
     */
    public void getRecommend() {
        // Sends the coordinates last stored by onGetLocation; Body.initBody wraps the map for the
        // indexRecommend call.
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        Body body = Body.initBody(map);

        RetrofitUtils.getApiUrl()
                .indexRecommend(body)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<IndexRecommend>>() {
                    @Override
                    public void onSuccess(List<IndexRecommend> indexRecommends) {
                        updateView(indexRecommends);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // Only error code 1002 gets a response, which is to open LoginActivity;
                        // any other failure leaves the screen as it was.
                        if (errorCode == 1002) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 相关权限获取成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(mContext, "相关权限获取成功", Toast.LENGTH_SHORT).show();
        // Location is requested only once the permission is granted.
        requestLocation();
    }

    /**
     * 相关权限获取失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial only shows this toast. The next showLocation, from onResume or onSwipedClear,
        // calls requestPermissions again.
        Toast.makeText(mContext, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查定位权限后获取定位
     */
    private void showLocation() {
        // Otherwise the request goes out with code 1, and the answer comes back through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            //已经打开权限
            requestLocation();
        } else {
            //没有打开相关权限、申请权限
            requestPermissions(permissions, 1);
        }
    }

    /**
     * 设置定位回调，获取经纬度后加载推荐列表
     */
    private void requestLocation() {
        // Only the callback is set here; coordinates come in through onGetLocation, which stores
        // them and then loads recommendations.
        LocationUtils manager = LocationUtils.getInstance(mContext);
        manager.setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);
                // The callback parameters shadow the fields, so the outer instance is named
                // explicitly to store them.
                HomeFragment.this.longitude = longitude;
                HomeFragment.this.latitude = latitude;
                getRecommend();
            }

            @Override
            public void onGetAddress(Address address) {
                // The address is only logged and plays no part in the recommendation request.
                LogUtils.eTag("定位地址", address.getCountryName(), address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getFeatureName());
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.fra_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind on the same binding throws, so this pairs
        // with the single bind in onCreateView.
        unbinder.unbind();
    }


    /**
     * 匹配操作
     */
    public void match(long matchUserId, int matchType, int matchStatus) {
        // Posts the swiped user's info id with the type and status chosen in onSwiped, with
        // matchSource fixed at 1. A successful response goes to matchSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("matchUserId", matchUserId);
        map.put("matchType", matchType);
        map.put("matchStatus", matchStatus);
        map.put("matchSource", 1);
        Body body = Body.initBody(map);
        RetrofitUtils.getApiUrl()
                .indexMatch(body)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match indexMatch) {
                        matchSuccess(indexMatch);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    private void deleteView(Match indexMatch) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no cards are held, so coming back to the screen does not fetch over an
        // existing stack.
        if (nowList.size() == 0) {
            showLocation();
        }

    }


    @OnClick(R.id.map)
    public void onMapClicked() {
        startActivity(new Intent(mContext, MapActivity.class));
    }

    /**
     * The three buttons hand the RecyclerView to the swipe callback; toUp, toLeft and toRight
     * match the UP, LEFT and RIGHT cases in onSwiped.
     */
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


}

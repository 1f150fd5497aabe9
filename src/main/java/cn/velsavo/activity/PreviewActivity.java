/*
 * Shows a two-sided preview card: the front holds the account's pet and the back holds the
 * account's user. Both are filled by two API calls that start only once a location fix arrives.
 * Tapping the icon flips the card with two inflated animator sets, one rotating the visible side
 * out and one rotating the hidden side in. The flag mIsShowBack records which side faces the
 * viewer; it decides which view each set targets and which view is hidden when the flip ends. The
 * icon is unclickable while a flip runs, so flips never overlap.
 */
package cn.velsavo.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.bean.AccountPet;
import cn.velsavo.bean.AccountUser;
import cn.velsavo.bean.Recommend;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.view.bar.TopBar;
import cn.velsavo.view.holder.ItemMatchViewHolder;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

public class PreviewActivity extends BaseActivity {


    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.icon_name)
    TextView iconName;
    @BindView(R.id.view)
    ConstraintLayout view;
    @BindView(R.id.m_fl_card_front)
    public View mFlCardFront;
    @BindView(R.id.m_fl_card_back)
    public View mFlCardBack;
    @BindView(R.id.topBar)
    TopBar topBar;
    //-----------------------------------翻转动画--------------------------------
    private AnimatorSet mRightOutSet;
    /**
     * Both flip directions share these two sets; flipCard retargets them before each start, so the
     * same set rotates whichever view is leaving or arriving.
     */
    private AnimatorSet mLeftInSet;
    /**
     * False while the front faces the viewer. flipCard toggles it as the flip starts, so the end
     * listener reads the new value to decide which side to hide.
     */
    private Boolean mIsShowBack = false;
    /**
     * These wrap the two card views: frontCard receives the pet data and backCard receives the
     * user data.
     */
    ItemMatchViewHolder frontCard;
    ItemMatchViewHolder backCard;

    private Long petInfoId, userInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ids stay null when the activity starts without extras; when extras exist but a key
        // is missing, Bundle.getLong gives 0.
        if (getIntent().getExtras() != null) {
            petInfoId = getIntent().getExtras().getLong("petInfoId");
            userInfoId = getIntent().getExtras().getLong("userInfoId");
        }
        // The left-button callback closes the screen, and the right-button callback is empty.
        topBar.init("预览", "", true, false, new TopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Card data loading is chained to the location callback, so neither detail request is made
        // until a fix is reported.
        requestLocation();
        // The animator sets must exist before any tap reaches flipCard, which starts them without
        // a null check.
        setAnimators();
        setCameraDistance();

        frontCard = new ItemMatchViewHolder(mFlCardFront);
        backCard = new ItemMatchViewHolder(mFlCardBack);

    }


    /**
     * Registers a callback on the shared LocationUtils instance. Each coordinate callback stores
     * the position and sends both detail requests again, while the address callback only logs the
     * address parts.
     */
    private void requestLocation() {
        LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);

                PreviewActivity.this.longitude = longitude;
                PreviewActivity.this.latitude = latitude;

                getPetDetail();
                getUserDetail();
            }

            @Override
            public void onGetAddress(Address address) {
                LogUtils.eTag("定位地址", address.getCountryName(), address.getAdminArea(), address.getLocality(), address
                        .getSubLocality(), address.getFeatureName());
            }
        });

    }

    /**
     * Requests the account's pet with an empty parameter map and handles the result on the main
     * thread through RxHelper. It copies the pet's name, birthday, galaxy, gender, id and pictures
     * into a Recommend for the front card. A failure is ignored and leaves the front card
     * unchanged.
     */
    public void getPetDetail() {
        HashMap<String, Object> params = new HashMap<>();
        RetrofitUtils.getApiUrl()
                .myAccountPet(Body.initBody(params))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<AccountPet>() {

                    @Override
                    public void onSuccess(AccountPet response) {


                        Recommend pet = new Recommend();
                        pet.setNickName(response.getPetInfo().getNickName());
                        pet.setBirthday(response.getPetInfo().getBirthday());
                        pet.setGalaxy(response.getPetInfo().getGalaxy());
                        pet.setGender(response.getPetInfo().getGender());
                        pet.setInfoId(response.getPetInfo().getPetInfoId());
                        pet.setPics(response.getPetPics());
                        frontCard.setInfo(pet);
                    }


                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    /**
     * These are set by the coordinate callback just before the detail requests are sent.
     */
    private Double latitude, longitude;

    /**
     * Mirrors getPetDetail for the account's user: residence takes the place of galaxy, and the
     * result fills the back card. A failure leaves the back card unchanged.
     */
    public void getUserDetail() {
        HashMap<String, Object> params = new HashMap<>();
        RetrofitUtils.getApiUrl()
                .myAccountUser(Body.initBody(params))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<AccountUser>() {

                    @Override
                    public void onSuccess(AccountUser response) {


                        Recommend userInfo = new Recommend();
                        userInfo.setNickName(response.getUserInfo().getNickName());
                        userInfo.setBirthday(response.getUserInfo().getBirthday());
                        userInfo.setResidence(response.getUserInfo().getResidence());
                        userInfo.setGender(response.getUserInfo().getGender());
                        userInfo.setInfoId(response.getUserInfo().getUserInfoId());
                        userInfo.setPics(response.getUserPics());
                        backCard.setInfo(userInfo);
                    }


                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_preview;
    }

    @OnClick(R.id.icon)
    public void onViewClicked() {
        flipCard();
    }


    /**
     * 翻转卡片
     */
    public void flipCard() {
        // Both sides are made visible first because the previous flip's end listener hid one of
        // them; otherwise the incoming side would rotate in while still GONE.
        mFlCardFront.setVisibility(View.VISIBLE);
        mFlCardBack.setVisibility(View.VISIBLE);
        // Front showing: the front rotates out and the back rotates in.
        if (!mIsShowBack) {

            mRightOutSet.setTarget(mFlCardFront);
            mLeftInSet.setTarget(mFlCardBack);
            mRightOutSet.start();
            mLeftInSet.start();
            // The flag changes as the flip starts, so by onAnimationEnd it already names the side
            // now facing the viewer.
            mIsShowBack = true;
        } else {

            // Back showing: the same sets run with their targets swapped.
            mRightOutSet.setTarget(mFlCardBack);
            mLeftInSet.setTarget(mFlCardFront);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;

        }
    }


    /**
     * 设置翻转卡片的动画参数
     */
    private void setCameraDistance() {

        int distance = 16000;
        // The camera distance scales with screen density. For example, on a 3.0-density screen it
        // is 16000 × 3.0 = 48000, which keeps the card's perspective mild while it turns about its
        // vertical axis.
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        mFlCardFront.setCameraDistance(scale);
        mFlCardBack.setCameraDistance(scale);

    }

    /**
     * 设置动画
     */
    private void setAnimators() {

        // The casts require both animator resources to have a set as their root element.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.turn_in);
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                super.onAnimationStart(animation);
                // Locking the icon as the out-rotation starts stops a second tap from retargeting
                // the sets mid-flip.
                icon.setClickable(false);

            }
        });
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                // The icon is unlocked only when the in-rotation ends; then the side now facing
                // away is hidden: the back when the front shows, otherwise the front.
                icon.setClickable(true);
                if (!mIsShowBack) {
                    mFlCardBack.setVisibility(View.GONE);
                } else {

                    mFlCardFront.setVisibility(View.GONE);
                }

            }
        });

    }


}

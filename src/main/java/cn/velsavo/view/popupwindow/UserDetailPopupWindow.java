/*
 * Shows another user's profile as a full-screen activity. It reads the user id, list type,
 * coordinates and match flag from the launching intent, then asks for the device location; each
 * fix posts the coordinates with the id to fetch the profile. The response fills a photo pager
 * with dot indicators, up to three tag labels, optional distance, residence, introduction and
 * honour blocks, and a three-column pet photo grid. Both that grid and its empty placeholder open
 * the pet detail screen. The same response fills the conversation that the chat button forwards,
 * and the report button posts a chosen reason.
 */
package cn.velsavo.view.popupwindow;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.adapter.DetailPicsAdapter;
import cn.velsavo.adapter.ProductImageAdapter;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.Match;
import cn.velsavo.bean.Pic;
import cn.velsavo.bean.Recommend;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.ContextHolder;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:用户详情
 */

public class UserDetailPopupWindow extends BaseActivity {
    @BindView(R.id.view)
    View view;

    /**
     * Banner
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpager_indicator)
    LinearLayout viewpagerIndicator;
    /**
     * collapse
     */
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.cons_age)
    LinearLayout consAge;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.cons_location)
    LinearLayout consLocation;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.cons_distance)
    LinearLayout consDistance;
    /**
     * honour
     */
    @BindView(R.id.cons_honour)
    ConstraintLayout consHonour;
    /**
     * introduction
     */
    @BindView(R.id.introduction_title)
    TextView introductionTitle;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.cons_introduction)
    ConstraintLayout consIntroduction;
    /**
     * 满足条件荣誉证书
     */
    @BindView(R.id.honour)
    TextView honour;
    /**
     * 关闭
     */
    @BindView(R.id.close)
    ImageView close;
    /**
     * 举报
     */
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.cons_report)
    ConstraintLayout consReport;
    /**
     * 匹配
     */
    @BindView(R.id.line)
    ImageView line;
    /**
     * 小背景
     */
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    @BindView(R.id.label)
    LinearLayout label;

    /**
     * 照片
     */
    @BindView(R.id.small_pics_title)
    TextView smallPicsTitle;
    @BindView(R.id.small_pics_back)
    ConstraintLayout smallPicsBack;
    @BindView(R.id.small_pics)
    RecyclerView smallPics;
    @BindView(R.id.cons_small_pics)
    ConstraintLayout consSmallPics;
    /**
     * 参数
     */
    private int type = 1;
    /**
     * Id of the profile shown; it is sent as the target of the detail, report and match requests
     * and is forwarded to the pet screen.
     */
    private Long indexUserId;
    //是否匹配
    private int matched;
    /**
     * 定位
     */
    private Double longitude;
    /**
     * Start as the intent's values and are replaced by each location fix before the detail
     * request; they are boxed, so they stay null when the intent carried no extras.
     */
    private Double latitude;
    /**
     * banner
     */
    private String[] images;
    /**
     * One dot per pager image, rebuilt by setViewPager and read by setIndicator.
     */
    private ImageView[] indicators;
    private ProductImageAdapter productImageAdapter;
    /**
     * 匹配 && 聊天
     */
    private Conversation conversation = new Conversation();


    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle getters return 0 for missing keys, so extras without "type" send type 0; only an
        // intent with no extras at all keeps the field default of 1.
        if (getIntent().getExtras() != null) {
            indexUserId = getIntent().getExtras().getLong("indexUserId");
            type = getIntent().getExtras().getInt("type");
            longitude = getIntent().getExtras().getDouble("longitude");
            latitude = getIntent().getExtras().getDouble("latitude");
            matched = getIntent().getExtras().getInt("matched");

            // Only matched == 1 shows the chat button; INVISIBLE rather than GONE keeps its space
            // in the layout.
            if (matched != 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
        // In this class the profile request is made from the location callback, not directly from
        // onCreate.
        requestLocation();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        //小图显示
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // Three columns; the decoration gets a 6dp spacing converted to pixels as its last
        // argument.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 0, 0, DensityUtil.dip2px(6));
        smallPics.addItemDecoration(itemDecoration);
        smallPics.setLayoutManager(layoutManager);

    }

    /**
     * Registers a callback on the shared LocationUtils instance; every reported fix overwrites
     * latitude and longitude and calls getDetail, so repeated fixes refetch and redraw the whole
     * profile.
     */
    private void requestLocation() {
        LocationUtils locationUtils = LocationUtils.getInstance(mContext);
        locationUtils.setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);
                UserDetailPopupWindow.this.longitude = longitude;
                UserDetailPopupWindow.this.latitude = latitude;
                getDetail();
            }

            @Override
            public void onGetAddress(Address address) {
                // The resolved address is only logged; the request uses the raw coordinates.
                LogUtils.eTag("定位地址", address.getCountryName(), address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getFeatureName());
            }
        });

    }

    /**
     * A failed request shows its message and leaves the screen in its unfilled layout state.
     */
    public void getDetail() {
        // All four values go into one request body; the success callback hands the Recommend to
        // detail.
        Map<String, Object> param = new HashMap<>();
        param.put("indexUserId", indexUserId);
        param.put("type", type);
        param.put("longitude", longitude);
        param.put("latitude", latitude);
        RetrofitUtils.getApiUrl().indexDetail(Body.initBody(param))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Recommend>() {
                    @Override
                    public void onSuccess(Recommend recommend) {
                        detail(recommend);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Fills every section from one Recommend. Each optional text section is shown only when
     * StringUtils.isNotNull accepts its value and is set to GONE otherwise, so a later call can
     * hide a section an earlier call showed. The conversation fields set first are what
     * onLineClicked forwards to chat.
     */
    public void detail(Recommend recommend) {
        conversation.setUserId(recommend.getInfoId());
        conversation.setUserNickName(recommend.getNickName());
        conversation.setUserAvatar(recommend.getAvatar());
        nickName.setText(recommend.getNickName());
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
        // The age view receives the birthday value exactly as the server sends it.
        age.setText(recommend.getBirthday());
        // Gender codes 1, 2 and 3 each pick an icon; any other code leaves the icon from the
        // layout.
        switch (recommend.getGender()) {
            case 1:
                sex.setImageResource(R.drawable.ic_female_gray_16);
                break;
            case 2:
                sex.setImageResource(R.drawable.ic_male_gray_16);
                break;
            case 3:
                sex.setImageResource(R.drawable.ic_third_gray_16);
                break;
        }
        //背景图轮播，无图时显示空背景
        if (recommend.getPics() != null && recommend.getPics().size() > 0) {
            setViewPager(recommend.getPics());
        } else {
           // The placeholder is only made visible here; a later call that has photos does not hide
           // it again.
           consNoBackground.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotNull(recommend.getLabel())) {
            // For example "cat,dog" becomes ["cat","dog"], shown as "#cat" and "#dog".
            String[] labels = recommend.getLabel().split(",");
            addLabels(labels);
        } else {
            addLabels(null);
        }

        if (StringUtils.isNotNull(recommend.getIntroduction())) {
            consIntroduction.setVisibility(View.VISIBLE);
            introduction.setText(recommend.getIntroduction());
            introductionTitle.setText("关于  " + recommend.getNickName());
        } else {
            consIntroduction.setVisibility(View.GONE);
        }
        // The title is set whether or not pet photos exist.
        smallPicsTitle.setText("它的主子 " + recommend.getBackNickName());
        if (recommend.getBackPics() != null && recommend.getBackPics().size() > 0) {
            smallPicsBack.setVisibility(View.GONE);
            smallPics.setVisibility(View.VISIBLE);
            List<Pic> pics = recommend.getBackPics();
            // The clicked position is not used: every cell opens the same pet screen with type 1,
            // the current coordinates and the match flag.
            DetailPicsAdapter picAdapter = new DetailPicsAdapter(pics, mContext);
            picAdapter.setOnClicklistener(new DetailPicsAdapter.OnClicklistener() {
                @Override
                public void jump(int position) {
                    Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", indexUserId);
                    bundle.putInt("type", 1);
                    bundle.putInt("matched", matched);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    overridePendingTransition(R.animator.anim_fade_in, R.animator.anim_fade_out);
                }
            });
            smallPics.setAdapter(picAdapter);
        } else {
            // With no pet photos, the grid gives way to a placeholder that opens the same pet
            // screen with the same extras.
            smallPics.setVisibility(View.GONE);
            smallPicsBack.setVisibility(View.VISIBLE);
            smallPicsBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", indexUserId);
                    bundle.putInt("type", 1);
                    bundle.putInt("matched", matched);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    overridePendingTransition(R.animator.anim_fade_in, R.animator.anim_fade_out);
                }
            });
        }

        // The honour block follows the same show-or-hide rule as the other optional texts.
        if (StringUtils.isNotNull(recommend.getYesterdayBestDesc())) {
            consHonour.setVisibility(View.VISIBLE);
            honour.setText(recommend.getYesterdayBestDesc());
        } else {
            consHonour.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the tag row from scratch, and null hides it. Only indices 0 to 2 have a case, so at
     * most three tags appear, each with its own background; the first has no margin and later ones
     * an 8dp left margin. For example "a,b,c,d" shows #a, #b and #c and drops #d.
     */
    private void addLabels(String[] labels) {
        //先移除所以标签
        label.removeAllViews();
        if (labels != null) {
            label.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.length; i++) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(14);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_white));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setText("#" + labels[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(8), 0, 0, 0);
                switch (i) {
                    case 0:
                        textView.setBackgroundResource(R.drawable.shape_label1);
                        label.addView(textView);
                        break;
                    case 1:
                        textView.setBackgroundResource(R.drawable.shape_label2);
                        textView.setLayoutParams(layoutParams);
                        label.addView(textView);
                        break;
                    case 2:
                        textView.setBackgroundResource(R.drawable.shape_label3);
                        textView.setLayoutParams(layoutParams);
                        label.addView(textView);
                        break;
                }
            }
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the photo URLs into images and builds one 15x15-pixel dot per image with the first
     * one red. It then attaches the adapter and a page listener that moves the red dot. The side
     * margins scale with the count: 3 photos give 6 px on each side of every dot.
     */
    private void setViewPager(List<Pic> pics) {
        int length = pics.size();
        images = new String[length];
        for (int i = 0; i < images.length; i++) {
            images[i] = pics.get(i).getPic();
        }
        //绑定指示器
        indicators = new ImageView[images.length];
        viewpagerIndicator.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(ContextHolder.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(length * 2, 15, length * 2, 10);
            imageView.setLayoutParams(layoutParams);
            indicators[i] = imageView;
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.ic_dot_red);
            } else {
                indicators[i].setImageResource(R.drawable.ic_dot_white);
            }
            viewpagerIndicator.addView(imageView);
        }
        //绑定图片
        productImageAdapter = new ProductImageAdapter(ContextHolder.getContext(), images);
        viewpager.setAdapter(productImageAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

        });
    }

    /**
     * position must be a valid index into indicators. The dots line up one to one with images, so
     * any page index from the pager fits.
     */
    private void setIndicator(int position) {
        // Whitens every dot first, so exactly one dot is red after each call.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(R.drawable.ic_dot_white);
        }
        indicators[position].setImageResource(R.drawable.ic_dot_red);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @OnClick(R.id.cons_report)
    public void onConsReportClicked() {
        // Offers five report reasons at the bottom of the window; the chosen text goes straight to
        // report as the reason.
        FiveListPopupWindow fiveListPopupWindow = new FiveListPopupWindow(mContext, "举报", "广告、营销", "照片内容不宜", "恶意骚扰", "令人不舒服的内容", "涉嫌诈骗");
        fiveListPopupWindow.setOnClickListener(new FiveListPopupWindow.OnClickListener() {
            @Override
            public void onSelect(String options) {
                report(options);

            }
        });
        fiveListPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fiveListPopupWindow.darkenBackgroud(0.4f);
    }

    public void report(String options) {
        // A null or empty choice only shows a prompt and sends nothing; otherwise the reported
        // user id and the reason text are posted.
        if (StringUtils.isNotNull(options)) {
            Map<String, Object> param = new HashMap<>();
            param.put("reportUserId", indexUserId);
            param.put("reportContent", options);
            RetrofitUtils.getApiUrl().indexReport(Body.initBody(param))
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only after the server accepts the report. On
                            // failure it stays open and shows the server's message.
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable e, int errorCode, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(mContext, "请选择举报理由", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a match decision for the shown user with the list type and the fixed source 1. A null
     * Match body closes the screen, a non-null one goes to matchSuccess, and failures are dropped
     * without a message.
     */
    public void match(int matchStatus) {
        Map<String, Object> param = new HashMap<>();
        param.put("matchUserId", indexUserId);
        param.put("matchType", type);
        param.put("matchStatus", matchStatus);
        param.put("matchSource", 1);
        RetrofitUtils.getApiUrl().indexMatch(Body.initBody(param))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match data) {
                        if (data == null) {
                            finish();
                        } else {
                            matchSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {

                    }
                });
    }


    @Override
    public void finish() {
        // The fade transition is applied after every close, so the close button, a successful
        // report and a null match result all fade out the same way.
        super.finish();
        overridePendingTransition(R.animator.anim_fade_in, R.animator.anim_fade_out);
    }

    @OnClick(R.id.line)
    public void onLineClicked() {
        // Forwards the conversation filled by detail; before the profile arrives, it is the empty
        // Conversation created with the field.
        Intent intent=new Intent(mContext,ConversationDetailActivity.class);
        intent.putExtra("conversation",conversation);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}

/*
 * Shows a profile for indexUserId and lets the viewer report it, open a chat, or move to the
 * owner's profile. onCreate reads the user id, type, coordinates and match flag from the intent
 * extras, then registers a location callback; each location fix stores the coordinates and calls
 * getDetail, whose response detail spreads over the views and into the conversation used by the
 * chat button. Report reasons come from a FiveListPopupWindow and are posted by report, and match
 * posts a match decision. Every exit goes through the overridden finish, which adds a fade
 * transition.
 */
package cn.velsavo.view.popupwindow;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

/**
 * Laid out from popupwindow_detail; the bound fields are used right after super.onCreate, so that
 * call is relied on to set the content view and bind them.
 */
public class PetDetailPopupWindow extends BaseActivity {

    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.cons_age)
    LinearLayout consAge;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.cons_distance)
    LinearLayout consDistance;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.cons_location)
    LinearLayout consLocation;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpager_indicator)
    LinearLayout viewpagerIndicator;
    @BindView(R.id.label)
    LinearLayout label;
    @BindView(R.id.introduction_title)
    TextView introductionTitle;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.cons_introduction)
    ConstraintLayout consIntroduction;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.cons_report)
    ConstraintLayout consReport;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.small_pics_title)
    TextView smallPicsTitle;
    @BindView(R.id.small_pics)
    RecyclerView smallPics;
    @BindView(R.id.cons_small_pics)
    ConstraintLayout consSmallPics;
    @BindView(R.id.small_pics_back)
    ConstraintLayout smallPicsBack;
    @BindView(R.id.honour)
    TextView honour;
    @BindView(R.id.cons_honour)
    ConstraintLayout consHonour;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.view)
    View view;

    /**
     * One dot per picture, rebuilt by setViewPager and recoloured by setIndicator.
     */
    private ImageView[] indicators;
    private String[] images;
    private ProductImageAdapter productImageAdapter;
    /**
     * Boxed, so both stay null when the intent has no extras; a location fix overwrites them
     * before the detail request.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Filled by detail with the profile's id, nickname and avatar and handed to the chat screen;
     * until the detail arrives it holds only its defaults.
     */
    private Conversation conversation = new Conversation();
    /**
     * 1 shows the chat image line; any other value hides it.
     */
    private int matched;
    private Long indexUserId;
    private int type = 1;//1猫，2人
    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras every field keeps its default and the line image keeps its laid-out
        // visibility. With extras, a missing key reads as 0 from the Bundle, so type then becomes
        // 0 rather than 1.
        if (getIntent().getExtras() != null) {
            indexUserId = getIntent().getExtras().getLong("indexUserId");
            type = getIntent().getExtras().getInt("type");
            longitude = getIntent().getExtras().getDouble("longitude");
            latitude = getIntent().getExtras().getDouble("latitude");
            matched = getIntent().getExtras().getInt("matched");
            if (matched != 1){
                // INVISIBLE keeps the image's space in the layout, unlike GONE.
                line.setVisibility(View.INVISIBLE);
            }else {
                line.setVisibility(View.VISIBLE);
            }
        }

        // getDetail is called only from the location callback in this file, so the profile stays
        // empty until a fix arrives, and that fix replaces the intent's coordinates.
        requestLocation();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Three-column vertical grid for the owner's pictures, with 6dp converted to pixels passed
        // as the decoration's last spacing value.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0, 0, 0, DensityUtil.dip2px(6));
        smallPics.addItemDecoration(itemDecoration);
        smallPics.setLayoutManager(gridLayoutManager);
    }

    private void requestLocation() {
        // Each onGetLocation call issues a fresh detail request; the address callback only logs.
        LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                LogUtils.eTag("定位经纬度", latitude, longitude);
                PetDetailPopupWindow.this.longitude = longitude;
                PetDetailPopupWindow.this.latitude = latitude;
                getDetail();
            }

            @Override
            public void onGetAddress(Address address) {
                LogUtils.eTag("定位地址", address.getCountryName(), address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getFeatureName());
            }
        });
    }

    public void getDetail() {
        // The request carries the profile id, its type and the viewer's latest coordinates; a
        // failure shows the server message as a toast.
        HashMap<String, Object> mapValues = new HashMap<>();
        mapValues.put("indexUserId", indexUserId);
        mapValues.put("type", type);
        mapValues.put("longitude", longitude);
        mapValues.put("latitude", latitude);

        RetrofitUtils.getApiUrl().indexDetail(Body.initBody(mapValues))
                .compose(RxHelper.observableIO2Main(PetDetailPopupWindow.this))
                .subscribe(new BaseObserver<Recommend>() {
                    @Override
                    public void onSuccess(Recommend detail) {
                        detail(detail);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void detail(Recommend detail) {
        // The conversation is filled first so the chat button carries this profile's id, nickname
        // and avatar.
        conversation.setUserId(detail.getInfoId());
        conversation.setPetNickName(detail.getNickName());
        conversation.setPetAvatar(detail.getAvatar());

        nickName.setText(detail.getNickName());
        // The distance and residence rows hide themselves when StringUtils.isNotNull rejects the
        // server's text.
        if (StringUtils.isNotNull(detail.getDistance())) {
            consDistance.setVisibility(View.VISIBLE);
            distance.setText(detail.getDistance());
        } else {
            consDistance.setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(detail.getResidence())) {
            consLocation.setVisibility(View.VISIBLE);
            location.setText(detail.getResidence());
        } else {
            consLocation.setVisibility(View.GONE);
        }
        age.setText(detail.getBirthday());
        // Gender 1, 2 and 3 each pick an icon; any other value leaves the icon from the layout.
        switch (detail.getGender()) {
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
        // With no pictures the pager and dots are left untouched.
        if (detail.getPics() != null && detail.getPics().size() > 0) {
            setViewPager(detail.getPics());
        }

        if (StringUtils.isNotNull(detail.getLabel())) {
            // Labels arrive as one comma-separated string; for example a,b,c,d splits into four,
            // of which addLabels shows only the first three.
            String[] strings = detail.getLabel().split(",");
            addLabels(strings);
        } else {
            addLabels(null);
        }

        if (StringUtils.isNotNull(detail.getIntroduction())) {
            consIntroduction.setVisibility(View.VISIBLE);
            introduction.setText(detail.getIntroduction());
            introductionTitle.setText("关于" + "  " + detail.getNickName());
        } else {
            consIntroduction.setVisibility(View.GONE);
        }
        smallPicsTitle.setText("它的铲屎官 " +  detail.getBackNickName());
        // With owner pictures the grid is shown; without them a placeholder takes its place. Both
        // routes open the owner's detail page.
        if (detail.getBackPics() != null && detail.getBackPics().size() > 0) {
            smallPicsBack.setVisibility(View.GONE);
            smallPics.setVisibility(View.VISIBLE);
            List<Pic> backPics = detail.getBackPics();
            DetailPicsAdapter detailPicsAdapter = new DetailPicsAdapter(backPics, mContext);
            detailPicsAdapter.setOnClicklistener(new DetailPicsAdapter.OnClicklistener() {
                @Override
                public void jump(int position) {
                    // The tapped position is not used: every picture opens the same page with the
                    // current id, matched flag and coordinates, and type forced to 2.
                    Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", indexUserId);
                    bundle.putInt("type", 2);
                    bundle.putInt("matched", matched);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    // Applies the fade animation to this transition; it has to follow
                    // startActivity.
                    PetDetailPopupWindow.this.overridePendingTransition(R.animator.anim_fade_in, R.animator.anim_fade_out);
                }
            });
            smallPics.setAdapter(detailPicsAdapter);
        } else {
            smallPics.setVisibility(View.GONE);
            smallPicsBack.setVisibility(View.VISIBLE);
            smallPicsBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", indexUserId);
                    bundle.putInt("type", 2);
                    bundle.putInt("matched", matched);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    PetDetailPopupWindow.this.overridePendingTransition(R.animator.anim_fade_in, R.animator.anim_fade_out);
                }
            });
        }
        // The honour row shows yesterday's best description only when one is present.
        if (StringUtils.isNotNull(detail.getYesterdayBestDesc())) {
            consHonour.setVisibility(View.VISIBLE);
            honour.setText(detail.getYesterdayBestDesc());
        } else {
            consHonour.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clears earlier labels first so repeated calls do not stack, and null hides the row. Only
     * indices 0 to 2 are added, each with its own background; later labels are built but never
     * attached. The first has no left margin, the others 8dp.
     */
    private void addLabels(String[] labels) {
        label.removeAllViews();
        if (labels != null) {
            label.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.length; i++) {
                TextView labelTxt = new TextView(mContext);
                labelTxt.setTextSize(14);
                labelTxt.setTextColor(mContext.getResources().getColor(R.color.text_white));
                labelTxt.setTypeface(Typeface.DEFAULT_BOLD);
                labelTxt.setText("#" + labels[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(8), 0, 0, 0);//设置外边距
                switch (i) {
                    case 0:
                        labelTxt.setBackgroundResource(R.drawable.shape_label1);
                        label.addView(labelTxt);
                        break;
                    case 1:
                        labelTxt.setBackgroundResource(R.drawable.shape_label2);
                        labelTxt.setLayoutParams(params);
                        label.addView(labelTxt);
                        break;
                    case 2:
                        labelTxt.setBackgroundResource(R.drawable.shape_label3);
                        labelTxt.setLayoutParams(params);
                        label.addView(labelTxt);
                        break;
                }
            }
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the picture strings into images for ProductImageAdapter and builds one indicator dot
     * per picture, with the first one red.
     */
    private void setViewPager(List<Pic> imageList) {

        int imageSize = imageList.size();
        images = new String[imageSize];
        //获取图片

        for (int j = 0; j < imageSize; j++) {
            images[j] = imageList.get(j).getPic();
        }
        indicators = new ImageView[imageSize];
        // Old dots are removed so a reload does not duplicate them.
        viewpagerIndicator.removeAllViews();

        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(ContextHolder.getContext());
            // Dots are 15 by 15 pixels, not dp; side margins grow with the count, e.g. 4 pictures
            // give 8px on each side of every dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(imageSize * 2, 15, imageSize * 2, 10);
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            if (i == 0) {
                indicators[i].setImageResource(R.drawable.ic_dot_red);
            } else {
                indicators[i].setImageResource(R.drawable.ic_dot_white);
            }
            viewpagerIndicator.addView(imageView);
        }

        productImageAdapter = new ProductImageAdapter(ContextHolder.getContext(), images);
        viewpager.setAdapter(productImageAdapter);
        // Selecting a page recolours the dots through setIndicator.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Whitens all dots, then reds the one at position; position must be below the number of dots.
     */
    private void setIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(R.drawable.ic_dot_white);
        }
        indicators[position].setImageResource(R.drawable.ic_dot_red);
    }

    @OnClick(R.id.cons_report)
    public void onConsReportClicked() {
        // A title and five fixed reasons; the chosen text is passed to report.
        FiveListPopupWindow popupWindow = new FiveListPopupWindow(mContext, "举报", "广告、营销", "照片内容不宜", "恶意骚扰", "令人不舒服的内容", "涉嫌诈骗");
        popupWindow.setOnClickListener(new FiveListPopupWindow.OnClickListener() {
            @Override
            public void onSelect(String content) {
                report(content);
            }
        });
        // Anchored at the bottom centre of this activity's decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

    /**
     * An empty choice only shows a prompt. Success closes the page; failure shows the server's
     * message and keeps it open.
     */
    public void report(String content) {
        if (StringUtils.isNotNull(content)) {
            HashMap<String, Object> mapValues = new HashMap<>();
            mapValues.put("reportUserId", indexUserId);
            mapValues.put("reportContent", content);
            RetrofitUtils.getApiUrl().indexReport(Body.initBody(mapValues))
                    .compose(RxHelper.observableIO2Main(PetDetailPopupWindow.this))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable throwable, int code, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(mContext, "请选择举报理由", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a match decision for this profile: status is passed through, the type follows the
     * profile type and the source is fixed at 1. A null Match closes the page, any other result
     * goes to matchSuccess, and a failure changes nothing.
     */
    public void match(int status) {
        HashMap<String, Object> mapValues = new HashMap<>();
        mapValues.put("matchUserId", indexUserId);
        mapValues.put("matchType", type);
        mapValues.put("matchStatus", status);
        mapValues.put("matchSource", 1);
        RetrofitUtils.getApiUrl().indexMatch(Body.initBody(mapValues))
                .compose(RxHelper.observableIO2Main(PetDetailPopupWindow.this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match match) {
                        if (match == null) {
                            finish();
                        } else {
                            matchSuccess(match);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    /**
     * Overridden so every close, from the close button, a sent report or a null match, fades out;
     * the transition call has to come after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.animator.anim_fade_in, R.animator.anim_fade_out);
    }

    @OnClick(R.id.line)
    public void onLineClicked() {
        // Starts the chat screen through mContext with the conversation object as its extra.
        Intent intent = new Intent(mContext, ConversationDetailActivity.class);
        intent.putExtra("conversation", conversation);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意本行的FLAG设置,跳转页面
        mContext.startActivity(intent);
    }
}

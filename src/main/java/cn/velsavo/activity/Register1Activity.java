/*
 * First registration step for a pet: the user types a nickname, picks galaxy and gender from
 * three-option bottom pop-ups, and sets a birthday through the inherited time picker. Pop-up
 * choices are stored as codes 1 to 3 in select_galaxy and select_gender; the label in the matching
 * text view is only for display. Submitting sends all four values through petSetInfo and, on
 * success, replaces this screen with Register2Activity.
 */
package cn.velsavo.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.view.popupwindow.ThreeListPopupWindow;

import java.util.HashMap;

public class Register1Activity extends BaseActivity {



    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.cons_name)
    ConstraintLayout consName;
    @BindView(R.id.galaxy)
    TextView galaxy;
    @BindView(R.id.cons_galaxy)
    ConstraintLayout consGalaxy;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.cons_gender)
    ConstraintLayout consGender;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.cons_birthday)
    ConstraintLayout consBirthday;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    /**
     * Each holds code 1, 2 or 3 by pop-up order. It stays 0 until a choice is made, and 0 is then
     * what gets sent.
     */
    private int select_galaxy, select_gender;
    private String select_birthday, nickName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register1;
    }

    @OnClick(R.id.galaxy)
    public void onGalaxyClicked() {

        selectGalaxy();
    }

    @OnClick(R.id.gender)
    public void onGenderClicked() {
        selectGender();
    }

    @OnClick(R.id.birthday)
    public void onBirthdayClicked() {
        // At submit the birthday is read from this view's text, so whatever the picker writes
        // there is the value sent.
        initTimePicker(birthday);

    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClicked() {
        // Nickname and birthday are read from the views at click time with no checks, so an empty
        // field is sent as an empty string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName",name.getText().toString());
        params.put("gender", select_gender);
        params.put("galaxy", select_galaxy);
        params.put("birthday", birthday.getText().toString());

        RetrofitUtils
                .getApiUrl()
                .petSetInfo(Body.initBody(params))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {


                    @Override
                    public void onSuccess(String response) {
                        // Finishing before starting the next step means that going back from step
                        // two does not return here.
                        finish();
                        startActivity(Register2Activity.class);

                    }


                    // A failure is ignored and the screen stays open, so tapping next again sends
                    // a new request.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    @OnClick(R.id.login_back)
    public void onLoginBackClicked() {
        finish();
    }

    public void selectGalaxy() {
        // A title and three labels; the label order matches the codes 1, 2 and 3 set below.
        ThreeListPopupWindow popupWindow = new ThreeListPopupWindow(mContext, "请选择星系", "喵星人", "汪星人", "其他星人");

        popupWindow.setOnClickListener(new ThreeListPopupWindow.OnClickListener() {//设置布局中的点击事件
            @Override
            public void onSelectFirst() {//第一个按钮的点击事件
                // Each choice dismisses the pop-up, then stores its code and shows its label. For
                // example, the second option sets select_galaxy to 2 and shows the second label.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }


                select_galaxy = 1;
                galaxy.setText("喵星人");
            }

            @Override
            public void onSelectSecond() {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                select_galaxy = 2;
                galaxy.setText("汪星人");
            }

            @Override
            public void onSelectThird() {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }


                select_galaxy = 3;
                galaxy.setText("其他星人");
            }
        });
        //显示窗体，这里默认将按钮在底部中间显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Passes 0.4 as the dim level for the screen behind the pop-up.
        popupWindow.darkenBackgroud(0.4f);
    }


    /**
     * Same pattern as selectGalaxy, except that it writes select_gender and the gender view.
     */
    public void selectGender() {
        ThreeListPopupWindow popupWindow = new ThreeListPopupWindow(mContext, "请选择性别", "小公主", "小王子", "第三性别");

        popupWindow.setOnClickListener(new ThreeListPopupWindow.OnClickListener() {//设置布局中的点击事件
            @Override
            public void onSelectFirst() {//第一个按钮的点击事件
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                select_gender = 1;
                gender.setText("小公主");
            }

            @Override
            public void onSelectSecond() {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                select_gender = 2;
                gender.setText("小王子");
            }

            @Override
            public void onSelectThird() {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                select_gender = 3;
                gender.setText("第三性别");
            }
        });
        //显示窗体，这里默认将按钮在底部中间显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

}

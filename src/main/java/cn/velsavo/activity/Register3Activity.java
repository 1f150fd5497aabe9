/*
 * Collects a nickname, gender and birthday for the third registration step and submits them in one
 * request. Gender comes from a two-option popup that writes a numeric code into select_gender and
 * the label into gender. Birthday is handled by initTimePicker on the birthday view and read back
 * from that view's text. After a successful submit the screen closes and Register4Activity starts;
 * on failure the server's message appears in waringTv and the user can try again.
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
import cn.velsavo.view.popupwindow.TwoListPopupWindow;

import java.util.HashMap;

public class Register3Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.cons_name)
    ConstraintLayout consName;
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
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.waring_tv)
    TextView waringTv;
    /**
     * Stays 0 until the popup picks an option, so submitting without choosing sends gender 0.
     */
    private int select_gender;
    private String select_birthday;
    private String nickName;

    /**
     * 第三步 设置昵称 性别 生日 <br/>
     * 1.输入 昵称 <br/>
     * 2.选择性别 <br/>
     * 3.选择生日日期 <br/>
     * 4.提交上传信息<br/>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register3;
    }

    @OnClick(R.id.gender)
    public void onGenderClicked() {
        selectGender();
    }

    @OnClick(R.id.birthday)
    public void onBirthdayClicked() {
        // The submit step reads the text of this same view, so whatever date it shows is the date
        // sent.
        initTimePicker(birthday);
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClicked() {
        // Values are sent as typed or shown, with no check here; an empty name field sends an
        // empty nickName.
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName", name.getText().toString());
        params.put("gender", select_gender);// 1:男 ; 2:女
        params.put("birthday", birthday.getText().toString());
        RetrofitUtils.getApiUrl()
                .userSetInfo(Body.initBody(params))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String baseBean) {
                        // finish runs before startActivity, so this step leaves the back stack and
                        // pressing back on the fourth step does not return here.
                        finish();
                        startActivity(Register4Activity.class);
                    }

                    @Override
                    public void onFailure(Throwable e, int errCode, String errStr) {
                        // Only the message text is shown; e and errCode are not used, and the form
                        // keeps its values for another try.
                        waringTv.setText(errStr);
                    }
                });
    }

    @OnClick(R.id.login_back)
    public void onLoginBackClicked() {
        finish();
    }

    /**
     * 选择性别
     */
    public void selectGender() {
        // 两个选项  //小姐姐  //小哥哥
        TwoListPopupWindow popupWindow =new TwoListPopupWindow(mContext,"请选择铲屎官的性别","小姐姐","小哥哥");
        // The first option (小姐姐) maps to 2 and the second (小哥哥) maps to 1, matching the 1 male / 2
        // female codes the submit sends; both options dismiss the popup before they record the
        // choice.
        popupWindow.setOnClickListener(new TwoListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                select_gender = 2;// 用户性别 : 1:男 ; 2:女
                gender.setText("小姐姐");
            }

            @Override
            public void onSelectSecond() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                select_gender = 1;// 用户性别 : 1:男 ; 2:女
                gender.setText("小哥哥");
            }
        });
        // The popup is anchored to the bottom centre of the whole window with no offset, and the
        // rest of the screen is then dimmed to 0.4 through darkenBackgroud.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

}

/*
 * Loads the signed-in user's profile, fills an editable form with it, and submits the form back to
 * the server. onCreate sets up the top bar and the photo grid, then getAccountUser fetches the
 * profile and updateView copies it into the fields, rebuilds the photo adapter and recomputes
 * picIds. Edit state lives in the views plus select_gender and labels; the gender and label popups
 * change these, and editUser reads all of them when it builds the request. A chosen photo is
 * uploaded from onActivityResult, and onPhotoChanged reloads the whole profile one second later so
 * the grid matches the server.
 */
package cn.velsavo.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.adapter.PicsAdapter;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.bean.AccountUser;
import cn.velsavo.bean.Pic;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.bar.TopBar;
import cn.velsavo.view.dialog.IosAlertDialog;
import cn.velsavo.view.photoview.PictureSelectHelper;
import cn.velsavo.view.popupwindow.LabelsPopupWindow;
import cn.velsavo.view.popupwindow.TwoListPopupWindow;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditUserActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.pics)
    RecyclerView pics;
    @BindView(R.id.goto_edit_pet)
    TextView gotoEditPet;
    @BindView(R.id.about)
    EditText about;
    @BindView(R.id.label)
    LinearLayout label;
    @BindView(R.id.edit_label)
    TextView editLabel;
    @BindView(R.id.nick_name)
    EditText nickName;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.residence)
    EditText residence;
    /**
     * Photos shown in the grid. Each updateView replaces this list with the server's list.
     * deletePic looks up items by adapter position, so this must stay the same list the adapter
     * was built from.
     */
    private List<Pic> data = new ArrayList<>();
    private PicsAdapter adapter;
    /**
     * Created with this activity as its owner. onActivityResult hands every result to it before
     * the chosen file is read.
     */
    private PictureSelectHelper helper = new PictureSelectHelper(this);

    /**
     * editUser sends this value as it is. It stays 0 when the profile's gender is neither 1 nor 2
     * and the user picks nothing.
     */
    private int select_gender;//0未选择，1小哥哥，2小姐姐
    private String select_birthday;

    /**
     * Comma-joined ids of the current photos, e.g. "5,9". updateView rebuilds it, and uploadPhoto
     * receives it along with a newly chosen photo.
     */
    private String picIds = "";
    /**
     * Null when there are no labels. Only addLabels sets this field, and it also redraws the
     * chips; editUser joins the values when submitting.
     */
    private String[] labels;//自己的标签 多选


    @Override
    protected int getLayoutId() {
        return R.layout.act_user_edit;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the left and the right button call editUser, so leaving through the left button also
        // submits.
        topBar.init("编辑铲屎官资料", "提交",
                true, true, new TopBar.OnLeftAndRightClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        editUser();
                    }

                    @Override
                    public void onRightButtonClick() {
                        editUser();
                    }
                });

        // Three columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        // The decoration is added once here. updateView may run again via onPhotoChanged() and replace the
        // adapter, and adding the decoration there would stack the spacing.
        SpacesItemDecoration spacesItemDecoration1 = new SpacesItemDecoration(0, 0, 0, DensityUtil.dip2px(6));
        pics.addItemDecoration(spacesItemDecoration1);
        pics.setLayoutManager(gridLayoutManager);
        // The form stays empty until this request returns and updateView fills it.
        getAccountUser();
    }

    /**
     * 编辑铲屎官资料
     */
    private void editUser() {
        //提交
        HashMap<String, Object> param = new HashMap<>();
        // Text fields are read as they stand at submit time, so an empty field is sent as an empty
        // string.
        param.put("nickName", nickName.getText().toString());//昵称
        param.put("residence", residence.getText().toString());//居住地
        param.put("gender", select_gender);//性别 1:帅哥 2:美女
        // Turns the displayed date into dash form, e.g. 1990年01月02日 becomes 1990-01-02. A value
        // already in dash form passes through unchanged.
        param.put("birthday", birthday.getText().toString().replace("年", "-").replace("月", "-").replace("日", ""));//生日(yyyy-MM-dd)
        param.put("introduction", about.getText().toString());//一句话简介
        // Joins labels with commas and no trailing comma, e.g. {a, b, c} gives "a,b,c". With null
        // or no labels, an empty string is sent.
        String labelshow = "";
        if (labels != null && labels.length > 0) {//"label":"标签1,标签2,标签3"
            for (int i = 0; i < labels.length; i++) {
                if (i == 0) {
                    labelshow = labels[i];
                } else {
                    labelshow = labelshow + "," + labels[i];
                }
            }
            param.put("label", labelshow);
        } else {
            param.put("label", "");
        }


        RetrofitUtils.getApiUrl()
                .userSetInfo(Body.initBody(param))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String dataBeans) {
                        // Only a successful save closes the screen. A failed one keeps the form
                        // and the user's edits.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        // Only error 1002 gets a dialog; other failures are silent here. The
                        // dialog is registered in BaseApplication, so a second failure doesn't
                        // open a second one while it shows.
                        if (errorCode == 1002) {
                            //同一时间只弹出一个提示框
                            if (BaseApplication.getIosAlertDialog() == null) {
                                // The dialog is built on BaseApplication's current activity rather
                                // than on this one. The positive button's listener does nothing
                                // itself.
                                IosAlertDialog iosAlertDialog = new IosAlertDialog(BaseApplication.getActivity()).builder().setCancelable(false).setTitle("提示").setMsg(msg)
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                BaseApplication.setIosAlertDialog(iosAlertDialog);
                                iosAlertDialog.show();
                            }
                        }
                    }
                });
    }


    /**
     * 获取我的铲屎官信息
     */
    private void getAccountUser() {
        // Sent with no fields.
        HashMap<String, Object> param = new HashMap<>();
        RetrofitUtils.getApiUrl()
                .myAccountUser(Body.initBody(param))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<AccountUser>() {
                    @Override
                    public void onSuccess(AccountUser dataBeans) {
                        updateView(dataBeans);
                    }

                    // A profile that never loaded closes the screen with the message, so leaving it
                    // never submits an empty form; a failed reload keeps the form as it is.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        if (adapter == null) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Copies the fetched profile into the form. A text field is overwritten only when
     * StringUtils.isNotNull accepts the server value; otherwise it keeps its current text. The
     * labels, gender, photo adapter and picIds are all rebuilt from the same response.
     */
    private void updateView(AccountUser dateBeans) {
        //UserInfo 铲屎官基础信息
        AccountUser.UserInfo userInfo = dateBeans.getUserInfo();
        //一句话简介
        if (StringUtils.isNotNull(userInfo.getIntroduction())) {
            about.setText(userInfo.getIntroduction());
        }
        //昵称
        if (StringUtils.isNotNull(userInfo.getNickName())) {
            nickName.setText(userInfo.getNickName());
        }
        //居住地
        if (StringUtils.isNotNull(userInfo.getResidence())) {
            residence.setText(userInfo.getResidence());
        }
        //生日
        if (StringUtils.isNotNull(userInfo.getBirthday())) {
            birthday.setText(userInfo.getBirthday());
            select_birthday = userInfo.getBirthday();
        }
        //自己的标签 多选
        if (StringUtils.isNotNull(userInfo.getLabel())) {
            // A label string such as "a,b,c" becomes three labels. A missing one calls addLabels
            // with null, which shows the add chip instead.
            addLabels(userInfo.getLabel().split(","));
        }else{
            addLabels(null);
        }
        //性别
        int sex = userInfo.getGender();//1:帅哥 2:美女
        // Only 1 and 2 are handled. Any other value leaves both the gender text and select_gender
        // as they were.
        switch (sex) {
            case 1://帅哥
                gender.setText("小哥哥");
                select_gender = 1;
                break;
            case 2://美女
                gender.setText("小姐姐");
                select_gender = 2;
                break;
        }

        //更新照片墙
        data = dateBeans.getUserPics();
        adapter = new PicsAdapter(data, mContext, true, 6);
        adapter.setOnClicklistener(new PicsAdapter.OnClicklistener() {
            @Override
            public void add(int position) {
                addPic();


            }

            @Override
            public void delete(int position) {
                deletePic(position);
            }
        });
        // Each reload replaces the previous adapter. The layout manager and decoration set in
        // onCreate stay in place.
        pics.setAdapter(adapter);

        // Rebuilds picIds from scratch. For example, ids 5 and 9 give "5,9,", and the substring
        // drops the last comma to leave "5,9". With no photos it stays empty.
        picIds = "";
        if (data != null && data.size() > 0) {
            for (Pic pic : data) {
                picIds = picIds + pic.getPicId() + ",";

            }
            picIds = picIds.substring(0, picIds.length() - 1);
        }
    }


    /**
     * 添加照片
     */

    private void addPic() {
        helper.galleryPicture();
    }

    /**
     * 删除照片
     */

    private void deletePic(int position) {
        // The position comes from the adapter, so it indexes data, the list that adapter was built
        // on.
        deletePhoto(data.get(position).getPicId());

    }


    @OnClick(R.id.goto_edit_pet)
    public void onGotoEditPetClicked() {
        // Opening the pet editor closes this screen without submitting.
        startActivity(new Intent(mContext, EditPetActivity.class));
        finish();
    }

    @OnClick(R.id.gender)
    public void onGenderClicked() {
        selectGender();
    }

    @OnClick(R.id.birthday)
    public void onBirthdayClicked() {
        initTimePicker(birthday);
    }


    /**
     * Opens a two-choice popup at the bottom of the window. The first choice, 小姐姐, maps to 2 and
     * the second, 小哥哥, maps to 1, so the order on screen is the reverse of the codes. Picking only
     * changes local state; nothing is sent until editUser.
     */
    public void selectGender() {
        TwoListPopupWindow popupWindow = new TwoListPopupWindow(mContext,
                "请选择铲屎官的性别", "小姐姐", "小哥哥");
        popupWindow.setOnClickListener(new TwoListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                select_gender = 2;
                gender.setText("小姐姐");


            }

            @Override
            public void onSelectSecond() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                select_gender = 1;
                gender.setText("小哥哥");

            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

    /**
     * 添加label
     */
    private void addLabels(String[] labels) {
        // Old chips are cleared first, so repeated calls never append to the previous set.
        label.removeAllViews();
        this.labels = labels;
        TextView view;
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                editLabel.setVisibility(View.VISIBLE);
                //小于3时, 点击是 添加 标签; 等于3时, 点击是 修改 标签

                if (labels.length >= 3) {
                    editLabel.setText("修改");
                } else {
                    editLabel.setText("添加");
                }
                // This replaces the listener the view binding installed, so a tap on the edit link
                // opens editLabels with these labels. The loop sets it on every pass, with the
                // same effect each time.
                editLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editLabels(labels);
                    }
                });

                // The second and third chips get an 8dp left margin through lp; the first keeps
                // default layout params.
                view = new TextView(mContext);
                view.setTextSize(14);
                view.setTextColor(mContext.getResources().getColor(R.color.text_white));
                view.setTypeface(Typeface.DEFAULT_BOLD);
                view.setText("#" + labels[i]);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtil.dip2px(8), 0, 0, 0);
                //根据标签位置设置背景, 后面的标签距离左边8dp
                switch (i) {
                    case 0:
                        view.setBackgroundResource(R.drawable.shape_label1);
                        label.addView(view);
                        break;
                    case 1:
                        view.setBackgroundResource(R.drawable.shape_label2);
                        view.setLayoutParams(lp);
                        label.addView(view);
                        break;

                    case 2:
                        view.setBackgroundResource(R.drawable.shape_label3);
                        view.setLayoutParams(lp);
                        label.addView(view);
                        break;
                }
            }
        } else {
            view = new TextView(mContext);
            view.setTextSize(14);
            view.setTextColor(mContext.getResources().getColor(R.color.text_white));
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setText("添加");
            view.setBackgroundResource(R.drawable.shape_label_add);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The labels captured here are null or empty, so the popup opens with no
                    // defaults.
                    editLabels(labels);
                }
            });
            label.addView(view);
            editLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Has no body. Once addLabels has run, the edit link's clicks go to the listener that
     * addLabels sets.
     */
    @OnClick(R.id.edit_label)
    public void onEditLabelClicked() {

    }

    /**
     * 弹出设置标签
     * <p>
     * 参数说明:defaultLabels 默认标签
     */
    public void editLabels(String[] defaultLabels) {
        LabelsPopupWindow labelsPopupWindow = new LabelsPopupWindow(mContext,
                "请用3个词语评价一下\n【自己】", defaultLabels);
        labelsPopupWindow.setOnClickListener(new LabelsPopupWindow.OnClickListener() {
            @Override
            public void onSubmitFirst(String[] datas) {
                labelsPopupWindow.dismiss();
                addLabels(datas);

            }
        });
        labelsPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        labelsPopupWindow.darkenBackgroud(0.4f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the helper before the switch reads its file.
        helper.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureSelectHelper.REQUEST_GALLERY://上传选中的照片
                if (helper.getResultFile() != null) {
                    // A chosen photo is uploaded together with the current picIds. Nothing happens
                    // when the helper has no file.
                    uploadPhoto(helper.getResultFile(), picIds, "2");
                }
                break;

        }


    }

    @Override
    public void onPhotoChanged() {
        super.onPhotoChanged();
        // Waits one second and reloads the profile, which rebuilds data, the adapter and picIds.
        // If that load fails, adapter is already set, so onFailure does nothing and the old grid
        // stays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAccountUser();
            }
        }, 1000);
    }

}

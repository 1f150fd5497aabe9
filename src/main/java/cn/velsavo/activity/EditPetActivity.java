/*
 * Loads the pet profile returned by myAccountPet, fills the edit form with it and posts the edited
 * values back. onCreate sets up the top bar and the three-column photo grid. getAccountPet then
 * fetches the profile, and updateView copies it into the views and into the select_gender,
 * select_galaxy, labels and picIds fields. The pickers and the labels popup update those fields
 * together with the visible text. editPet reads them along with the text boxes to build the
 * request and closes the screen on success. A gallery pick uploads a photo, and onPhotoChanged
 * reloads the profile, which rebuilds the photo adapter and picIds.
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
import cn.velsavo.bean.AccountPet;
import cn.velsavo.bean.Pic;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.bar.TopBar;
import cn.velsavo.view.photoview.PictureSelectHelper;
import cn.velsavo.view.popupwindow.LabelsPopupWindow;
import cn.velsavo.view.popupwindow.ThreeListPopupWindow;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPetActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.pics)
    RecyclerView pics;
    @BindView(R.id.goto_edit_user)
    TextView gotoEditUser;
    @BindView(R.id.about)
    EditText about;
    @BindView(R.id.label)
    LinearLayout label;
    @BindView(R.id.edit_label)
    TextView editLabel;
    @BindView(R.id.nick_name)
    EditText nickName;
    @BindView(R.id.galaxy)
    TextView galaxy;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.birthday)
    TextView birthday;

    /**
     * Codes 1 to 3, as sent to the server. They stay 0 until updateView or a picker sets them, and
     * editPet sends whatever value is held at that moment.
     */
    private int select_gender;
    private int select_galaxy;
    private String select_birthday;

    private List<Pic> data = new ArrayList<>();
    private PicsAdapter adapter;
    private PictureSelectHelper helper = new PictureSelectHelper(this);
    /**
     * Photo ids joined with commas, for example "11,12". Rebuilt on each profile load and passed
     * along with every upload.
     */
    private String picIds = "";
    /**
     * Labels currently shown and submitted. Null when the profile had none and the popup has not
     * returned any.
     */
    private String[] labels;

    @Override
    protected int getLayoutId() {
        return R.layout.act_pet_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the left and the right top-bar buttons submit through editPet, so leaving by the
        // left button also sends the form. topBar is used right after super.onCreate, so the bound
        // fields must already be filled by then.
        topBar.init("编辑主子资料", "提交", true, true, new TopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                editPet();
            }

            @Override
            public void onRightButtonClick() {
                editPet();
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        SpacesItemDecoration spaceItem = new SpacesItemDecoration(0, 0, 0, DensityUtil.dip2px(6));
        pics.addItemDecoration(spaceItem);
        pics.setLayoutManager(layoutManager);
        // The fetch runs last, after the grid has its layout manager, because updateView sets the
        // adapter on that grid.
        getAccountPet();
    }

    private void editPet(){
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName.getText().toString());
        params.put("gender", select_gender);//1=小公主，2=小王子，3=第三性别
        params.put("galaxy", select_galaxy);//1=喵星人，2=汪星人，3=其他星人
        // Example: "2020年5月3日" becomes "2020-5-3". Text without these characters is sent
        // unchanged.
        params.put("birthday", birthday.getText().toString().replace("年","-").replace("月","-").replace("日",""));// 生日，年月日转为"-"分隔
        params.put("introduction", about.getText().toString());//介绍
        // Joins the labels with commas, so {"cute","fat","lazy"} becomes "cute,fat,lazy". A null
        // or empty array sends "".
        String label = "";
        if(labels != null && labels.length > 0){
            for(int i = 0; i < labels.length; i++){
                if(i == 0){
                    label = labels[i];
                }else{
                    label = label + "," + labels[i];
                }
            }
            params.put("label",label);//标签
        }else{
            params.put("label","");//标签
        }
        // The response body is a plain String, and only a successful response closes the screen.
        RetrofitUtils.getApiUrl().petSetInfo(Body.initBody(params))
                .compose(RxHelper.<String>observableIO2Main(this))
                .subscribe(new BaseObserver<String>(){

                    @Override
                    public void onSuccess(String s) {
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int errCode, String errMsg) {

                    }
                });
    }

    private void getAccountPet(){
        Map<String, Object> params = new HashMap<>();
        RetrofitUtils.getApiUrl().myAccountPet(Body.initBody(params))
                .compose(RxHelper.<AccountPet>observableIO2Main(this))
                .subscribe(new BaseObserver<AccountPet>(){

                    @Override
                    public void onSuccess(AccountPet accountPet) {
                        updateView(accountPet);
                    }

                    // A profile that never loaded closes the screen with the message, so leaving it
                    // never submits an empty form; a failed reload keeps the form as it is.
                    @Override
                    public void onFailure(Throwable e, int errCode, String errMsg) {
                        if (adapter == null) {
                            Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Each text field is overwritten only when the server value passes StringUtils.isNotNull, so a
     * reload keeps typed text for fields that come back empty.
     */
    private void updateView(AccountPet accountPet){

        AccountPet.PetInfo petInfo = accountPet.getPetInfo();
        if(StringUtils.isNotNull(petInfo.getIntroduction()))
            about.setText(petInfo.getIntroduction());
        if(StringUtils.isNotNull(petInfo.getNickName()))
            nickName.setText(petInfo.getNickName());
        if(StringUtils.isNotNull(petInfo.getBirthday())){
            birthday.setText(petInfo.getBirthday());
            select_birthday = petInfo.getBirthday();
        }
        // The server's label string is split on commas, so "a,b" gives two labels. An empty value
        // shows the single add button instead.
        if(StringUtils.isNotNull(petInfo.getLabel())){
            addLabels(petInfo.getLabel().split(","));
        }else{
            addLabels(null);
        }
        // Values outside 1 to 3 match no case, so the text and select_galaxy keep their previous
        // values; the gender switch below works the same way.
        switch(petInfo.getGalaxy()){
            case 1:
                galaxy.setText("喵星人");
                select_galaxy = 1;
                break;
            case 2:
                galaxy.setText("汪星人");
                select_galaxy = 2;
                break;
            case 3:
                galaxy.setText("其他星系");
                select_galaxy = 3;
                break;
        }
        switch(petInfo.getGender()){
            case 1:
                gender.setText("小公主");
                select_gender = 1;
                break;
            case 2:
                gender.setText("小王子");
                select_gender = 2;
                break;
            case 3:
                gender.setText("第三性别");
                select_gender = 3;
                break;
        }
        // The response's list replaces data, and a new adapter is built on every load. Indexes
        // passed to delete therefore refer to this list.
        data = accountPet.getPetPics();
        adapter = new PicsAdapter(data, mContext, true, 6);
        adapter.setOnClicklistener(new PicsAdapter.OnClicklistener() {
            @Override
            public void add(int index) {
                addPic();
            }

            @Override
            public void delete(int index) {
                deletePic(index);
            }
        });
        pics.setAdapter(adapter);
        picIds = "";
        // Example: ids 11 and 12 give "11,12,", and cutting the last character leaves "11,12". No
        // photos leave "".
        if(data != null && data.size() > 0){
            for(Pic pic : data){
                picIds += pic.getPicId() + ",";
            }
            picIds = picIds.substring(0, (picIds.length() - 1));
        }
    }

    private void addPic(){
        helper.galleryPicture();
    }

    private void deletePic(int index){
        // The index comes from the adapter, which was built over this same data list.
        deletePhoto(data.get(index).getPicId().longValue());
    }

    @OnClick(R.id.goto_edit_user)
    public void onGotoEditUserClicked() {
        // This screen finishes after starting EditUserActivity, so going back from there does not
        // return here.
        Intent intent = new Intent(mContext, EditUserActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * addLabels later replaces the click listener on editLabel, so this handler only runs before
     * the first profile load.
     */
    @OnClick(R.id.edit_label)
    public void onEditLabelClicked() {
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
        initTimePicker(birthday);
    }

    public void selectGalaxy() {
        // Picking an option dismisses the popup and sets both the code and the shown text.
        ThreeListPopupWindow popupWindow = new ThreeListPopupWindow(mContext, "请选择星系", "喵星人", "汪星人", "其他星人");
        popupWindow.setOnClickListener(new ThreeListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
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
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

    public void selectGender() {
        // Same flow as selectGalaxy, applied to the gender code and text.
        ThreeListPopupWindow popupWindow = new ThreeListPopupWindow(mContext, "请选择性别", "小公主", "小王子", "第三性别");
        popupWindow.setOnClickListener(new ThreeListPopupWindow.OnClickListener() {
            @Override
            public void onSelectFirst() {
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
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

    /**
     * Rebuilds the label row from scratch and stores the array, so the row matches what editPet
     * will send.
     */
    private void addLabels(String[] labels){
        label.removeAllViews();
        this.labels = labels;

        if(labels != null && labels.length > 0){
            for(int i=0; i < labels.length; i++){
                // Visibility, text and listener of editLabel are set on every pass. Three or more
                // labels show "修改"; fewer show "添加".
                editLabel.setVisibility(View.VISIBLE);
                if(labels.length >= 3){
                    editLabel.setText("修改");
                }else{
                    editLabel.setText("添加");
                }
                editLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this call's array, so the popup opens prefilled
                        // with the labels shown at that moment.
                        editLabels(labels);
                    }
                });
                TextView labelView = new TextView(mContext);
                labelView.setTextSize(14);
                labelView.setTextColor(mContext.getResources().getColor(R.color.text_white));
                labelView.setTypeface(Typeface.DEFAULT_BOLD);
                labelView.setText("#" + labels[i]);
                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ps.setMargins(DensityUtil.dip2px(8), 0, 0, 0);
                // Only indexes 0 to 2 get a view, so a fourth label is not shown but stays in
                // this.labels and is still sent by editPet. The first view gets no left margin;
                // the next two get 8 dp.
                switch(i){
                    case 0:
                        labelView.setBackgroundResource(R.drawable.shape_label1);
                        label.addView(labelView);
                        break;
                    case 1:
                        labelView.setBackgroundResource(R.drawable.shape_label2);
                        labelView.setLayoutParams(ps);
                        label.addView(labelView);
                        break;
                    case 2:
                        labelView.setBackgroundResource(R.drawable.shape_label3);
                        labelView.setLayoutParams(ps);
                        label.addView(labelView);
                        break;
                }
            }
        }else{
            // With no labels the row holds a single "添加" button, and the separate edit button is
            // hidden.
            TextView labelView = new TextView(mContext);
            labelView.setTextSize(14);
            labelView.setTextColor(mContext.getResources().getColor(R.color.text_white));
            labelView.setTypeface(Typeface.DEFAULT_BOLD);
            labelView.setText("添加");
            labelView.setBackgroundResource(R.drawable.shape_label_add);
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editLabels(labels);
                }
            });
            label.addView(labelView);
            editLabel.setVisibility(View.GONE);
        }
    }

    public void editLabels(String[] labels) {
        // The popup receives the current array, which may be null. Its result replaces the shown
        // labels through addLabels.
        LabelsPopupWindow popupWindow = new LabelsPopupWindow(mContext, "请用3个词语评价一下\n【你的主子】", labels);
        popupWindow.setOnClickListener(new LabelsPopupWindow.OnClickListener() {
            @Override
            public void onSubmitFirst(String[] newLabels) {
                popupWindow.dismiss();
                addLabels(newLabels);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.darkenBackgroud(0.4f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper handles the result first, so getResultFile reflects this pick before the
        // check below.
        helper.onActivityResult(requestCode, resultCode, data);
        // Only gallery results that produced a file trigger an upload, and the current picIds go
        // along with the new file.
        if(requestCode == PictureSelectHelper.REQUEST_GALLERY && helper.getResultFile() != null){
            uploadPhoto(helper.getResultFile(), picIds, "1");
        }
    }

    /**
     * After the base onPhotoChanged(), the profile is reloaded one second later. new Handler() posts to the
     * calling thread's looper.
     */
    @Override
    public void onPhotoChanged() {
        super.onPhotoChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reload rebuilds the adapter and picIds, so the next upload sends the updated
                // id list.
                getAccountPet();
            }
        }, 1000);
    }
}

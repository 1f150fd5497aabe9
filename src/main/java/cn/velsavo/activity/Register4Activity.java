/*
 * Fourth registration step: lets the user pick an avatar from the gallery, previews it in a
 * rounded image, and then uploads it or skips. PictureSelectHelper owns the picking: a click calls
 * galleryPicture, onActivityResult passes the result back to the helper, and getResultFile then
 * supplies both the preview and the upload. The upload goes through uploadPhoto, and
 * onPhotoChanged then closes the screen. Back and skip close the screen without uploading.
 */
package cn.velsavo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.photoview.PictureSelectHelper;

import com.squareup.picasso.Picasso;

public class Register4Activity extends BaseActivity {

    @BindView(R.id.picture)
    RoundImageView picture;
    @BindView(R.id.picture_add)
    ImageView pictureAdd;
    @BindView(R.id.cons_picture)
    ConstraintLayout consPicture;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.ignore)
    TextView ignore;
    @BindView(R.id.login_back)
    ImageView loginBack;

    /**
     * Created with this when the field is initialised, so a single helper and its result file last
     * for the whole activity.
     */
    private PictureSelectHelper helper = new PictureSelectHelper(this);

    /**
     * 第四步  设置头像
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // picture must already be bound when super.onCreate returns, since it is used right after;
        // type 1 with an 8 dp radius, converted to pixels, gives the rounded corners.
        picture.setType(1);// 设置成圆角图片
        picture.setRoundRadius(DensityUtil.dip2px(8.0f));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register4;
    }

    @OnClick(R.id.cons_picture)
    public void onConsPictureClicked() {
        helper.galleryPicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper gets the result first so that getResultFile reflects the new pick before it
        // is read below; when it is null, the add icon stays and nothing is loaded.
        helper.onActivityResult(requestCode, resultCode, data);
        // 102: 从相册选图返回
        if (requestCode == PictureSelectHelper.REQUEST_GALLERY) {
            if (helper.getResultFile() != null) {
                pictureAdd.setVisibility(View.GONE);
                Picasso.get().load(helper.getResultFile()).fit().centerCrop().into(picture);
            }
        }
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClicked() {
        // getResultFile is read at click time, so the latest pick is the one passed; the null and
        // "2" arguments are passed as they are.
        uploadPhoto(helper.getResultFile(), null, "2");

    }

    @Override
    public void onPhotoChanged() {
        // Runs after the base handling and closes this step once the photo change is reported.
        super.onPhotoChanged();
        finish();
    }

    @OnClick(R.id.login_back)
    public void onLoginBackClicked() {
        finish();
    }


    /**
     * 跳过设置头像
     */
    @OnClick(R.id.ignore)
    public void onViewClicked() {
        finish();
    }
}

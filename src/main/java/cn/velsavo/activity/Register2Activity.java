/*
 * Second registration step: the user picks a photo from the gallery through PictureSelectHelper,
 * sees it in a rounded preview, and submits it with the inherited uploadPhoto. When the inherited
 * onPhotoChanged hook fires, this screen closes and Register3Activity opens.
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

public class Register2Activity extends BaseActivity {

    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.picture)
    RoundImageView picture;
    @BindView(R.id.picture_add)
    ImageView pictureAdd;
    @BindView(R.id.cons_picture)
    ConstraintLayout consPicture;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    /**
     * Built with this activity when the field is initialised; it is reused both to start the
     * gallery pick and to read its result.
     */
    private PictureSelectHelper helper = new PictureSelectHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        picture.setType(1);
        // Sets the corner radius to 8dp, converted to pixels for the current screen.
        picture.setRoundRadius(DensityUtil.dip2px(8.0f));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register2;
    }

    @OnClick(R.id.cons_picture)
    public void onConsPictureClicked() {
        helper.galleryPicture();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the helper first, so getResultFile reflects this pick by the time it
        // is checked.
        helper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectHelper.REQUEST_GALLERY) {
            // When the helper holds no file, the add icon stays visible and the preview is
            // unchanged.
            if (helper.getResultFile() != null) {
                pictureAdd.setVisibility(View.GONE);
                // Decoded at the preview's size, not the photo's.
                Picasso.get().load(helper.getResultFile()).fit().centerCrop().into(picture);
            }
        }



    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClicked() {
        // Sends whatever file the helper holds, which can be null when no photo was picked, as the
        // check in onActivityResult allows.
        uploadPhoto(helper.getResultFile(),null,"1");

    }



    @Override
    public void onPhotoChanged() {
        super.onPhotoChanged();

        // Finishing before starting step three means that going back from it does not return here.
        finish();
        startActivity(Register3Activity.class);
    }

    @OnClick(R.id.login_back)
    public void onLoginBackClicked() {
        finish();
    }
}

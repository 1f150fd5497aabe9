/*
 * Shows up to five membership offers from a MemberRight and lets the user pick one. It tracks the
 * chosen right id, right info id and day price. memberList must be called before the view is
 * created, because onViewCreated fills the panels from memberInfos and preselects the fifth entry.
 * Each panel tap resets all backgrounds, highlights the tapped one, stores that entry's values and
 * passes its day price to the OnClickListener. The host reads the choice back through the getters.
 */
package cn.velsavo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.bean.MemberInfo;
import cn.velsavo.bean.MemberRight;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付方式fragment
 */
public class MemberFragment extends Fragment {


    Unbinder unbinder;
    @BindView(R.id.smooth_iv)
    ImageView smoothIv;
    @BindView(R.id.smooth_name)
    TextView smoothName;
    @BindView(R.id.smooth_content)
    TextView smoothContent;
    @BindView(R.id.smooth_price)
    TextView smoothPrice;

    @BindView(R.id.look_iv)
    ImageView lookIv;
    @BindView(R.id.look_name)
    TextView lookName;
    @BindView(R.id.look_content)
    TextView lookContent;
    @BindView(R.id.look_price)
    TextView lookPrice;

    @BindView(R.id.turn_iv)
    ImageView turnIv;
    @BindView(R.id.turn_name)
    TextView turnName;
    @BindView(R.id.turn_content)
    TextView turnContent;
    @BindView(R.id.turn_price)
    TextView turnPrice;

    @BindView(R.id.click_iv)
    ImageView clickIv;
    @BindView(R.id.click_name)
    TextView clickName;
    @BindView(R.id.click_content)
    TextView clickContent;
    @BindView(R.id.click_price)
    TextView clickPrice;

    @BindView(R.id.tplus_iv)
    ImageView tplusIv;
    @BindView(R.id.tplus_price)
    TextView tplusPrice;
    @BindView(R.id.smooth)
    ConstraintLayout smooth;
    @BindView(R.id.look)
    ConstraintLayout look;
    @BindView(R.id.turn)
    ConstraintLayout turn;
    @BindView(R.id.click)
    ConstraintLayout click;
    @BindView(R.id.tplus)
    ConstraintLayout tplus;

    /**
     * Set only by memberList. An entry's list position decides its panel: index 0 fills smooth, 1
     * look, 2 turn, 3 click and 4 tplus.
     */
    private List<MemberInfo> memberInfos;


    //选择的推荐方案id
    private long selectRightId = 0;
    /**
     * These stay 0 and BigDecimal.ZERO until onViewCreated selects the fifth entry.
     */
    private long selectRightInfoId = 0;
    private BigDecimal selectPrice = BigDecimal.ZERO;

    public Context mContext;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_pay, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Entries past index 4 are ignored. The fifth panel shows only a price because it has no
        // name or content views. Panels display getPrice, while the stored selection uses
        // getDayPrice.
        for (int i = 0; i < memberInfos.size(); i++) {
            MemberInfo memberInfo = memberInfos.get(i);
            switch (i) {
                case 0:
                    smoothName.setText(memberInfo.getTitle());
                    smoothContent.setText(memberInfo.getIntroduction());
                    // The currency sign is joined by string concatenation, so a price of 30 shows
                    // as ￥30.
                    smoothPrice.setText("￥" + memberInfo.getPrice());
                    break;
                case 1:
                    lookName.setText(memberInfo.getTitle());
                    lookContent.setText(memberInfo.getIntroduction());
                    lookPrice.setText("￥" + memberInfo.getPrice());
                    break;
                case 2:
                    turnName.setText(memberInfo.getTitle());
                    turnContent.setText(memberInfo.getIntroduction());
                    turnPrice.setText("￥" + memberInfo.getPrice());
                    break;
                case 3:
                    clickName.setText(memberInfo.getTitle());
                    clickContent.setText(memberInfo.getIntroduction());
                    clickPrice.setText("￥" + memberInfo.getPrice());
                    break;
                case 4:
                    tplusPrice.setText("￥" + memberInfo.getPrice());
                    break;
            }
        }

        //默认选择最后一个
        reset();
        // Unlike the click handlers, the default pick does not call mClickListener, and it needs
        // at least five entries or get(4) throws IndexOutOfBoundsException.
        tplus.setBackgroundResource(R.drawable.shape_tplus_clicked);
        selectRightId = memberInfos.get(4).getRightId();
        selectRightInfoId = memberInfos.get(4).getRightInfoId();
        selectPrice = memberInfos.get(4).getDayPrice();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Keeps the list by reference; it has to run before onViewCreated and before any panel tap,
     * since both index into memberInfos.
     */
    public void memberList(MemberRight memberRight) {
        this.memberInfos = memberRight.getMemberRightInfos();
    }

    /**
     * reset runs first so only the tapped panel stays highlighted; the listener, if one is set,
     * then gets the new day price.
     */
    @OnClick(R.id.smooth)
    public void onSmoothClicked() {
        reset();
        smooth.setBackgroundResource(R.drawable.shape_smooth_clicked);
        selectRightId = memberInfos.get(0).getRightId();
        selectRightInfoId = memberInfos.get(0).getRightInfoId();
        selectPrice = memberInfos.get(0).getDayPrice();

        if (mClickListener != null) {
            mClickListener.onClickChange(selectPrice);
        }
    }

    /**
     * Same steps as onSmoothClicked, using entry 1 and the look panel.
     */
    @OnClick(R.id.look)
    public void onLookClicked() {
        reset();
        look.setBackgroundResource(R.drawable.shape_look_clicked);
        selectRightId = memberInfos.get(1).getRightId();
        selectRightInfoId = memberInfos.get(1).getRightInfoId();
        selectPrice = memberInfos.get(1).getDayPrice();

        if (mClickListener != null) {
            mClickListener.onClickChange(selectPrice);
        }
    }

    /**
     * Same steps as onSmoothClicked, using entry 2 and the turn panel.
     */
    @OnClick(R.id.turn)
    public void onTurnClicked() {
        reset();
        turn.setBackgroundResource(R.drawable.shape_turn_clicked);
        selectRightId = memberInfos.get(2).getRightId();
        selectRightInfoId = memberInfos.get(2).getRightInfoId();
        selectPrice = memberInfos.get(2).getDayPrice();

        if (mClickListener != null) {
            mClickListener.onClickChange(selectPrice);
        }
    }

    /**
     * Same steps as onSmoothClicked, using entry 3 and the click panel.
     */
    @OnClick(R.id.click)
    public void onClickClicked() {
        reset();
        click.setBackgroundResource(R.drawable.shape_click_clicked);
        selectRightId = memberInfos.get(3).getRightId();
        selectRightInfoId = memberInfos.get(3).getRightInfoId();
        selectPrice = memberInfos.get(3).getDayPrice();

        if (mClickListener != null) {
            mClickListener.onClickChange(selectPrice);
        }
    }

    /**
     * Same steps as onSmoothClicked, using entry 4 and the tplus panel, which is also the default
     * pick.
     */
    @OnClick(R.id.tplus)
    public void onTplusClicked() {
        reset();
        tplus.setBackgroundResource(R.drawable.shape_tplus_clicked);
        selectRightId = memberInfos.get(4).getRightId();
        selectRightInfoId = memberInfos.get(4).getRightInfoId();
        selectPrice = memberInfos.get(4).getDayPrice();
        if (mClickListener != null) {
            mClickListener.onClickChange(selectPrice);
        }
    }


    /**
     * Restores the unselected drawable on all five panels; every selection path calls it before
     * highlighting one.
     */
    private void reset() {
        smooth.setBackgroundResource(R.drawable.shape_smooth);
        look.setBackgroundResource(R.drawable.shape_look);
        turn.setBackgroundResource(R.drawable.shape_turn);
        click.setBackgroundResource(R.drawable.shape_click);
        tplus.setBackgroundResource(R.drawable.shape_tplus);
    }


    /**
     * The getters return the last selection, which is the fifth entry right after onViewCreated
     * until a panel is tapped.
     */
    public long getSelectRightId() {
        return selectRightId;
    }

    public long getSelectRightInfoId() {
        return selectRightInfoId;
    }

    public BigDecimal getSelectPrice() {
        return selectPrice;
    }

    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private OnClickListener mClickListener;

    public void setOnClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Called with the day price each time the user taps a panel, but not for the default selection
     * made in onViewCreated.
     */
    public interface OnClickListener {  //定义点击接口
        void onClickChange(BigDecimal price);
    }


}

/*
 * Shows a bottom-anchored dialog in which the user pages through membership rights loaded from the
 * server and submits the id of the chosen tier. Once the view is created and bound,
 * memberRightList requests the rights and memberList wraps each one in a MemberFragment shown by
 * the ViewPager. selectId is the shared state: it starts at the first right's fifth tier, then
 * follows the fragments' change callbacks and page swipes, and the submit button hands it to the
 * registered OnClickListener. Releasing a touch above the title dismisses the dialog, and onStart
 * makes the window transparent, full width and bottom aligned.
 */
package cn.velsavo.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.adapter.MemberPayAdapter;
import cn.velsavo.bean.MemberInfo;
import cn.velsavo.bean.MemberRight;
import cn.velsavo.fragment.MemberFragment;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayPopupWindow extends DialogFragment {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    ViewPager payPager;
    Unbinder unbinder;
    private Context mContext;
    private OnClickListener mClickListener;
    /**
     * Id passed to onSubmitFirst; it stays 0 if submit is tapped before the rights list has
     * loaded.
     */
    private long selectId = 0;
    /**
     * Holds one fragment per entry of memberRights, in the same order, so a pager position indexes
     * both lists.
     */
    private List<MemberFragment> list;
    private List<MemberRight> memberRights;

    /**
     * The context inflates the layout and is cast to Activity in darkenBackgroud, so it must be an
     * Activity for that method.
     */
    public PayPopupWindow(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the stored context and no parent; width, height and gravity come from the
        // window settings applied in onStart.
        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_pay, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding replaces the field view with the child whose id is view. It must come before the
        // request below, whose callbacks write to submit and payPager.
        unbinder = ButterKnife.bind(this, view);
        memberRightList();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onSubmitFirst(selectId);
                }
            }
        });
        // Inside the listener, view names the root passed to this method, so the title's top is
        // taken within its parent while y is relative to the touched view, the field bound to id
        // view.
        PayPopupWindow.this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.title).getTop();
                int y = (int) event.getY();
                // Only the release is checked, and returning true consumes every event, so nothing
                // under this view receives the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void memberRightList() {
        HashMap<String, Object> mapValues = new HashMap<>();
        // Sends an empty parameter map; on failure nothing is shown and the pager stays empty.
        RetrofitUtils.getApiUrl().memberRightList(Body.initBody(mapValues))
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<List<MemberRight>>() {
                    @Override
                    public void onSuccess(List<MemberRight> memberRights) {
                        memberList(memberRights);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }

    /**
     * Expects at least one right and at least five infos in the first one, since index 4 of the
     * first right is read below; fewer throws an IndexOutOfBoundsException.
     */
    private void memberList(List<MemberRight> memberRights) {
        this.memberRights = memberRights;
        list = new ArrayList<>();
        for (int i = 0; i < this.memberRights.size(); i++) {
            MemberRight Right = (MemberRight) this.memberRights.get(i);
            MemberFragment fragment = new MemberFragment();
            fragment.memberList(Right);
            fragment.setOnClickListener(new MemberFragment.OnClickListener() {
                @Override
                public void onClickChange(BigDecimal selectRightInfo) {
                    // A zero or negative price leaves the text from the last positive price, e.g.
                    // choosing a tier priced 0 after one priced 2.5 keeps the 2.5 text.
                    if (selectRightInfo.compareTo(BigDecimal.ZERO) > 0) {
                        String temp = "每天约***，支付宝支付";
                        submit.setText(temp.replace("***", selectRightInfo.toString()));
                    }
                    // The id is read from the fragment on the current page, not from the fragment
                    // that reported the change.
                    selectId = list.get(payPager.getCurrentItem()).getSelectRightInfoId();
                }
            });
            list.add(fragment);
        }
        // Default text before any swipe: if the first right's fifth info has a day price such as
        // 1.5, the placeholder in the template becomes 1.5.
        if (((MemberInfo) this.memberRights.get(0).getMemberRightInfos().get(4)).getDayPrice().compareTo(BigDecimal.ZERO) > 0) {
            String temp = "每天约***，支付宝支付";
            submit.setText(temp.replace("***", ((MemberInfo) this.memberRights.get(0).getMemberRightInfos().get(4)).getDayPrice().toString()));
        }
        // The default id is set even when that day price is not positive.
        selectId = this.memberRights.get(0).getMemberRightInfos().get(4).getRightInfoId();

        // Uses the child fragment manager because the member fragments live inside this dialog
        // fragment.
        MemberPayAdapter adapter = new MemberPayAdapter(getChildFragmentManager(), list);
        payPager.setAdapter(adapter);
        payPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not call onPageSelected for the initial page. Until the user
                // swipes, the title stays as laid out and selectId is the first page's fifth tier,
                // which MemberFragment selects first, unless a fragment reports a change.
                title.setText(memberRights.get(position).getHeaderTitle());
                // Swiping alone changes the id that submit sends to the new page's current choice.
                selectId = list.get(position).getSelectRightInfoId();
                if (list.get(position).getSelectPrice().compareTo(BigDecimal.ZERO) > 0) {
                    String temp = "每天约***，支付宝支付";
                    submit.setText(temp.replace("***", list.get(position).getSelectPrice().toString()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own background show; bottom gravity, full
        // width and wrap-content height keep the sheet at the screen bottom.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics d = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度持平
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 设置窗口背景透明度
     */
    public void darkenBackgroud(float alpha) {
        // Applies alpha to the host activity's window, not the dialog's; 1 leaves it opaque and
        // 0.4 makes it mostly see-through. The dim flag is added on every call.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Null is accepted; the submit handler checks for it before calling.
     */
    public void setOnClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Receives the selected right-info id.
     */
    public interface OnClickListener {
        void onSubmitFirst(long payInfoId);
    }
}

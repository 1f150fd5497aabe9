package cn.velsavo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.adapter.PagerSlidingTabAdapter;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.thirdpush.HUAWEIHmsMessageService;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.bar.PagerSlidingTabStrip;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;

/**
 * Hosts three message tabs and shows the unread count whenever the conversation manager reports
 * it.
 */
public class MessageFragment extends BaseFragment implements ConversationManagerKit.MessageUnreadWatcher {

    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    @BindView(R.id.msg_unread)
    TextView mMsgUnread;

    /**
     * The titles line up by index with fragmentList in itemAddContent, so the three adds must
     * follow this order.
     */
    private String[] mTitles = {"喜欢你的", "所有配对", "消息列表"};
    private int position = 0;
    private ArrayList<Fragment> fragmentList;

    @Override
    public int setLayoutId() {
        return R.layout.fra_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because itemAddContent uses viewpager and tabLayout.
        unbinder = ButterKnife.bind(this, view);
        itemAddContent();
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        return view;
    }

    private void itemAddContent() {
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new MessageLikeYouFragment());
        fragmentList.add(new MessageMatchFragment());
        fragmentList.add(new MessageLineFragment());
        viewpager.setAdapter(new PagerSlidingTabAdapter(getChildFragmentManager(), fragmentList, mTitles));
        // setViewPager runs after setAdapter so the strip can read the pages and their titles.
        tabLayout.setViewPager(viewpager);

        tabLayout.setBackgroundColor(getResources().getColor(R.color.background));
        tabLayout.setIndicatorWidth(DensityUtil.dip2px(12.0F));
        tabLayout.setShouldExpand(true);
        // position is 0, so the first tab is shown first.
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        unbinder.unbind();
    }


    @Override
    public void updateUnread(int count) {
        if (count > 0) {
            mMsgUnread.setVisibility(View.VISIBLE);
        } else {
            mMsgUnread.setVisibility(View.GONE);
        }

        // The label is capped: 150 shows "99+" and 42 shows "42". A count of zero or less hides
        // the label, but the text is still set.
        String s = count > 99 ? "99+" : count + "";
        mMsgUnread.setText(s);
        // The badge receives the exact count, not the capped text.
        HUAWEIHmsMessageService.updateBadge(mContext, count);
    }
}

package cn.velsavo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.bar.PagerSlidingTabStrip;

/**
 * Binds the tab strip, the pager and the unread label. Each one is required, so a layout missing
 * any of them fails when binding.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mMsgUnread = Utils.findRequiredViewAsType(source, R.id.msg_unread, "field 'mMsgUnread'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.mMsgUnread = null;
  }
}

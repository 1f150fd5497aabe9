package cn.velsavo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.adapter.ConversationAdapter;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.Conversation;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.view.refresh.YRecycleview;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表
 */
public class MessageLineFragment extends BaseFragment {
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    Unbinder unbinder;
    @BindView(R.id.conversation_layout)
    YRecycleview mConversationLayout;

    private ConversationAdapter inAdapter;
    private List<Conversation> data = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.fra_line;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The placeholder stays hidden until the first response arrives.
        consNoBackground.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mConversationLayout.setLayoutManager(manager);
        // Only pull-to-refresh is enabled. With load-more off, onLoadMore has nothing to do.
        mConversationLayout.setLoadMoreEnabled(false);
        mConversationLayout.setReFreshEnabled(true);
        mConversationLayout.setRefreshAndLoadMoreListener(new YRecycleview.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        return view;
    }

    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().messageList(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> success) {
                        updateView(success);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        mConversationLayout.setReFreshComplete();
                    }
                });
    }

    /**
     * The parameter shadows the field, and this.data takes the server's list itself. On a null or
     * empty list the placeholder shows and the previous adapter stays. setReFreshComplete runs in
     * both branches, so a pull ends after any successful response.
     */
    public void updateView(List<Conversation> data) {
        if (data != null && data.size() > 0) {
            consNoBackground.setVisibility(View.GONE);
            this.data = data;
            inAdapter = new ConversationAdapter(mContext, this.data);
            mConversationLayout.setAdapter(inAdapter);

        } else {
            consNoBackground.setVisibility(View.VISIBLE);
        }
        mConversationLayout.setReFreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also the first load, since onCreateView fetches nothing. The list is reloaded on
        // every resume.
        getData();
    }

    private void startChatActivity(View view, int position, ConversationInfo messageInfo) {
    }
}

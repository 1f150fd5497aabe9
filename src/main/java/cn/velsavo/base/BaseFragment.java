/*
 * Base for fragments that inflate a layout and then fill it through three hook methods. It also
 * provides shared helpers for a match dialog and for a membership purchase paid through Alipay.
 * onAttach stores the host as both mContext and mActivity; onCreateView inflates setLayoutId(),
 * then onViewCreated calls findViewById, setViewData and setClickEvent in that order. buy shows
 * PayPopupWindow, and its chosen rightInfoId goes to buySelect, which fetches an order string from
 * the server. aliPay runs the payment SDK on a worker thread and passes the result to mHandler,
 * which shows a success or failure toast.
 */
package cn.velsavo.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.Match;
import cn.velsavo.bean.PayResult;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LogUtils;
import cn.velsavo.view.dialog.MatchDialog;
import cn.velsavo.view.popupwindow.PayPopupWindow;

import com.alipay.sdk.app.PayTask;
import com.trello.rxlifecycle2.components.RxFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends RxFragment {
    public Context mContext;
    protected RxAppCompatActivity mActivity;
    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed the
     * fragment. A resultStatus of "9000" gives the success toast; any other value, including null,
     * gives the failure toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an RxAppCompatActivity, or this cast throws at attach.
        mActivity = (RxAppCompatActivity) context;
        mContext = context;
        Log.d("生命周期", getTag() + "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("生命周期", getTag() + "onCreate");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("生命周期", getTag() + "onDetach");
        // Cleared on detach, so the dialogs and the payment toast need the fragment to still be
        // attached.
        mContext = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("生命周期", getTag() + "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("生命周期", getTag() + "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("生命周期", getTag() + "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("生命周期", getTag() + "onViewCreated");
        // Views are looked up first, so setViewData and setClickEvent can use them.
        findViewById(view);
        setViewData(view);
        setClickEvent(view);
    }

    /**
     * Subclasses return the layout resource that onCreateView inflates.
     */
    public abstract int setLayoutId();

    public void findViewById(View view) {
    }

    public void setViewData(View view) {
    }

    public void setClickEvent(View view) {
    }

    /**
     * Does nothing for a null match. The line button copies the other side's pet and user fields
     * from getHeInfo into a Conversation and opens ConversationDetailActivity with it as the
     * "conversation" extra.
     */
    public void matchSuccess(final Match match) {
        if (match != null) {
            final MatchDialog.Builder builder = new MatchDialog.Builder(mContext);
            builder.setWaitButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setLineButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Conversation conversation = new Conversation();
                    conversation.setUserId(match.getHeInfo().getPetInfoId());
                    conversation.setPetNickName(match.getHeInfo().getPetNickName());
                    conversation.setPetAvatar(match.getHeInfo().getPetAvatar());
                    conversation.setUserNickName(match.getHeInfo().getUserNickName());
                    conversation.setUserAvatar(match.getHeInfo().getUserAvatar());
                    Intent intent = new Intent(mContext, ConversationDetailActivity.class);
                    intent.putExtra("conversation", conversation);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            builder.create(match).show();
        }
    }

    public void buy() {
        PayPopupWindow payPopupWindow = new PayPopupWindow(mContext);
        payPopupWindow.setOnClickListener(new PayPopupWindow.OnClickListener() {
            @Override
            public void onSubmitFirst(long rightInfoId) {
                buySelect(rightInfoId);
            }
        });
        // Shown through the host's support fragment manager with the tag "dialog", which needs
        // mActivity to be set by onAttach.
        payPopupWindow.show(mActivity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Sends the chosen right with payChannel 2 and paySource 2. The returned string is the order
     * info passed to aliPay; failures are ignored, so nothing is shown.
     */
    public void buySelect(long rightInfoId) {
        Log.e("rightInfoId", rightInfoId + "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("rightInfoId", rightInfoId);
        map.put("payChannel", 2);
        map.put("paySource", 2);
        RetrofitUtils.getApiUrl().memberBuy(Body.initBody(map)).compose(RxHelper.<String>observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        aliPay(s);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    private void aliPay(final String response) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the payment flow ends, so it must run off the main thread;
                // true shows the SDK's loading view.
                Map<String, String> result = alipay.payV2(response, true);
                Message msg = new Message();
                msg.obj = result;
                LogUtils.e(result.toString());

                // The result map travels as msg.obj, so the toast is raised on the handler's
                // thread rather than on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

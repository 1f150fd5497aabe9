/*
 * Shows a web page in a WebView under a top bar whose title follows the page title. The address
 * comes from the "url" intent extra, and a page is loaded only when it contains "http". In that
 * case each link the page requests is loaded in the same view. Page scripts can call the
 * @JavascriptInterface methods through the object named js, and onDestroy empties and destroys the
 * view.
 */
package cn.velsavo.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.view.bar.TopBar;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.topbar)
    TopBar topbar;
    private String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            // Without extras, url keeps its initial value and the http check below loads nothing.
            url = getIntent().getExtras().getString("url", "");
        }
        topbar.init("", "", true, false, new TopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        //启动javascript支持功能
        final WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                topbar.setTitle(title);
            }
        });

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("加载完成", "加载完成");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops every navigation. This client stays in place only when no
                // http address was given.
                return true;
            }
        });
        if (url.contains("http")) {
            web.loadUrl(url);
            // Replaces the client set above. From here on, each link the page requests is loaded
            // in this same view.
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
        }
        web.addJavascriptInterface(this, "js");
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // Empty content and a cleared history come before destroy. The field is then nulled,
            // so the null check skips all of this if it is reached again.
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void makePhoneCall(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; for example, 12345 becomes
        // tel:12345, and the user still places the call.
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    @JavascriptInterface
    public void setClipBoard(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // "simple text" is the clip's label. The toast then confirms the copy.
        cmb.setPrimaryClip(ClipData.newPlainText("simple text", text));
        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }
}

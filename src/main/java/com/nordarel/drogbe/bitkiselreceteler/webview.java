/*
 * Shows a web address in a WebView with JavaScript enabled, keeping a progress dialog up until a
 * page finishes loading. The address comes from the "url" extra, or from saved state after
 * recreation. With no address, or no network, it shows a toast, closes the dialog and finishes.
 * Back steps through the WebView's own history before leaving the activity.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class webview extends AppCompatActivity {
    WebView site;
    String site_url = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        site = findViewById(R.id.webView);
        site.getSettings().setJavaScriptEnabled(true);
        final ProgressDialog progressDialog = ProgressDialog.show(webview.this, getString(R.string.app_name), getString(R.string.sayfa_yukleniyor),true);
        // A WebViewClient keeps followed links inside this WebView instead of handing them to a
        // browser.
        site.setWebViewClient(new WebViewClient(){
            // Only a toast is shown here; while loading, the progress dialog is closed only by
            // onPageFinished.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), getString(R.string.sayfa_yuklenirken_hata_olustu), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs for every page, including links followed later, so isShowing
                // keeps the dismiss to the first one.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        // A recreation takes the address saved by onSaveInstanceState, so the same page is loaded
        // again.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                site_url = null;
            } else {
                site_url = extras.getString("url");
            }
        } else {
            site_url = savedInstanceState.getString("url");
        }
        if(site_url != null ) {
            if(InternetKontrol()) {
                site.loadUrl(site_url);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.internet_yok), Toast.LENGTH_SHORT).show();
                // The dialog is dismissed before finish so that it does not outlive the activity.
                progressDialog.dismiss();
                finish();
            }
        }else {
            Toast.makeText(getApplicationContext(), getString(R.string.hata), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            finish();
        }
    }
    /**
     * Adresi yeniden oluşturmaya saklar; onCreate "url" ile geri okur.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", site_url);
    }
    /**
     * InternetKontrol fonksiyonu
     */
    protected boolean InternetKontrol() {
        // Same check as on the main screen: any active network that is connected or still
        // connecting counts as online.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aktifAg = cm.getActiveNetworkInfo();
        // herhangi bir ağa bağlantı varsa ...
        if (aktifAg != null && aktifAg.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Action Bar için tıklama olayı
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id =  item.getItemId() ;
        if(id== android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back first walks back through the pages visited in the WebView; only when there is no
        // history does the activity close.
        if (site.canGoBack()) {
            site.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Robolectric tests of the webview screen, opened with an address in the "url" extra. adres is
 * entry 2's https title. The tests check that the screen loads the address with JavaScript on and
 * shows a loading dialog that closes once the page finishes. They also check a toast on load
 * errors, and that back walks the history before closing. Without an address or without network
 * the screen toasts and finishes, and after recreate it loads the same address again.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class webviewTest {
    final Context context = RuntimeEnvironment.getApplication();
    final String adres = new bilgiler().sayfa_basliklari[2];

    /** Opens the address as the main screen's link button does; null opens it with no extras. */
    private ActivityController<webview> ac(String url) {
        Intent in = new Intent(context, webview.class);
        // With null the extra is left out entirely, which exercises the missing-address path.
        if (url != null) in.putExtra("url", url);
        return Robolectric.buildActivity(webview.class, in).setup();
    }

    @Test
    public void adresi_javascript_ile_yukler_ve_yukleniyor_kutusu_sayfa_bitince_kapanir() {
        webview ekran = ac(adres).get();
        WebView site = ekran.findViewById(R.id.webView);
        ShadowWebView golge = shadowOf(site);
        assertEquals(adres, golge.getLastLoadedUrl());
        assertTrue(site.getSettings().getJavaScriptEnabled());
        // The latest dialog is the loading box opened together with the load.
        Dialog kutu = ShadowDialog.getLatestDialog();
        assertTrue(kutu.isShowing());

        // The client's callbacks are invoked by hand: the error must raise the load-error toast.
        // The dialog is checked only after the following onPageFinished.
        golge.getWebViewClient().onReceivedError(site, -2, "yok", adres);
        assertEquals(context.getString(R.string.sayfa_yuklenirken_hata_olustu), ShadowToast.getTextOfLatestToast());
        golge.getWebViewClient().onPageFinished(site, adres);
        assertFalse(kutu.isShowing());
    }

    @Test
    public void geri_gecmiste_doner_sonra_kapatir_yukari_kapatir() {
        ActivityController<webview> ac = ac(adres);
        webview ekran = ac.get();
        WebView site = ekran.findViewById(R.id.webView);
        // The page was opened, then a link on it.
        shadowOf(site).pushEntryToHistory(adres);
        // The test pushes two history entries, the start page and then a link, so the WebView can
        // go back once.
        shadowOf(site).pushEntryToHistory("https://tr.wikipedia.org/wiki/Ihlamur");
        ekran.onBackPressed();
        // The first back moves to the previous entry and keeps the screen open.
        assertEquals(adres, site.getOriginalUrl());
        assertFalse(ekran.isFinishing());
        ekran.onBackPressed();
        // With no earlier entry left, back finishes the screen.
        assertTrue(ekran.isFinishing());

        ekran = ac(adres).get();
        shadowOf(ekran).clickMenuItem(android.R.id.home);
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void adres_ya_da_internet_yoksa_uyari_verip_kapanir() {
        webview ekran = ac(null).get();
        // A missing "url" extra gives the general error toast and closes the screen.
        assertEquals(context.getString(R.string.hata), ShadowToast.getTextOfLatestToast());
        assertTrue(ekran.isFinishing());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ekran = ac(adres).get();
        // A null active network gives the no-internet toast instead, even with a valid address.
        assertEquals(context.getString(R.string.internet_yok), ShadowToast.getTextOfLatestToast());
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void yeniden_olusturulunca_ayni_adres_yuklenir() {
        // After recreate the screen is not finishing and has loaded the same address from the
        // intent again.
        webview ekran = ac(adres).recreate().get();
        assertFalse(ekran.isFinishing());
        assertEquals(adres, shadowOf((WebView) ekran.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests of the main screen ana_ekran, started through the package's launcher intent.
 * They check that it builds one styled button per bilgiler entry and starts MyService. They check
 * that it saves the first reminder date without overwriting a saved one, and that it closes with a
 * toast when there is no network. Each button is routed by its page title to oku, webview or the
 * store, leaving asks first, and the share menu sends the store address. The static helpers tarih
 * and menudenSec are shared with MyServiceTest and okuTest.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ana_ekranTest {
    final bilgiler b = new bilgiler();
    final Context context = RuntimeEnvironment.getApplication();

    /** Starts the activity that the launcher intent names, as the phone's launcher does. */
    private ana_ekran baslat() {
        Intent baslatici = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry points at any activity other than ana_ekran.
        assertEquals(ana_ekran.class.getName(), baslatici.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so onCreate's work (buttons,
        // service start, network check) has already run.
        return Robolectric.buildActivity(ana_ekran.class, baslatici).setup().get();
    }

    /** Today plus the given days, as the yyyyMMdd int the app stores. */
    static int tarih(int gun) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, gun);
        // An 8-digit yyyyMMdd int orders the same way as the days it stands for, so the range
        // checks in these tests can compare with plain >= and <=.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
    }

    /** Inflates the screen's options menu and selects the item, as the action bar does. */
    static void menudenSec(Activity ekran, int id) {
        RoboMenu menu = new RoboMenu(ekran);
        // The activity inflates its own menu resource into the empty RoboMenu. findItem can only
        // find ids that this resource declares.
        ekran.onCreateOptionsMenu(menu);
        ekran.onOptionsItemSelected(menu.findItem(id));
    }

    /** Taps the entry's button and returns the intent that it started. */
    private Intent tikla(ana_ekran ekran, int i) {
        // The main screen gives button i the view id i, so the entry index doubles as the view id
        // here.
        ekran.findViewById(i).performClick();
        // Returns the next recorded started intent and removes it from the queue, so a second tap
        // yields a fresh intent.
        return shadowOf(ekran).getNextStartedActivity();
    }

    @Test
    public void butonlar_her_kayit_icin_yazisi_ile_gosterilir() {
        ana_ekran ekran = baslat();
        LinearLayout butonlar = ekran.findViewById(R.id.linear_layout_tags);
        // One child per entry, with nothing else in the layout.
        assertEquals(b.buton_isimleri.length, butonlar.getChildCount());
        for (int i = 0; i < b.buton_isimleri.length; i++) {
            Button buton = ekran.findViewById(i);
            assertEquals(b.buton_isimleri[i], buton.getText().toString());
            assertEquals(b.buton_yazi_renkleri[i], buton.getCurrentTextColor());
            // The background must be a plain ColorDrawable, or the cast fails.
            assertEquals(b.buton_arkaplan_renkleri[i], ((ColorDrawable) buton.getBackground()).getColor());
        }
        // Five entries: the buttons keep the default gravity (bottom is only for fewer than 5).
        assertNotEquals(Gravity.BOTTOM, butonlar.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue((ekran.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // No ad loads, so neither banner slot shows.
        assertEquals(View.GONE, ekran.findViewById(R.id.anaekran_altllreklam).getVisibility());
        assertEquals(View.GONE, ekran.findViewById(R.id.anaekran_ustllreklam).getVisibility());
    }

    @Test
    public void ilk_acilista_servis_baslar_ve_bildirim_tarihi_bir_kez_kaydedilir() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        ana_ekran ekran = baslat();
        // The first launch must start MyService.
        assertEquals(MyService.class.getName(), shadowOf(ekran).getNextStartedService().getComponent().getClassName());
        int kayitli = sp.getInt("bildirim_tarihi", 0);
        // The first launch saves a reminder date one to four days ahead.
        assertTrue(kayitli >= tarih(1) && kayitli <= tarih(4));

        // Overwriting the date with a value inside that window and launching again checks that a
        // saved date is kept rather than redrawn.
        sp.edit().putInt("bildirim_tarihi", tarih(2)).commit();
        baslat();
        assertEquals(tarih(2), sp.getInt("bildirim_tarihi", 0));
    }

    @Test
    public void internet_yoksa_uyari_verip_kapanir() {
        // A null active network makes the screen see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ana_ekran ekran = baslat();
        assertEquals(context.getString(R.string.internet_yok), ShadowToast.getTextOfLatestToast());
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void duz_kayit_oku_sayfasini_acar() {
        // Entry 1 has a plain title, so its button opens oku with the index in the "id" extra.
        Intent acilan = tikla(baslat(), 1);
        assertEquals(oku.class.getName(), acilan.getComponent().getClassName());
        assertEquals(1, acilan.getIntExtra("id", -1));
    }

    @Test
    public void web_kaydi_webview_ekraninda_acilir() {
        Intent acilan = tikla(baslat(), 2);
        assertEquals(webview.class.getName(), acilan.getComponent().getClassName());
        // Entry 2's title is an https address, so it opens webview with that address passed
        // unchanged as "url".
        assertEquals(b.sayfa_basliklari[2], acilan.getStringExtra("url"));
    }

    @Test
    public void magaza_kaydi_market_adresini_yoksa_web_adresini_acar() {
        String paket = "com.nordarel.drogbe.bitkiselreceteler";
        ana_ekran ekran = baslat();
        Intent acilan = tikla(ekran, 4);
        assertEquals(Intent.ACTION_VIEW, acilan.getAction());
        // The first tap tries the market: scheme built from the package name.
        assertEquals("market://details?id=" + paket, acilan.getDataString());

        // Nothing handles market: here, only the browser handles the http store address.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + paket));
        // The ResolveInfo needs an activityInfo with package and class names before the package
        // manager can return it as a match.
        ResolveInfo tarayici = new ResolveInfo();
        tarayici.activityInfo = new ActivityInfo();
        tarayici.activityInfo.packageName = "tarayici";
        tarayici.activityInfo.name = "tarayici.Ana";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, tarayici);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the http address is registered, so the second tap must
        // fall back to it. The expected fallback is the http form, not the https title kept in
        // bilgiler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), tikla(ekran, 4).getDataString());
    }

    @Test
    public void geri_ve_yukari_cikisi_sorar_hayir_kapatir() {
        ana_ekran ekran = baslat();
        // Back does not close the screen at once; it shows a confirm dialog.
        ekran.onBackPressed();
        AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(soru.isShowing());
        assertEquals(context.getString(R.string.cikmak_istiyor_musunuz), shadowOf(soru).getMessage().toString());
        assertEquals("Evet", soru.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        soru.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the dismissal that the negative button posts before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(soru.isShowing());
        // The negative answer only closes the dialog; the screen stays.
        assertFalse(ekran.isFinishing());

        shadowOf(ekran).clickMenuItem(android.R.id.home);
        AlertDialog yukari = ShadowAlertDialog.getLatestAlertDialog();
        // Up builds a new dialog instance rather than reshowing the dismissed one.
        assertNotEquals(soru, yukari);
        assertTrue(yukari.isShowing());
    }

    @Test
    public void paylas_menusu_uygulama_adini_ve_magaza_adresini_paylasir() {
        ana_ekran ekran = baslat();
        menudenSec(ekran, R.id.action_paylas);
        // The share item starts a chooser whose EXTRA_INTENT carries the actual send intent.
        Intent secici = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        assertEquals("text/plain", gonder.getType());
        // The shared text is the app name, a newline, then the https store address.
        assertEquals(context.getString(R.string.app_name)
                        + "\nhttps://play.google.com/store/apps/details?id=com.nordarel.drogbe.bitkiselreceteler",
                gonder.getStringExtra(Intent.EXTRA_TEXT));
    }
}

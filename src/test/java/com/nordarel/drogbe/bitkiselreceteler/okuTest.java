/*
 * Robolectric tests of the reading screen oku, opened with the page index in the "id" extra. They
 * check that it shows the page's trimmed title and content at text sizes taken from the "font"
 * preference, bounded to 10..30. They also cover the bottom bar's height and icon font, and the
 * images of the page's asset folder. Then come the menu's shrink and grow steps and the bottom
 * previous and next buttons, which skip link entries and wrap. Share, up and recreate are tested
 * last. The preference is shared, so a size saved on one page carries to the next.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class okuTest {
    final bilgiler b = new bilgiler();
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * getTextSize returns pixels; dividing by scaledDensity gives back the sp value the screen
     * set.
     */
    final float yogunluk = Resources.getSystem().getDisplayMetrics().scaledDensity;

    /** Opens page id as the main screen's button does. */
    private ActivityController<oku> ac(int id) {
        // setup runs through resume, so the returned controller's activity is fully laid out.
        return Robolectric.buildActivity(oku.class, new Intent(context, oku.class).putExtra("id", id)).setup();
    }

    private float boyut(oku ekran, int viewId) {
        return ((TextView) ekran.findViewById(viewId)).getTextSize() / yogunluk;
    }

    @Test
    public void sayfa_basligi_icerigi_ve_resimleri_gosterilir() {
        // 40 is above the allowed maximum of 30.
        sp.edit().putInt("font", 40).commit();
        oku ekran = ac(0).get();
        assertEquals(b.sayfa_basliklari[0].trim(), ((TextView) ekran.findViewById(R.id.baslik)).getText().toString());
        assertEquals(b.sayfa_icerikleri[0].trim(), ((TextView) ekran.findViewById(R.id.icerik)).getText().toString());
        // 40 lies outside 10..30: 18 is used and saved.
        assertEquals(18, sp.getInt("font", -1));
        // The title is always 4 sp larger than the content: 22 for 18 here, 21 for 17 below.
        assertEquals(22f, boyut(ekran, R.id.baslik), 0.01f);
        assertEquals(18f, boyut(ekran, R.id.icerik), 0.01f);
        // The bar's dp height is converted with density and truncated to int, e.g. 50 dp at
        // density 1.5 gives 75 px.
        assertEquals((int) (b.alt_buton_yuksekligi * Resources.getSystem().getDisplayMetrics().density),
                ekran.findViewById(R.id.layout_llbutonalani).getLayoutParams().height);
        // The icon view uses the typeface from the fontello.ttf asset.
        assertEquals(Typeface.createFromAsset(ekran.getAssets(), "fontello.ttf"),
                ((TextView) ekran.findViewById(R.id.altikongeri)).getTypeface());
        // Page 0 has the images of asset folder 1/, shown above the text.
        LinearLayout ust = ekran.findViewById(R.id.oku_llimageust);
        assertEquals(View.VISIBLE, ust.getVisibility());
        assertEquals(1, ust.getChildCount());
        ImageView resim = (ImageView) ust.getChildAt(0);
        // The bitmap is loaded at the configured width of 200 px.
        assertEquals(b.yazi_icindeki_resim_genisligi, ((BitmapDrawable) resim.getDrawable()).getBitmap().getWidth());
        // The box keeps the image's aspect ratio at any screen width.
        int genislik = resim.getLayoutParams().width;
        assertTrue(genislik > 0);
        // The height follows with integer division, e.g. a box 320 px wide gets 320 * 150 / 200 =
        // 240 px.
        assertEquals(genislik * b.yazi_icindeki_resim_yuksekligi / b.yazi_icindeki_resim_genisligi, resim.getLayoutParams().height);
        assertEquals(View.GONE, ekran.findViewById(R.id.oku_altllreklam).getVisibility());
        // Page 1 has no image folder.
        assertEquals(0, ((LinearLayout) ac(1).get().findViewById(R.id.oku_llimageust)).getChildCount());
    }

    @Test
    public void yazi_boyutu_kucultulup_buyutulur_sinirda_kalir_ve_sonraki_sayfada_kullanilir() {
        oku ekran = ac(0).get();
        ana_ekranTest.menudenSec(ekran, R.id.action_kucult);
        // One shrink step lowers the content from 18 to 17 sp.
        assertEquals(17f, boyut(ekran, R.id.icerik), 0.01f);
        assertEquals(21f, boyut(ekran, R.id.baslik), 0.01f);
        // The new size is saved at once.
        assertEquals(17, sp.getInt("font", -1));
        // A page opened after the step starts at the saved size.
        assertEquals(17f, boyut(ac(1).get(), R.id.icerik), 0.01f);

        sp.edit().putInt("font", 30).commit();
        // At the upper bound a grow step leaves 30 unchanged.
        ana_ekranTest.menudenSec(ac(0).get(), R.id.action_buyult);
        assertEquals(30, sp.getInt("font", -1));
        sp.edit().putInt("font", 10).commit();
        // At the lower bound a shrink step leaves 10 unchanged.
        ana_ekranTest.menudenSec(ac(0).get(), R.id.action_kucult);
        assertEquals(10, sp.getInt("font", -1));
    }

    /** Taps a bottom button of page id and returns the page that opens instead. */
    private int alttanGit(int id, int butonId) {
        oku ekran = ac(id).get();
        // The bottom buttons replace the page: the current screen finishes and a new oku starts
        // with the target index.
        ekran.findViewById(butonId).performClick();
        assertTrue(ekran.isFinishing());
        Intent sonraki = shadowOf(ekran).getNextStartedActivity();
        assertEquals(oku.class.getName(), sonraki.getComponent().getClassName());
        return sonraki.getIntExtra("id", -1);
    }

    @Test
    public void onceki_ve_sonraki_sayfa_basa_doner_ve_baglantilari_atlar() {
        // Entries 2 and 4 are links: 1 -> 3, 3 -> (4) -> 0, 0 -> (4) -> 3.
        assertEquals(3, alttanGit(1, R.id.btnaltileri));
        assertEquals(0, alttanGit(3, R.id.btnaltileri));
        assertEquals(3, alttanGit(0, R.id.btnaltgeri));
    }

    @Test
    public void paylas_basligi_ve_tum_icerigi_gonderir() {
        oku ekran = ac(0).get();
        // The share button sends the raw title as subject and the whole content as text, unlike
        // the reminder's 80-character cut.
        ekran.findViewById(R.id.btnaltpaylas).performClick();
        Intent secici = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, gonder.getAction());
        assertEquals(b.sayfa_basliklari[0], gonder.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(b.sayfa_icerikleri[0], gonder.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void yukari_ekrani_kapatir() {
        oku ekran = ac(0).get();
        shadowOf(ekran).clickMenuItem(android.R.id.home);
        // Up finishes the screen directly, with no confirm dialog.
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void yeniden_olusturulunca_ayni_sayfa_kalir() {
        // recreate rebuilds the activity from the same intent, so the "id" extra still selects
        // page 3.
        oku ekran = ac(3).recreate().get();
        assertEquals(b.sayfa_basliklari[3], ((TextView) ekran.findViewById(R.id.baslik)).getText().toString());
    }
}

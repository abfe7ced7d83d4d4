/*
 * Robolectric tests of the daily reminder that MyService posts. Each test seeds the default shared
 * preferences with a due date under "bildirim_tarihi" (a yyyyMMdd int from ana_ekranTest.tarih)
 * and a page index under "index". It then creates the service and waits until the date key changes
 * or five seconds pass. Finally it checks notification id 1 and the saved keys against the texts
 * in bilgiler.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    final bilgiler b = new bilgiler();
    final Context context = RuntimeEnvironment.getApplication();
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    final ShadowNotificationManager bildirimler =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Creates the service as the main screen's startService does, then waits for its first check. */
    private void baslatVeBekle(int tarih, int index) throws InterruptedException {
        // commit writes before returning, so both keys are in place when the service is created on
        // the next line.
        sp.edit().putInt("bildirim_tarihi", tarih).putInt("index", index).commit();
        Robolectric.setupService(MyService.class);
        // Polls every 100 ms for at most 5000 ms (50 rounds) and stops as soon as the stored date
        // differs from the seeded one. When nothing is due the date never changes, so the wait
        // runs the full five seconds.
        for (int ms = 0; ms < 5000 && sp.getInt("bildirim_tarihi", 0) == tarih; ms += 100) {
            Thread.sleep(100);
        }
    }

    @Test
    public void gunu_gelince_sayfayi_bildirir_ve_sonraki_tarihi_kaydeder() throws InterruptedException {
        // A due date of today with index 0 makes page 0 due now.
        baslatVeBekle(ana_ekranTest.tarih(0), 0);
        Notification bildirim = bildirimler.getNotification(1);
        assertEquals(b.sayfa_basliklari[0], bildirim.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Page 0's content is longer than 80 characters, so the expected text is its first 80
        // characters plus "...". The title is expected untrimmed, spaces included.
        assertEquals(b.sayfa_icerikleri[0].substring(0, 80) + "...",
                bildirim.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent dokununca = shadowOf(bildirim.contentIntent).getSavedIntent();
        assertTrue(shadowOf(bildirim.contentIntent).isActivityIntent());
        assertEquals(ana_ekran.class.getName(), dokununca.getComponent().getClassName());
        int sonraki = sp.getInt("bildirim_tarihi", 0);
        // Any day from tomorrow to four days ahead is accepted, so the check does not depend on
        // which day in that window the service chooses.
        assertTrue(sonraki >= ana_ekranTest.tarih(1) && sonraki <= ana_ekranTest.tarih(4));
        assertEquals(1, sp.getInt("index", -1));
    }

    @Test
    public void son_sayfadan_sonra_basa_doner_kisa_icerik_kesilmez() throws InterruptedException {
        int son = b.sayfa_basliklari.length - 1;
        // Date 0 is below every yyyyMMdd value, so it counts as due, and the index is the last
        // entry (4).
        baslatVeBekle(0, son);
        // The last entry's content is under 80 characters, so it is expected whole, without "...".
        assertEquals(b.sayfa_icerikleri[son],
                bildirimler.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After the last page the saved index wraps to 0.
        assertEquals(0, sp.getInt("index", -1));
    }

    @Test
    public void gunu_gelmeden_bildirmez_ve_bir_sey_degistirmez() throws InterruptedException {
        // Tomorrow is not due yet, so no notification appears and both keys keep their seeded
        // values.
        baslatVeBekle(ana_ekranTest.tarih(1), 2);
        assertEquals(0, bildirimler.size());
        assertEquals(ana_ekranTest.tarih(1), sp.getInt("bildirim_tarihi", 0));
        assertEquals(2, sp.getInt("index", -1));
    }
}

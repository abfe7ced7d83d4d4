package com.nordarel.drogbe.bitkiselreceteler;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ana_ekranTest {
    /** Starts the activity that the launcher intent names, as the phone's launcher does. */
    private ana_ekran baslat() {
        Context context = RuntimeEnvironment.getApplication();
        Intent baslatici = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ana_ekran.class.getName(), baslatici.getComponent().getClassName());
        return Robolectric.buildActivity(ana_ekran.class, baslatici).setup().get();
    }

    @Test
    public void butonlar_her_kayit_icin_yazisi_ile_gosterilir() {
        ana_ekran ekran = baslat();
        bilgiler b = new bilgiler();
        LinearLayout butonlar = ekran.findViewById(R.id.linear_layout_tags);
        assertEquals(b.buton_isimleri.length, butonlar.getChildCount());
        for (int i = 0; i < b.buton_isimleri.length; i++) {
            Button buton = ekran.findViewById(i);
            assertEquals(b.buton_isimleri[i], buton.getText().toString());
        }
    }
}

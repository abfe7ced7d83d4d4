package com.nordarel.drogbe.bitkiselreceteler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Background service that shows one page of the content as a notification when its stored date is
 * due, then stores the next notification date 1 to 4 days later.
 */
public class MyService extends Service {
    /**
     * 28800000 8 saate karşılık gelir.
     * Bu süre geçtiğinde BildirimKontrol() fonksiyonu çalışır.
     */
    int timer=28800000;

    public void onCreate() {
        super.onCreate();
        Timer zamanlayici = new Timer();
        // TimerTask runs on the Timer's own thread, not the main thread. The first run is 1.5 s
        // after creation, and later runs follow every timer ms (8 hours).
        zamanlayici.schedule(new TimerTask() {
            public void run() {
                BildirimKontrol();
            }
        }, 1500, timer);//ilk kontrol 1,5 saniye sonra yapılır.
    }

    public IBinder onBind(Intent intent){
        return null;
    }

    /**
     * Bildirim tarihi geldiyse sıradaki sayfanın bildirimini gönderir
     * ve bir sonraki bildirim tarihini belirler.
     */
    private void BildirimKontrol(){
        // Any exception here is swallowed, for example a parse error. The
        // stored date then stays unchanged, so the next tick tries again.
        try {
            //bilgileri getir
            bilgiler b = new bilgiler();
            //bugünün yyyyMMdd formatındaki halini al ve String halinden int e çevir
            Calendar c = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            // Dates are kept as yyyyMMdd ints, so comparing two of them as numbers orders them by
            // calendar date.
            int bugun = Integer.parseInt(f.format(c.getTime()));
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();

            // 0 means nothing is stored yet. 0 is below any real date, so the first check always
            // notifies.
            int bildirim_tarihi =sp.getInt("bildirim_tarihi",0);
            int sira = sp.getInt("index",0);
            // An index past the end, e.g. after the content got shorter, starts again from 0.
            if(sira >= b.sayfa_basliklari.length){ sira = 0;}
            //bildirim tarihi bugün veya geçmişteyse bildirim gönderilir ve yeni tarih atanır.
            if (bildirim_tarihi <= bugun) {
                String baslik = b.sayfa_basliklari[sira];
                String icerik=b.sayfa_icerikleri[sira];
                // Texts over 85 chars are cut to 80 chars plus "...", which gives 83 chars. Texts
                // of 81 to 85 chars stay whole.
                if(icerik.length()>85) icerik = icerik.substring(0,80) + "...";
                BildirimGonder(baslik,icerik);
                //Random bir tarih bulunur
                Random rand = new Random();
                // nextInt(4)+1 gives 1 to 4 days ahead.
                int rastgeleGun =rand.nextInt(4)+1;
                //bugünün tarihi bulunur
                Calendar cc = Calendar.getInstance();
                cc.add(Calendar.DAY_OF_YEAR, rastgeleGun);
                //ardından sharedpreferences ile tarih kaydedilir
                sira += 1;
                // sira+1 > length is the same as sira >= length, so after the last entry the index
                // goes back to 0.
                if(sira+1 > b.buton_isimleri.length){ sira = 0;}
                editor.putInt("bildirim_tarihi", Integer.parseInt(f.format(cc.getTime())));
                editor.putInt("index",sira);
                // commit writes synchronously and saves the next date and the index together.
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param _Baslik
     * @param _Icerik
     * Bildirim göndermek için kullanılan fonksiyon
     */
    private void BildirimGonder(String _Baslik, String _Icerik){
        try {
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            Intent intentAI = new Intent(this, ana_ekran.class);
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0, intentAI, 0);
            Notification not = new Notification.Builder(this)
                    .setContentTitle(_Baslik)
                    .setContentText(_Icerik).setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[]{100, 1000})
                    .setContentIntent(pendingNotificationIntent).setAutoCancel(true).build();
            //bildirimin iletilmesi için ID si verilir
            notificationManager.notify(1, not);
        } catch (Exception e) {
        }
    }
}

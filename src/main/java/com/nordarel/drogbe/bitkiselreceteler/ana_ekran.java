/*
 * Builds the main menu screen. When a network is up, it stores a first notification date if none
 * exists, starts MyService, and adds one button per entry of bilgiler.buton_isimleri. With no
 * network it shows a toast and closes. Each button reads the page title at its own index and picks
 * a route: a store link opens the store app or page, an http or https address opens webview, and
 * any other title opens oku with the index as the "id" extra. The webview and oku routes show a
 * ready interstitial first and start the activity when it closes. Back and the home arrow both
 * open the exit dialog.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class ana_ekran extends AppCompatActivity {
    float scale=1;
    int[] renkler =  { Color.WHITE,Color.BLACK,Color.RED,Color.BLUE,Color.CYAN,Color.DKGRAY,Color.GRAY,Color.LTGRAY,Color.GREEN,Color.MAGENTA,Color.YELLOW };
    /**
     * Copied from bilgiler.admob_banner_nerde in onCreate; BannerReklamiYukle uses the bottom
     * banner for 1 and the top banner for any other value.
     */
    int reklam_nerede=0;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so it lives as long as the process rather than this activity; oku adds one to it
     * each time a page is created.
     */
    public static int gecissay=0;
    public static boolean gecis_reklami_ilk_gosterildi_mi = false;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ana_ekran);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The interstitial is requested as soon as the screen opens, so it has time to load before
        // a button is tapped; each click checks isLoaded before showing it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Everything up to the else, including the service start and the button list, runs only
        // with a network; otherwise the activity finishes right away.
        if(InternetKontrol()){
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sp.edit();
                int bildirim_tarihi = sp.getInt("bildirim_tarihi", 0);
                // Only a missing date, read as the default 0, is seeded here; once a date exists
                // MyService moves it forward after each notification, and this branch leaves it
                // alone.
                if (bildirim_tarihi == 0) {
                    Random rand = new Random();
                    // nextInt(4) gives 0 to 3, so the first notification is due one to four days
                    // from today.
                    int rastgeleGun = rand.nextInt(4) + 1;
                    //bugünün tarihi bulunur
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_YEAR, rastgeleGun);
                    //ardından sharedpreferences ile tarih kaydedilir
                    SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                    // Stored as a yyyyMMdd integer so that later days compare as larger numbers,
                    // which MyService relies on in its check against today; Calendar.add has
                    // already rolled over month and year ends before formatting.
                    editor.putInt("bildirim_tarihi", Integer.parseInt(f.format(c.getTime())));
                    editor.commit();

                }
            } catch (Exception e) {
            }

            // Called on each visit with a network; Android runs the service's onCreate, which
            // schedules its timer, only when the service is not already running.
            Intent myService = new Intent(this, MyService.class);
            startService(myService);
            scale = getApplicationContext().getResources().getDisplayMetrics().density;
            final bilgiler b = new bilgiler();
            LinearLayout linearLayout = findViewById(R.id.linear_layout_tags);
            //sadece buton sayısı 5 ten küçükse
            if(b.buton_isimleri.length < 5){
                linearLayout.setGravity(Gravity.BOTTOM);
            }
            reklam_nerede=b.admob_banner_nerde;
            // Index i links a button to the same position in the name, text color, background
            // color and title arrays, so each of those arrays must be at least as long as
            // buton_isimleri.
            for (int i = 0; i < b.buton_isimleri.length; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                Button btn = new Button(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 10, 20, 10);
                btn.setLayoutParams(layoutParams);
                btn.setText(b.buton_isimleri[i]);
                btn.setId(i);
                btn.setTextColor(b.buton_yazi_renkleri[i]);
                btn.setBackgroundColor(b.buton_arkaplan_renkleri[i]);
                // A final copy of the loop index, so the click listener below can capture it.
                final int finalI = i;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //play store uygulamasını açar
                        if(b.sayfa_basliklari[finalI].indexOf("play.google.com") >= 0) {
                            // Everything after the first "id=" up to the end of the title is taken
                            // as the package name, including any parameters that follow it.
                            String packageName=b.sayfa_basliklari[finalI].substring(b.sayfa_basliklari[finalI].indexOf("id=") + 3);
                            try {
                                // The market scheme opens the store app; if no app handles it,
                                // ActivityNotFoundException is caught and the same page opens as a
                                // web address instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                            }
                        }
                        else if(b.sayfa_basliklari[finalI].indexOf("http://") >= 0 || b.sayfa_basliklari[finalI].indexOf("https://") >= 0 ){
                            final Intent in = new Intent(ana_ekran.this, webview.class);
                            in.putExtra("url", b.sayfa_basliklari[finalI]);
                            // When an ad is ready, the activity starts only from onAdClosed after
                            // the ad is dismissed, and the next ad is requested there; without one
                            // the activity starts at once and no new ad is requested.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        // Load the next interstitial.
                                        super.onAdClosed();
                                        startActivity(in);
                                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    }
                                });
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                startActivity(in);
                            }
                        }
                        else {
                            // Any other title is a page read inside the app; oku receives only the
                            // index and looks up the title and text itself.
                            final Intent in = new Intent(ana_ekran.this, oku.class);
                            in.putExtra("id", finalI);
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                mInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        // Load the next interstitial.
                                        super.onAdClosed();
                                        startActivity(in);
                                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    }
                                });
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                startActivity(in);
                            }

                        }
                    }
                });
                ll.addView(btn);
                linearLayout.addView(ll);
            }
            //Reklam Yükle
            BannerReklamiYukle();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.internet_yok), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * InternetKontrol fonksiyonu
     */
    protected boolean InternetKontrol() {
        // Returns true when there is an active network that is connected or still connecting; a
        // null active network counts as offline.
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
     * Banner ( alta veya üste sabit) reklam yükle
     */
    private void BannerReklamiYukle() {
        // Any failure, such as a missing AdView, is swallowed, so the screen keeps working without
        // a banner.
        try {
            // The container around the banner is made visible only in onAdLoaded, so it is shown
            // once an ad has arrived.
            if (reklam_nerede == 1) {
                AdView adView = this.findViewById(R.id.anaekran_altadview);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(
                        new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                findViewById(R.id.anaekran_altllreklam).setVisibility(View.VISIBLE);
                            }
                        }
                );
            } else {
                AdView adView = this.findViewById(R.id.anaekran_ustadview);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(
                        new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                findViewById(R.id.anaekran_ustllreklam).setVisibility(View.VISIBLE);
                            }
                        }
                );
            }
        }catch (Exception o) { }
    }
    public void cikisYap(){
        // Not cancelable, so neither the back key nor a touch outside closes the dialog; the user
        // has to pick yes or no.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.cikmak_istiyor_musunuz));

        builder.setCancelable(false).setPositiveButton(R.string.evet, new DialogInterface.OnClickListener() {
            // Eğer evete tıklanılırsa...
            public void onClick(DialogInterface dialog,int id) {
                // Ends the whole process, not only this activity, so MyService stops with it.
                System.exit(0);
            }
        }).setNegativeButton(R.string.hayir, new DialogInterface.OnClickListener() {
            // Eğer hayır butonu tıklanırsa
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        // Diyalog kutusunu yaratıyoruz
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Action Bar için tıklama olayı
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id =  item.getItemId() ;
        // The home arrow enabled in onCreate opens the exit dialog instead of navigating up; in
        // both branches super still runs afterwards.
        if(id== android.R.id.home)
        {
            cikisYap();
        }else if(id == R.id.action_paylas){
            Paylas();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also goes through the exit dialog instead of closing the screen directly.
        cikisYap();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.ana_menu, menu);
        return true;
    }

    /***
     * Paylaş butonunun ne yapacağını belirler
     */
    public void Paylas()
    {
        Intent sendIntent = new Intent();
        // The store page address is built from the running package name, so no package id is
        // written into the text.
        String msg=getString(R.string.app_name)+"\nhttps://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        //share adı altında görünmesi için
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The chooser lets the user pick the app that receives the text.
        startActivity(Intent.createChooser(sendIntent, "Paylaş"));
    }
}

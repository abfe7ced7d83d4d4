/*
 * Shows one content page chosen by an index: the title and text come from the bilgiler arrays at
 * "id", images come from the asset folder named id+1, and a banner is placed by
 * admob_banner_nerde. The index comes from the intent extra on first start and from saved state
 * after recreation. The body font size is stored in shared preferences under "font", kept within
 * 10 to 30, and the title is drawn 4 sp larger. The bottom back and forward buttons move the index
 * with wraparound, skip titles that are web addresses, and replace this activity with a new one.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class oku extends layout
{
    TextView txtBaslik,txtIcerik;
    String baslik,icerik;
    bilgiler b;
    /**
     * font is the body text size in sp, gelenId is the page index into the bilgiler arrays, and
     * reklam_nerede selects the banner slot, 1 for the bottom and any other value for the top.
     */
    int font=18,gelenId=0,reklam_nerede=0;
    /**
     * Kept as fields so that BoyutAyarla can save size changes through the same editor that
     * onCreate uses.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ana_ekran ana;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is inflated into mainlayout from the inherited layout, so layout's onCreate,
        // run by the super call above, must come first.
        ViewGroup contentView = findViewById(R.id.mainlayout);
        View.inflate(this,R.layout.oku, contentView);
        //Simgeleri getir
        Typeface iconFont = Typeface.createFromAsset(getAssets(),"fontello.ttf");
        TextView geri = findViewById(R.id.altikongeri);
        TextView ileri = findViewById(R.id.altikonileri);
        TextView paylas = findViewById(R.id.altikonpaylas);
        geri.setTypeface(iconFont);
        ileri.setTypeface(iconFont);
        paylas.setTypeface(iconFont);
        ana=new ana_ekran();
        b = new bilgiler();
        reklam_nerede=b.admob_banner_nerde;
        try {
            // Adds one to the static counter in ana_ekran on every page creation, including each
            // step made with the back and forward buttons.
            ana_ekran.gecissay+=1;
        } catch (Exception e) {
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first start reads the intent extra, and a recreation reads the value saved by
        // onSaveInstanceState. With no extras, gelenId stays 0 and the first page is shown; the
        // nulls set there are overwritten below.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                baslik= null;
                icerik = null;
            } else {
                gelenId= extras.getInt("id");
            }
        } else {
            gelenId= savedInstanceState.getInt("id");
        }

        // gelenId must be a valid index into both arrays; these lookups are not range-checked.
        baslik=b.sayfa_basliklari[gelenId];
        icerik=b.sayfa_icerikleri[gelenId];
        txtBaslik = findViewById(R.id.baslik);
        txtIcerik = findViewById(R.id.icerik);
        txtBaslik.setText(baslik.trim());
        txtIcerik.setText(icerik.trim());
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        try {
            // A missing key returns -1, which fails the range check and resets the size to 18; any
            // stored value outside 10 to 30 is reset the same way and written back.
            font = preferences.getInt("font",-1);
            if(font <10 || font > 30) {
                font=18;
                editor.putInt("font",font);
                editor.commit();
            }
            // The title is always 4 sp larger than the body: at the default 18 it is 22 sp.
            txtBaslik.setTextSize(TypedValue.COMPLEX_UNIT_SP, font+4);
            txtIcerik.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);
        } catch (Exception e) {
            font = 18;
            editor.putInt("font",font);
            editor.commit();
        }
        BannerReklamiYukle();
        ResimleriGetir();
    }
    /**
     * Sayfayı yeniden oluşturmaya saklar; onCreate "id" ile geri okur.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", gelenId);
    }
    /**
     * Sayfa içindeki resimleri getir
     */
    public void ResimleriGetir() {
        // Lists the asset folder named gelenId+1, so page index 0 uses folder "1", and adds one
        // ImageView per file. An empty folder still makes the container visible but adds nothing
        // to it.
        try {
            AssetManager assetMgr = getResources().getAssets();
            String[] fileList = assetMgr.list(""+(gelenId+1));
            if(fileList != null) {
                // 500 pixels is used only when reading the display size fails.
                int tamgenislik = 500;
                //ekran genişliğini getir
                try {
                    // 40 dp plus 20 pixels is taken off the screen width for margins; at density 2
                    // that is 100 pixels, so a 1080 pixel wide screen gives 980 pixel images.
                    int ekleme=(int)(40 * Resources.getSystem().getDisplayMetrics().density);
                    ekleme+=20;
                    WindowManager wm = getWindowManager();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                        // for API >=13
                        Point s = new Point();
                        wm.getDefaultDisplay().getSize(s);
                        tamgenislik = s.x - ekleme;
                    } else {
                        // for API < 13
                        tamgenislik = wm.getDefaultDisplay().getWidth() - ekleme;
                    }
                } catch (Exception ee){}
                // The multiplication runs first, so the height keeps the image's aspect ratio at
                // any width: a width of 1000 with a 300x200 image gives 1000*200/300 = 666.
                int tamyukseklik = tamgenislik * b.yazi_icindeki_resim_yuksekligi / b.yazi_icindeki_resim_genisligi;

                LinearLayout linearLayout=null;
                // A value of 0 puts the images in the container above the text; any other value
                // uses the one below.
                if(b.yazi_icindeki_resimler_nerde == 0) {
                    linearLayout = findViewById(R.id.oku_llimageust);
                } else {
                    linearLayout = findViewById(R.id.oku_llimagealt);
                }
                linearLayout.setVisibility(View.VISIBLE);
                for (int index = 0; index < fileList.length; index++) {
                    // All images share one size, and FIT_XY stretches each bitmap to fill it,
                    // whatever the file's own proportions.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamgenislik, tamyukseklik);
                    layoutParams.setMargins(10, 10, 10, 10);
                    ImageView r = new ImageView(this);
                    // The file path is the folder name followed by the file name, matching the
                    // folder listed above.
                    r.setImageBitmap(getBitmapFromAssets((gelenId+1) + "/" +fileList[index]));
                    r.setLayoutParams(layoutParams);
                    r.setScaleType(ImageView.ScaleType.FIT_XY);
                    linearLayout.addView(r);
                }
            }
        } catch (final Exception ex) {
        }
    }
    /**
     * Bitmap döner
     */
    private Bitmap getBitmapFromAssets(String s) {
        // If opening fails, the stack trace is printed and the stream stays null; the close is
        // then skipped.
        AssetManager am = getAssets();
        InputStream is = null;
        try {
            is = am.open(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            if (is != null) is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }
    /**
     * Banner ( alta veya üste sabit) reklam yükle
     */
    private void BannerReklamiYukle() {
        try {
            // Same scheme as the main screen: 1 selects the bottom banner and any other value the
            // top, and each container is made visible only in onAdLoaded.
            if (reklam_nerede == 1) {
                AdView adView = this.findViewById(R.id.oku_altadview);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(
                        new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                findViewById(R.id.oku_altllreklam).setVisibility(View.VISIBLE);
                            }
                        }
                );
            } else {
                AdView adView = this.findViewById(R.id.oku_ustadview);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(
                        new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                findViewById(R.id.oku_ustllreklam).setVisibility(View.VISIBLE);
                            }
                        }
                );
            }
        }catch (Exception o) { }
    }
    /**
     * Yazı boyutunu küçültür, büyütür.
     */
    public void BoyutAyarla(int m) {
        // -1 shrinks the text by one sp and any other value enlarges it. The result is clamped to
        // 10 to 30, so growing at 30 stays at 30, then it is saved and applied to both views.
        try {
            if (m == -1){
                font= font - 1;
            } else {
                font = font + 1;
            }
            if(font < 10) font = 10;
            else if(font >30) font = 30;
            editor.putInt("font",font);
            editor.commit();
            txtBaslik.setTextSize(TypedValue.COMPLEX_UNIT_SP, font+4);
            txtIcerik.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);
        }
        catch (Exception e) {
        }
    }
    /**
     * Alt butonlara tıklanınca ilgili işlemi yapar
     */
    public void islemYap(View view) {
        // Picks the action by the clicked view's id; any other id does nothing.
        switch (view.getId())
        {
            case R.id.btnaltgeri:
                GeriGit();
                break;
            case R.id.btnaltileri:
                IleriGit();
                break;
            case R.id.btnaltpaylas:
                Paylas();
                break;
        }
    }
    /**
     * Action Bar'daki seçenekler
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);
        return true;
    }
    /**
     * Action Bar'daki seçeneklerin ne yapacağı
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id =  item.getItemId() ;
        // The home arrow only closes this page, unlike the main screen's exit dialog; the handled
        // items return true, so super is not called for them.
        if(id== android.R.id.home)
        {
            finish();
            return true;
        } else if(id == R.id.action_kucult) {
            BoyutAyarla(-1);
            return true;
        }else if(id == R.id.action_buyult) {
            BoyutAyarla(1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Başlığı ve içeriği paylaş
     */
    public void Paylas()
    {
        // Shares the current page's title as the subject and its full text as the body.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        //share adı altında görünmesi için
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.baslik);
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.icerik);
        startActivity(Intent.createChooser(sendIntent, "Paylaş"));
    }
    /**
     * Steps to the previous index and wraps from 0 to the last page. A title with a web address is
     * skipped by calling this method again, which steps once more. The chosen page opens as a new
     * oku and this one finishes, so back does not go through the visited pages.
     */
    public void GeriGit() {
        gelenId=gelenId-1;
        if(gelenId < 0) {
            gelenId=b.sayfa_basliklari.length-1;
        }
        baslik=b.sayfa_basliklari[gelenId];
        if(baslik.indexOf("http://") >= 0 || baslik.indexOf("https://") >= 0 ) {
            GeriGit();
        }else {
            Intent sonraki = new Intent(this, oku.class);
            sonraki.putExtra("id", gelenId);
            startActivity(sonraki);
            finish();
        }
    }
    public void IleriGit() {
        gelenId=gelenId+1;
        // gelenId+1 > length is the same as gelenId >= length: with 10 pages, moving forward from
        // 9 gives 10, which wraps to 0.
        if(gelenId+1 > b.sayfa_basliklari.length) {
            gelenId=0;
        }
        baslik=b.sayfa_basliklari[gelenId];
        if(baslik.indexOf("http://") >= 0 || baslik.indexOf("https://") >= 0 ) {
            IleriGit();
        }else {
            Intent sonraki = new Intent(this, oku.class);
            sonraki.putExtra("id", gelenId);
            startActivity(sonraki);
            finish();
        }
    }
}

package com.nordarel.drogbe.bitkiselreceteler;

import android.graphics.Color;

/**
 * The app's content and look. The arrays are parallel: entry i is the button i of the main screen
 * and the page i of oku. A title holding an http(s) address opens in webview, and one holding a
 * play.google.com address opens the store.
 */
public class bilgiler {
    public String[] buton_isimleri = {
            "Ihlamur Çayı",
            "Papatya Çayı",
            "Bitkisel Tedavi (Web)",
            "Adaçayı",
            "Uygulamaya Puan Verin"
    };
    public int[] buton_yazi_renkleri = { Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE };
    public int[] buton_arkaplan_renkleri = { Color.DKGRAY, Color.YELLOW, Color.BLUE, Color.GREEN, Color.RED };
    public String[] sayfa_basliklari = {
            " Ihlamur Çayı ",
            "Papatya Çayı",
            "https://tr.wikipedia.org/wiki/Fitoterapi",
            "Adaçayı",
            "https://play.google.com/store/apps/details?id=com.nordarel.drogbe.bitkiselreceteler"
    };
    public String[] sayfa_icerikleri = {
            "Bir bardak kaynar suya bir tatlı kaşığı kuru ıhlamur çiçeği koyun. Üzerini kapatıp beş dakika "
                    + "demlendirin, süzüp ılıkken için. Soğuk algınlığında boğazı yumuşatır.",
            "Bir bardak sıcak suya bir çay kaşığı kuru papatya ekleyin, beş dakika demleyip süzün.",
            "Bitkisel tedavi üzerine ansiklopedi sayfası.",
            "Bir bardak kaynar suya dört beş adaçayı yaprağı atın, üç dakika bekletip süzün. Günde iki "
                    + "bardaktan fazla içmeyin.",
            "Uygulamayı Google Play'de değerlendirin."
    };
    // 1: banner at the bottom; any other value: at the top.
    public int admob_banner_nerde = 1;
    // Height of oku's bottom button bar, in dp.
    public int alt_buton_yuksekligi = 50;
    // Size ratio of the page images, in px.
    public int yazi_icindeki_resim_genisligi = 200;
    public int yazi_icindeki_resim_yuksekligi = 150;
    // 0: page images above the text; any other value: below it.
    public int yazi_icindeki_resimler_nerde = 0;
}

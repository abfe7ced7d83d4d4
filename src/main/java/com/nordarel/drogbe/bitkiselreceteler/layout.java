/*
 * Base activity for oku: it sets the shared layout and resizes the bottom button strip to
 * bilgiler.alt_buton_yuksekligi, read as dp and scaled by screen density; for example, 50 at
 * density 2 gives 100 pixels. If the lookup fails, the layout keeps its own height.
 */
package com.nordarel.drogbe.bitkiselreceteler;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class layout extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
        final bilgiler b = new bilgiler();
        try{
            LinearLayout btnler = findViewById(R.id.layout_llbutonalani);
            final ViewGroup.LayoutParams layoutParams = btnler.getLayoutParams();
            layoutParams.height = (int)(b.alt_buton_yuksekligi * Resources.getSystem().getDisplayMetrics().density);
            btnler.setLayoutParams(layoutParams);
        } catch (Exception ee) { }
    }
}

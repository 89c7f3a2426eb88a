/*
 * Runs the start screen: a banner ad built in code, a start button that opens the category grid,
 * and two buttons that open web pages through ACTION_VIEW. The banner is paused, resumed and
 * destroyed in step with the activity's lifecycle.
 */
package com.daltelix.bestdpforwa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MenuActivity extends AppCompatActivity {

    private AdView adMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        adsMobBannersAD();

        ImageView strtBtn=findViewById(R.id.strtBtn);

        strtBtn.setOnClickListener(view -> {
            Intent intent=new Intent(MenuActivity.this,CategoryActivity.class);
            startActivity(intent);
        });

        ImageView moreBtn = findViewById(R.id.moreBtn);
        moreBtn.setOnClickListener(view -> {

            // Opens the developer's store listing. The ActivityNotFoundException thrown when no
            // app can view the link is turned into a short toast.
            final String developerPageUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageUrl));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(MenuActivity.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView ppBtn = findViewById(R.id.ppBtn);
        ppBtn.setOnClickListener(view ->
        {
            try {
                // Opens the privacy policy page. If no app can handle it, the exception is only
                // logged.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy-policy.html"));
                startActivity(browse);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    private void adsMobBannersAD() {

        // The AdView is created in code, so its size and its unit id from the banner_id string
        // resource must be set before loadAd is called.
        adMob = new AdView(this);
        adMob.setAdSize(AdSize.BANNER);
        adMob.setAdUnitId(getResources().getString(R.string.banner_id));

        LinearLayout layout = findViewById(R.id.adLayout);
        layout.addView(adMob);

        AdRequest adRequest = new AdRequest.Builder().build();
        adMob.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        // adMob is null only if onCreate never reached adsMobBannersAD, and these checks guard the
        // lifecycle calls in that case.
        if (adMob != null) {
            adMob.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adMob != null) {
            adMob.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroying the banner releases its resources once the activity is gone.
        super.onDestroy();
        if (adMob != null) {
            adMob.destroy();
        }
    }
}

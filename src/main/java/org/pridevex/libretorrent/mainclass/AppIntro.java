/*
 * Runs a two-tap intro once and then hands over to SplashActivity. If the stored
 * first-time-loading value is exactly "TRUE" it goes straight to the splash. Otherwise the first
 * tap of Next swaps the image and button, and the second opens the splash, stores "TRUE" so later
 * launches skip the intro, and finishes.
 */
package org.pridevex.libretorrent.mainclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.pridevex.libretorrent.R;
import org.pridevex.libretorrent.appusage.Preferances;

public class AppIntro extends AppCompatActivity {

    Button btnNext;
    ImageView mainImage;
    int flag=0;
    Preferances appPreferances;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appPreferances=new Preferances(this);
        if (appPreferances.getIsFirstTimeLoading().equals("TRUE")){
            startActivity(new Intent(this,SplashActivity.class));
            finish();
        }
        else
        {
            setContentView(R.layout.activity_appintro);

            mainImage=findViewById(R.id.mainImage);
            btnNext=findViewById(R.id.btnNext);

            // Flag 1 means the first page is shown; the second tap sets 3, so any further tap
            // before finish() takes effect does nothing.
            flag=1;
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(flag==1)
                    {
                        flag=2;
                        mainImage.setImageResource(R.drawable.introbgone);
                        btnNext.setBackgroundResource(R.drawable.introbtnstart);
                    }
                    else if(flag==2)
                    {
                        flag=3;
                        startActivity(new Intent(AppIntro.this,SplashActivity.class));
                        appPreferances.setIsFirstTimeLoading("TRUE");
                        finish();
                    }
                }
            });


        }
    }}

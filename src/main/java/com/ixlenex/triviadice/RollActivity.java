package com.ixlenex.triviadice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dice screen: each roll picks a number from 1 to 6, swaps the shown pie slice and category image
 * for that number, plays two sounds and a star burst, and loads a banner ad.
 */
public class RollActivity extends AppCompatActivity {
    Integer value2;
    String oldTextID,newTextID;
    private Button rollDice;
    /**
     * One generator shared by all instances, so rolls don't each create a new Random.
     */
    private static final Random RANDOM = new Random();
    ImageView back, newPie2, newPie, settings, muteIcon, unmuteIcon, newCategory;
    ImageView pie_1,pie_2,pie_3,pie_4,pie_5,pie_6,pie_7;
    ImageView text_1,text_2,text_3,text_4,text_5,text_6;
    /**
     * nextInt(6) returns 0 to 5, so the result is 1 to 6. For example, 0 becomes 1 and 5 becomes
     * 6.
     */
    public static int randomDiceValue() {
        return RANDOM.nextInt(6) + 1;
    }
    Animation animateNew,animateNew2,animateGone,animateGone2,animateGeographyText,animateNewCategory, animateTextGone;
    ImageView imageGone, imageGone2,textGone;
    private AdView mAdView;
    private MediaPlayer wooshSound, twinkleSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll);

        //code for Google AdMob right below.
        MobileAds.initialize(this, getString(R.string.adMobAppID));

        //returning the media player objects
        wooshSound = MediaPlayer.create(this, R.raw.woosh);
        twinkleSound = MediaPlayer.create(this, R.raw.twinkle);

        // Left and right volume, each from 0 to 1. The mute toggle switches between 0 and these
        // values.
        wooshSound.setVolume(1, 1);
        twinkleSound.setVolume(1, 1);

        //linking the roll dice button
        rollDice = findViewById(R.id.rollDice);

        //linking the imageview widgets for later using these with resources.
        ImageView settingsIcon = findViewById(R.id.settings_icon);
        ImageView unmuteIcon = findViewById(R.id.unmute_icon);
        final ImageView muteIcon = findViewById(R.id.mute_icon);
        pie_1 = findViewById(R.id.pie_1);
        pie_2 = findViewById(R.id.pie_2);
        pie_3 = findViewById(R.id.pie_3);
        pie_4 = findViewById(R.id.pie_4);
        pie_5 = findViewById(R.id.pie_5);
        pie_6 = findViewById(R.id.pie_6);
        pie_7 = findViewById(R.id.pie_7);

        text_1 = findViewById(R.id.text_1);
        text_2 = findViewById(R.id.text_2);
        text_3 = findViewById(R.id.text_3);
        text_4 = findViewById(R.id.text_4);
        text_5 = findViewById(R.id.text_5);
        text_6 = findViewById(R.id.text_6);

        //making all pie-slices disappear initially, where pie_7 is the starting pie
        pie_1.setVisibility(View.GONE);
        pie_2.setVisibility(View.GONE);
        pie_3.setVisibility(View.GONE);
        pie_4.setVisibility(View.GONE);
        pie_5.setVisibility(View.GONE);
        pie_6.setVisibility(View.GONE);
        pie_7.setVisibility(View.GONE);
        pie_7.setVisibility(View.VISIBLE);

        // Category images stay hidden until a roll picks one. The roll then shows the one whose
        // number matches the pie.
        text_1.setVisibility(View.GONE);
        text_2.setVisibility(View.GONE);
        text_3.setVisibility(View.GONE);
        text_4.setVisibility(View.GONE);
        text_5.setVisibility(View.GONE);
        text_6.setVisibility(View.GONE);

        //adding onclick listener for the settings button
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens settings on top of this screen. Roll state stays as it is when returning.
                Intent navigateToSettings = new Intent(RollActivity.this, SettingsActivity.class);
                startActivity(navigateToSettings);
            }
        });

        //adding mute icon to toggle muting of the sounds
        muteIcon.setTag(1);
        muteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag() returns an Object, so equals(1) compares it with a boxed Integer 1.
                if(muteIcon.getTag().equals(1)) {
                    muteIcon.setImageResource(R.drawable.mute);
                    // Both players are changed together, so they are always muted or unmuted as a
                    // pair.
                    wooshSound.setVolume(0, 0);
                    twinkleSound.setVolume(0, 0);
                    muteIcon.setTag(2);
                }
                else
                {
                    muteIcon.setImageResource(R.drawable.unmute);
                    wooshSound.setVolume(1, 1);
                    twinkleSound.setVolume(1, 1);
                    muteIcon.setTag(1);
                }
            }

        });

        //adding executable application code on button click
        rollDice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //star particle system here
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 100 particles, each lasting 2000 ms, emitted once from the background
                        // view at 100 per second.
                        new ParticleSystem(RollActivity.this, 100, R.drawable.star_pink, 2000)
                                .setSpeedRange(0.2f, 0.5f)
                                .oneShot(findViewById(R.id.background), 100);
                    }
                }, 1800);

                // The woosh starts right away and covers the fade of the old slice.
                wooshSound.start();
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Plays 1950 ms after the tap, 150 ms after the star burst starts, unless
                        // the screen is gone and its players released.
                        if (!isDestroyed()) twinkleSound.start();
                    }
                }, 1950);

                // A new ad request is sent on every roll, not just once per screen.
                mAdView = findViewById(R.id.spinPageAd);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                // Random Integer call
                final int random_int = randomDiceValue();

                // Ids are looked up by name at runtime, so layout ids must keep the pie_N and
                // text_N pattern. A roll of 4 gives "pie_4" and "text_4". getIdentifier returns 0
                // when no such id exists.
                int image_id = getResources().getIdentifier("pie_" + random_int, "id", getPackageName());
                // Final so the listener can read it when the fade ends. image_id is also read
                // there, so it must never be reassigned.
                final int text_id = getResources().getIdentifier("text_" + random_int, "id", getPackageName());

                //If-Else block below
                if(pie_7.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_7 first
                    imageGone = findViewById(R.id.pie_7);
                    // Between rolls exactly one pie is visible, so this chain finds it, checking
                    // from 7 down to 1. The first roll always lands here, because pie_7 is the
                    // only pie shown after onCreate. Rolls never pick 7, so pie_7 never comes back
                    // and later rolls use the pie_6 to pie_1 branches.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);

                    //new pie animation after pie_7 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The button stays off while the fade runs, which keeps a second tap
                            // from starting another fade. It comes back 3000 ms after the fade
                            // starts, whether or not the animations have finished.
                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // This is the Timer's only task, so cancelling lets its
                                    // thread end once the task returns.
                                    timer.cancel();
                                    // TimerTask runs on the Timer's background thread, and views
                                    // may only be touched on the UI thread, so the re-enable is
                                    // posted back to it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category
                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            // Made visible before its animation starts, so the bounce is actually
                            // drawn.
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);

                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                else if(pie_6.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_6 first
                    imageGone = findViewById(R.id.pie_6);
                    // Same flow as the pie_7 branch, with the previous category image faded out as
                    // well.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);


                    //fading out text_6
                    textGone = findViewById(R.id.text_6);
                    animateTextGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textfade);
                    textGone.startAnimation(animateTextGone);
                    text_6.setVisibility(View.GONE);

                    //new pie animation after pie_6 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category
                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);

                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                else if(pie_5.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_5 first
                    imageGone = findViewById(R.id.pie_5);
                    // Same flow as the pie_7 branch, with text_5 faded out as well.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);


                    //fading out text_5
                    textGone = findViewById(R.id.text_5);
                    animateTextGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textfade);
                    textGone.startAnimation(animateTextGone);
                    text_5.setVisibility(View.GONE);

                    //new pie animation after pie_5 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category
                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);

                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                else if(pie_4.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_4 first
                    imageGone = findViewById(R.id.pie_4);
                    // Same flow as the pie_7 branch, with text_4 faded out as well.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);


                    //fading out text_4
                    textGone = findViewById(R.id.text_4);
                    animateTextGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textfade);
                    textGone.startAnimation(animateTextGone);
                    text_4.setVisibility(View.GONE);


                    //new pie animation after pie_4 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category
                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);

                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                else if(pie_3.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_3 first
                    imageGone = findViewById(R.id.pie_3);
                    // Same flow as the pie_7 branch, with text_3 faded out as well.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);

                    //fading out text_3 first
                    textGone = findViewById(R.id.text_3);
                    animateTextGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textfade);
                    textGone.startAnimation(animateTextGone);
                    text_3.setVisibility(View.GONE);

                    //new pie animation after pie_3 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category
                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);

                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                else if(pie_2.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_2 first
                    imageGone = findViewById(R.id.pie_2);
                    // Same flow as the pie_7 branch, with text_2 faded out as well.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);

                    //fading out text_2
                    textGone = findViewById(R.id.text_2);
                    animateTextGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textfade);
                    textGone.startAnimation(animateTextGone);
                    text_2.setVisibility(View.GONE);

                    //new pie animation after pie_2 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category
                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);


                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                else if(pie_1.getVisibility() == View.VISIBLE)
                {
                    //fading out pie_1 first
                    imageGone = findViewById(R.id.pie_1);
                    // Same flow as the pie_7 branch, with text_1 faded out as well.
                    animateGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.oldpie);
                    imageGone.startAnimation(animateGone);

                    //fading out text_1
                    textGone = findViewById(R.id.text_1);
                    animateTextGone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textfade);
                    textGone.startAnimation(animateTextGone);
                    text_1.setVisibility(View.GONE);

                    //new pie animation after pie_1 has finished.
                    animateGone.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                            rollDice.setEnabled(false);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Update UI elements
                                            rollDice.setEnabled(true);
                                        }
                                    });
                                }
                            }, 3000); // Enabling the button after 3 second delay

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //Animate our new text-category

                            newCategory = findViewById(text_id);
                            animateNewCategory = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.textbounce);
                            newCategory.setVisibility((View.VISIBLE));
                            newCategory.startAnimation(animateNewCategory);

                            //making old pie-slice image disappear
                            imageGone.setVisibility(View.GONE);

                            //new pie slice image appearing now
                            newPie = findViewById(image_id);
                            animateNew = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.newpie);
                            newPie.setVisibility((View.VISIBLE));
                            newPie.startAnimation(animateNew);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each screen instance creates its own players, so they are released with it.
        wooshSound.release();
        twinkleSound.release();
    }
}

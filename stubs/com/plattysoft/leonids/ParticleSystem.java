// Small working replacement for the Leonids particle library, which is not served here: a one-shot
// burst of a drawable's images from the centre of a view across the activity's window.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private static final Random RANDOM = new Random();
    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private float speedMin, speedMax;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    /**
     * Speeds in pixels per millisecond; each particle takes one at random from this range.
     */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    /**
     * Sends numParticles images (at most maxParticles) from the emitter's centre, each in a random
     * direction, and takes each away after timeToLive ms.
     */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        float centreX = location[0] + emitter.getWidth() / 2f;
        float centreY = location[1] + emitter.getHeight() / 2f;
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableResId);
            window.addView(particle, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(centreX - particle.getDrawable().getIntrinsicWidth() / 2f);
            particle.setY(centreY - particle.getDrawable().getIntrinsicHeight() / 2f);
            double angle = RANDOM.nextDouble() * 2 * Math.PI;
            float distance = (speedMin + RANDOM.nextFloat() * (speedMax - speedMin)) * timeToLive;
            particle.animate()
                    .translationXBy((float) Math.cos(angle) * distance)
                    .translationYBy((float) Math.sin(angle) * distance)
                    .setDuration(timeToLive)
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            window.removeView(particle);
                        }
                    });
        }
    }
}

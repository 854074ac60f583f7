/*
 * Animates a ProgressBar toward reported load progress and fades it out once 100 arrives. Values
 * below 100 tween the bar over 300 ms; the first 100 sets a completing flag, jumps the bar to that
 * value and runs a 1.5 s alpha fade that also sweeps the bar toward 100, after which the bar is
 * reset to 0, hidden and the flag cleared. A Kotlin callback hears true when showProgress runs and
 * false when the fade ends.
 */
package app.ui.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public class ProgressBarController {

    private ProgressBar progressBar;
    /**
     * True from the first 100 until the fade ends; meanwhile every value, including another 100,
     * only tweens, so a second fade never starts.
     */
    private boolean completing = false;

    private List<Integer> progressHistory = new ArrayList<>();

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);

        if (progressListener != null) {
            progressListener.invoke(true);
        }
    }

    /**
     * Each field is nulled after clearing, so a repeat call does nothing; handler removal drops
     * every pending callback and message.
     */
    public void release() {
        if (progressHistory != null) {
            progressHistory.clear();
            progressHistory = null;
        }
        if (pendingProgress != null) {
            pendingProgress.clear();
            pendingProgress = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void completeAndHide(final int from) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Sweeps from the start value to 100 as the fade runs: from 60, halfway sets 60 +
                // 40 × 0.5 = 80.
                int changed = 100 - from;
                progressBar.setProgress((int) (from + changed * fraction));
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                // Cleared only when the fade finishes, letting a later 100 start a new fade.
                completing = false;

                if (progressListener != null) {
                    progressListener.invoke(false);
                }
            }
        });
        animator.start();
    }

    public void setProgress(int newProgress) {
        int from = progressBar.getProgress();
        if (newProgress < 100 || completing) {
            animateProgress(newProgress, from);
        } else {
            completing = true;
            progressBar.setProgress(newProgress);
            // Reads the value back from the bar, so the fade starts from what the bar actually
            // holds.
            completeAndHide(progressBar.getProgress());
        }
    }

    private void animateProgress(int newProgress, int old) {
        // Starts from the bar's current value, so a tween cut short by a new value continues from
        // where it stopped.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", old, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public ProgressBarController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    private Function1<Boolean, Unit> progressListener;
    private List<Integer> pendingProgress = new ArrayList<>();
    private Handler handler;

    /**
     * Receives true when the bar is shown and false after it fades out and hides.
     */
    public void setCompletionListener(Function1<Boolean, Unit> listener) {
        this.progressListener = listener;
    }

}

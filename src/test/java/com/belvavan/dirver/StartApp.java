/*
 * Drives the app from SplashActivity through each screen it starts, then prints the class and
 * visible texts of the screen where it stops. start advances the main looper's clock and idles it
 * so delayed starts and worker replies run, and it stops once the current screen starts nothing.
 * texts walks the view tree depth-first.
 */
package com.belvavan.dirver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavan.dirver.view.startpage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as its host does (README: the start command): the stand-in server up, SplashActivity
 * launched, each screen it starts followed, and the screen it reaches printed with the texts it shows.
 */
public class StartApp extends AppCase {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            // Three seconds of looper time cover delays such as the splash's 2 s; the real sleep
            // lets worker-thread replies arrive before the next idle runs their callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        StringBuilder out = new StringBuilder("\nThe app shows " + screen.getClass().getName() + ":\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in parentheses instead, and a view with neither text
            // nor hint adds no line.
            String s = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!s.isEmpty()) out.append("  [").append(s).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

package com.belmenex.an.kxg;

import static com.belmenex.an.kxg.Backend.waitNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.activity.RegisterActivity;
import com.belmenex.an.kxg.ui.main.activity.StartActivity;

import backend.BackendServer;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program from its launcher against the backend stand-in, registers a user through the
 * screens and prints what each screen shows: splash, register, then the main screen's four tabs.
 * Run with {@code mvn -B -o test -Dtest=StartTour} (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTour {
    /** Quiets OkHttp's request log so the screens' texts stand out. */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3");

    @Test
    public void tour() {
        // The logger is held in a static field because java.util.logging keeps loggers only
        // weakly, and an unreferenced logger would lose this level.
        HTTP_LOG.setLevel(Level.WARNING);
        BackendServer server = Backend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry must be the splash screen for the tour to start there.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The splash texts are printed once it has moved on, after its start-up work has run.
        Intent next = waitNext(splash);
        show(splash);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        Activity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        String phone = "13800138000";
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        click(register.findViewById(R.id.register_code_send));
        // The code is issued by the server after the request goes out, so the test waits for it.
        Backend.waitUntil("SMS code", () -> server.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.register_code)).setText(server.smsCode(phone));
        show(register);
        click(register.findViewById(R.id.register));
        next = waitNext(register);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The tab views sit one level down, in the first child of main_tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            click(tabs.getChildAt(i));
            // Each tab's opening requests get 500 ms of real time to return.
            settle();
            // In layout order the title bar's text comes first, and it should match the tab's
            // title.
            assertEquals(new String[]{"首页", "消息", "关注", "我"}[i], show(main).get(0));   // the title bar
        }
    }

    /** Prints the activity's name and the text of each view on screen, in layout order. */
    private static List<String> show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // && binds tighter than ||. A view is skipped if it is hidden, or if it is a pager page
        // whose left edge is not at the pager's scroll. A pager scrolled to 1080 shows only the
        // page whose left is 1080.
        if (!view.isShown() || view.getParent() instanceof ViewPager
                && view.getLeft() != ((View) view.getParent()).getScrollX()) {
            return;   // hidden, or a pager's page off screen
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty fields fall back to their hint, so inputs still show up in the output.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.toString().trim().length() > 0) {
                // Newlines are replaced so each view prints on one line.
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests a screen made on opening come back. */
    private static void settle() {
        // Waits a fixed 500 ms of real time while the main looper keeps running.
        long end = System.currentTimeMillis() + 500;
        Backend.waitUntil("screen", () -> System.currentTimeMillis() > end);
    }
}

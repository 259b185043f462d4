/* Stand-in for an Android device (not rebuilt): runs Santa's town under Robolectric, takes typed lines and prints what the screen shows. */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the manifest's launcher activity, or the one that -Dactivity names, and reads commands:
 * tap X Y, drag X1 Y1 X2 Y2, pinch AX AY BX BY AX2 AY2 BX2 BY2 (two fingers, A moves to AX2 AY2
 * and B to BX2 BY2), back, menu, wait SECONDS, choose N (item N of the open dialog), show, quit.
 * Coordinates are those of the 800x480 camera. The engine runs in steps of 20 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
    private static final float STEP = 0.02f;
    private ActivityController<? extends Activity> mController;
    private Activity mActivity;
    private long mClock = SystemClock.uptimeMillis();

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("activity");
        Intent intent;
        if (name == null) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "org.privorio.santastown." + name);
        }
        start(intent);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (mActivity != null && (line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            float[] n = new float[w.length - 1];
            try {
                for (int i = 1; i < w.length; i++) n[i - 1] = Float.parseFloat(w[i]);
                command(w[0], n);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("? tap X Y | drag X1 Y1 X2 Y2 | pinch AX AY BX BY AX2 AY2 BX2 BY2 | back | menu | wait SECONDS | choose N | show | quit");
            }
        }
        if (mActivity != null) System.out.println("device off");
    }

    private void command(String c, float[] n) throws Exception {
        switch (c) {
            case "tap": touch(MotionEvent.ACTION_DOWN, n[0], n[1]); step(1); touch(MotionEvent.ACTION_UP, n[0], n[1]); break;
            case "drag":
                touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
                for (int i = 1; i <= 10; i++) { step(1); touch(MotionEvent.ACTION_MOVE, n[0] + (n[2] - n[0]) * i / 10, n[1] + (n[3] - n[1]) * i / 10); }
                touch(MotionEvent.ACTION_UP, n[2], n[3]);
                break;
            case "pinch": pinch(n); break;
            case "back": key(KeyEvent.KEYCODE_BACK); break;
            case "menu": key(KeyEvent.KEYCODE_MENU); break;
            case "wait": step(Math.round(n[0] / STEP)); break;
            case "choose":
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog == null || !dialog.isShowing()) { System.out.println("no dialog"); return; }
                shadowOf(dialog).clickOnItem((int) n[0] - 1);
                break;
            case "show": show(); return;
            // Quitting only drops the activity. Nothing pauses, stops or destroys it, as closing
            // an app on a device would.
            case "quit": mActivity = null; return;
            default: throw new NumberFormatException();
        }
        settle();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + type.getSimpleName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        mController = Robolectric.buildActivity(type, intent).setup();
        mActivity = mController.get();
        settle();
    }

    /** Runs what is posted, follows a started activity and closes a finished one. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        // A finished activity is destroyed and dropped. Android would bring back the activity
        // beneath it, but this never returns to an earlier one. Starting the next activity forgets
        // the controller of the one it leaves, so finishing the newest one counts as closing the
        // app.
        if (mActivity.isFinishing()) {
            System.out.println("finished " + mActivity.getClass().getSimpleName());
            mController.pause().stop().destroy();
            mActivity = null;
        }
        if (next != null) {
            if (mActivity != null) mController.pause().stop();
            start(next);
        } else if (mActivity == null) {
            System.out.println("app closed");
        }
    }

    private Engine engine() { return ((BaseGameActivity) mActivity).getEngine(); }

    private void step(int steps) throws Exception {
        for (int i = 0; i < steps && mActivity != null; i++) {
            // Time moves only in these steps, so the game stands still between commands, unlike on
            // a device. mClock is kept apart from Robolectric's SystemClock, which nothing here
            // advances. Main-looper work posted with a delay therefore does not come due as steps
            // pass.
            mClock += 20;
            engine().onUpdate(STEP);
            settle();
        }
    }

    private long mDownTime;

    private void touch(int action, float x, float y) throws Exception {
        if (mActivity == null) return;
        if (action == MotionEvent.ACTION_DOWN) mDownTime = mClock;
        dispatch(MotionEvent.obtain(mDownTime, mClock, action, x, y, 0));
        settle();
    }

    private void pinch(float[] n) throws Exception {
        MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        props[0].id = 0; props[1].id = 1;
        mDownTime = mClock;
        touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
        for (int i = 0; i <= 10 && mActivity != null; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = n[0] + (n[4] - n[0]) * i / 10; a.y = n[1] + (n[5] - n[1]) * i / 10;
            b.x = n[2] + (n[6] - n[2]) * i / 10; b.y = n[3] + (n[7] - n[3]) * i / 10;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            dispatch(MotionEvent.obtain(mDownTime, mClock, action, 2, props, new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0));
            step(1);
            if (i == 10) {
                dispatch(MotionEvent.obtain(mDownTime, mClock, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0));
                touch(MotionEvent.ACTION_UP, a.x, a.y);
            }
        }
    }

    /** Through the render view, as the screen hands a touch on. */
    private void dispatch(MotionEvent event) throws Exception {
        Field field = BaseGameActivity.class.getDeclaredField("mRenderSurfaceView");
        field.setAccessible(true);
        ((View) field.get(mActivity)).dispatchTouchEvent(event);
    }

    private void key(int code) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back on an open dialog dismisses it outright. Android's back press instead cancels a
        // cancelable dialog, running its cancel listener, and leaves a non-cancelable one open.
        // Any other key goes to the activity even while a dialog shows.
        if (dialog != null && dialog.isShowing() && code == KeyEvent.KEYCODE_BACK) { dialog.dismiss(); return; }
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private void show() {
        System.out.println("screen of " + mActivity.getClass().getSimpleName()
                + (mActivity.getIntent().getExtras() != null ? " " + mActivity.getIntent().getExtras() : ""));
        Engine engine = engine();
        System.out.println(" engine " + (engine.isRunning() ? "running" : "stopped") + ", camera at " + (int) engine.getCamera().getMinX() + "," + (int) engine.getCamera().getMinY());
        Scene scene = engine.getScene();
        print(" scene:", scene);
        if (scene.getChildScene() != null) print(" popup:", scene.getChildScene());
        if (engine.getCamera().getHUD() != null && engine.getCamera().getHUD().isVisible()) print(" HUD:", engine.getCamera().getHUD());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder items = new StringBuilder();
            for (CharSequence item : shadowOf(dialog).getItems()) items.append(items.length() == 0 ? "" : ", ").append(item);
            System.out.println(" dialog \"" + shadowOf(dialog).getTitle() + "\": " + items);
        }
    }

    private void print(String title, Entity root) {
        System.out.println(title);
        List<String> lines = new ArrayList<String>();
        collect(root, "  ", lines);
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (String line : lines) counts.merge(line, 1, Integer::sum);
        for (Map.Entry<String, Integer> e : counts.entrySet()) System.out.println(e.getKey());
    }

    private void collect(Entity entity, String indent, List<String> lines) {
        for (Entity child : entity.getChildren()) {
            if (!child.isVisible() || child.getAlpha() <= 0) continue;
            float[] at = child.getSceneCoordinates();
            String what;
            if (child instanceof Text) what = "text \"" + ((Text) child).getText() + "\"";
            else if (child instanceof Sprite) what = "sprite " + ((Sprite) child).getTextureRegion().getSource().replaceFirst(".*/", "");
            else what = child.getClass().getSimpleName().isEmpty() ? child.getClass().getSuperclass().getSimpleName() : child.getClass().getSimpleName();
            int same = child instanceof Sprite && !(child instanceof Text) && child.getChildren().isEmpty() ? count(entity, (Sprite) child) : 1;
            if (same > 3) { lines.add(indent + what + " x" + same); continue; }
            StringBuilder line = new StringBuilder(indent + what + " at " + Math.round(at[0]) + "," + Math.round(at[1]));
            if (child.getRed() != 1 || child.getGreen() != 1 || child.getBlue() != 1) line.append(" colour ").append(child.getRed()).append(",").append(child.getGreen()).append(",").append(child.getBlue());
            if (child.getScaleX() != 1) line.append(" scale ").append(child.getScaleX());
            if (child.getRotation() != 0) line.append(" rotation ").append(child.getRotation());
            if (child.getAlpha() < 1) line.append(" alpha ").append(Math.round(child.getAlpha() * 100) / 100f);
            lines.add(line.toString());
            collect(child, indent + "  ", lines);
        }
    }

    private static int count(Entity parent, Sprite sprite) {
        int n = 0;
        for (Entity e : parent.getChildren())
            if (e instanceof Sprite && e.isVisible() && ((Sprite) e).getTextureRegion() == sprite.getTextureRegion()) n++;
        return n;
    }
}

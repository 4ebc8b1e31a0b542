package com.cylabex.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start: Robolectric hosts the app. It launches the launcher activity, answers the Google
 * account picker as the device would, and prints the main screen that comes up with the ad
 * stand-in's offers, saving a screenshot in target/main-screen.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity main = AppTest.signIn("demo.user@example.com", "");
        System.out.println(main.getTitle() + " - " + main.getSupportActionBar().getSubtitle());
        System.out.println("Salary: " + ((TextView) main.findViewById(R.id.txtSalary)).getText());
        // Slots 0 to 8; the ids of slot 0 carry no number.
        for (int i = 0; i <= 8; i++) {
            String slot = i == 0 ? "" : String.valueOf(i);
            System.out.println("Offer " + i + ": " + text(main, "txtFreeApp" + slot) + " " + text(main, "txtAppCost" + slot));
        }
        View screen = main.getWindow().getDecorView();
        // Uses the laid-out window size; a zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    private static CharSequence text(MainActivity main, String id) {
        TextView view = (TextView) main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
        // Slots that the layout lacks print as empty instead of throwing.
        return view == null ? "" : view.getText();
    }
}

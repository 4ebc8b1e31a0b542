/*
 * Runs the app end to end under Robolectric, playing both the launcher and the Google account
 * picker, and reads the Firebase database back to check what was written. signIn is the shared
 * entry point: it signs out, builds MainActivity (which hands off to SignInActivity), types the
 * promo, answers the picker with the account extras, and builds the MainActivity that sign-in then
 * starts. start follows each started intent, records reads a node's children, and freshDevice
 * wipes shared preferences to play a second device. install fakes installed or running packages,
 * and waitSeconds advances the main looper so the app's timed checks run. Installs accumulate
 * within a test instance through the running field.
 */
package com.cylabex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylabex.android.model.Account;
import com.cylabex.android.model.Card;
import com.cylabex.android.model.InstalledApp;
import com.cylabex.android.model.Promos;
import com.cylabex.android.pref.NotInstalledApps;
import com.cylabex.android.pref.PromoSession;
import com.cylabex.android.services.AdSaver;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setProcesses replaces the whole process list, so keeping every running package here lets
     * each install add to the earlier ones rather than erase them.
     */
    private final List<RunningAppProcessInfo> running = new ArrayList<>();

    /** Launches the app as the launcher does and answers the account picker as the device would. */
    public static MainActivity signIn(String email, String promo) {
        // The three-argument overload exists so a test can pass a null photo URL, as the second
        // sign-in in signInWithPromoStoresItAndOpensMain does.
        return signIn(email, promo, "https://example.com/photo.png");
    }

    private static MainActivity signIn(String email, String promo, String photoUrl) {
        // Signing out first makes MainActivity hand off to SignInActivity, which the next line
        // asserts through start.
        FirebaseAuth.getInstance().signOut();
        MainActivity gate = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInActivity signIn = start(SignInActivity.class, gate);
        ((EditText) signIn.findViewById(R.id.edtPromo)).setText(promo);
        signIn.findViewById(R.id.sign_in_button).performClick();
        // The picker's own intent is answered with RESULT_OK and the account extras; an answer
        // without an e-mail would mean no account was picked.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("email", email).putExtra("displayName", "Test User")
                        .putExtra("photoUrl", photoUrl));
        // This fails unless sign-in completed and SignInActivity started MainActivity as its
        // latest activity.
        return start(MainActivity.class, signIn);
    }

    /** Builds the activity that the given one started last, as the system would. */
    private static <T extends Activity> T start(Class<T> type, Activity from) {
        // getNextStartedActivity returns the most recently started intent and removes it from the
        // queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so it can be read like a
        // screen on display.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<Object> records(String key) {
        final List<Object> values = new ArrayList<>();
        // Values are collected only inside onDataChange, and the list is returned right after the
        // listener is registered, so it holds the children only once that callback has run.
        // Callers cast the elements to model classes such as Account or Card.
        FirebaseDatabase.getInstance().getReference().child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    values.add(child.getValue(Object.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return values;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A friend's own device: none of this device's preferences. */
    private static void freshDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Removing every preferences file makes the next sign-in behave like another device, with
        // no saved promo, counter or credited apps.
        for (String file : new File(app.getDataDir(), "shared_prefs").list()) {
            // deleteSharedPreferences takes the file name without its ".xml" suffix.
            app.deleteSharedPreferences(file.replace(".xml", ""));
        }
    }

    private void install(String packageName, boolean isRunning) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // An installed package that is not running counts as installed but not opened;
        // bonusCounterPaysOpenedAppsUnderTheAccountNickname expects "Not opened!" for such an app.
        if (isRunning) {
            RunningAppProcessInfo process = new RunningAppProcessInfo();
            process.processName = packageName;
            running.add(process);
            shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE)).setProcesses(running);
        }
    }

    private static void waitSeconds(int seconds) {
        // idleFor moves the looper clock forward and runs every posted task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void withNobodySignedInMainOpensSignInAndCloses() {
        FirebaseAuth.getInstance().signOut();
        // With nobody signed in, MainActivity must name itself in "from" and finish, so that
        // sign-in can return to it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class.getCanonicalName(), next.getStringExtra("from"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInWithPromoStoresItAndOpensMain() {
        MainActivity main = signIn("nina@example.com", "oscar");
        assertEquals("nina@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("oscar", new PromoSession(main).getPromo());
        // The subtitle shows the user's own nickname, not the promo typed in: nina entered "oscar"
        // but sees "nina".
        assertEquals("Your promo: nina", main.getSupportActionBar().getSubtitle());
        assertEquals("Your promo: quinn", signIn("quinn@example.com", "", null).getSupportActionBar().getSubtitle());
    }

    @Test
    public void cancelledPickerLeavesNobodySignedIn() {
        FirebaseAuth.getInstance().signOut();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.sign_in_button).performClick();
        // A cancelled pick with no data must leave no user, show the failure toast, start nothing
        // and keep the sign-in screen open.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Sign-in failed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void mainScreenShowsPromoSavedSalaryAndCreatesAccountOnce() {
        signIn("olga.k@example.com", "");
        // A counter of 7 saved under APP_PREFERENCES_COUNTER must appear as "7$" on a fresh
        // MainActivity. The account node must still hold exactly one record after two MainActivity
        // creations.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.APP_PREFERENCES, 0).edit()
                .putInt(MainActivity.APP_PREFERENCES_COUNTER, 7).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Your promo: olgak", main.getSupportActionBar().getSubtitle());
        assertEquals("7$", text(main, R.id.txtSalary));
        List<Object> accounts = records("olgak");
        assertEquals(1, accounts.size());
        assertEquals("olga.k@example.com", ((Account) accounts.get(0)).getEmail());
    }

    @Test
    public void cardNumberFromSettingsIsRecordedOnceAndEmptyNever() {
        MainActivity main = signIn("kate@example.com", "");
        // The empty number comes first and must write no card record. The real number must write
        // one, and the extra MainActivity creation afterwards must not add a second.
        for (String number : new String[]{"", "4111111111111111"}) {
            shadowOf(main).clickMenuItem(R.id.fresh_config_menu);
            SettingsActivity settings = start(SettingsActivity.class, main);
            ((EditText) settings.findViewById(R.id.edtCardNumber)).setText(number);
            settings.findViewById(R.id.sendButton).performClick();
            assertTrue(settings.isFinishing());
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(number.isEmpty() ? 0 : 1, records("kate:card").size());
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> cards = records("kate:card");
        assertEquals(1, cards.size());
        assertEquals("4111111111111111", ((Card) cards.get(0)).getCardNumber());
    }

    @Test
    public void promoOfAnExistingUserRecordsTheReferralOnce() {
        signIn("henry@example.com", "");
        // Without wiping preferences, ivy's sign-in would inherit henry's device state.
        freshDevice();
        signIn("ivy@example.com", "henry");
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> promos = records("henry:promos");
        assertEquals(1, promos.size());
        assertEquals("ivy@example.com", ((Promos) promos.get(0)).getEmail());

        freshDevice();
        // A promo that names no existing account records nothing under its promos node.
        signIn("jack@example.com", "nobody");
        assertTrue(records("nobody:promos").isEmpty());
    }

    @Test
    public void offersFillSlotsSkipCreditedAppsAndKeepTheFirstClick() {
        // Marking freeapp1 as credited before sign-in shifts the offers by one: slot 0 shows Free
        // app 2, and slot 7 shows Free app 9. That gives eight StartApp impression lines, the last
        // for freeapp9.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.APP_PREFERENCES, 0).edit()
                .putInt("com.example.freeapp1", 1).commit();
        MainActivity main = signIn("liam@example.com", "");
        assertEquals("Free app 2", text(main, R.id.txtFreeApp));
        assertEquals("Free app 9", text(main, R.id.txtFreeApp7));
        assertEquals("1$", text(main, R.id.txtAppCost7));
        assertEquals(8, ShadowLog.getLogsForTag("StartApp").size());
        assertEquals("impression com.example.freeapp9", ShadowLog.getLogsForTag("StartApp").get(7).msg);

        main.findViewById(R.id.frame0).performClick();
        main.findViewById(R.id.imgFreeApp1).performClick();
        // The latest start is read first, so slot 1's freeapp3 comes before frame0's freeapp2. The
        // saved app stays freeapp2, which means the first click is the one kept.
        assertEquals("market://details?id=com.example.freeapp3", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("market://details?id=com.example.freeapp2", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("com.example.freeapp2", new NotInstalledApps(main).getNotInstalledApp());

        List<NativeAdDetails> inventory = new ArrayList<>(StartAppNativeAd.INVENTORY);
        // INVENTORY is static and shared by every test, so the finally block restores it after the
        // empty-inventory check, in which each slot shows the load error text.
        StartAppNativeAd.INVENTORY.clear();
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("Error while loading Native Ad", text(main, R.id.txtFreeApp));
            assertEquals("Error while loading Native Ad", text(main, R.id.txtFreeApp1));
        } finally {
            StartAppNativeAd.INVENTORY.addAll(inventory);
        }
    }

    @Test
    public void offerListShowsEveryAdAndKeepsTheLastClick() {
        MainActivity main = signIn("mia@example.com", "");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.messageRecyclerView);
        assertEquals(StartAppNativeAd.INVENTORY.size(), list.getAdapter().getItemCount());
        // One second of looper time lets delayed work posted by the list run before row 0 is read.
        waitSeconds(1);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Open free app 1 and earn", ((TextView) row.findViewById(R.id.txtFreeApp)).getText().toString());

        row.findViewById(R.id.imgFreeApp).performClick();
        // Row 1 is clicked last and its freeapp2 is both the latest start and the saved app, so
        // the list keeps the last click, unlike the slots.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgFreeApp).performClick();
        assertEquals("market://details?id=com.example.freeapp2", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("com.example.freeapp2", new NotInstalledApps(main).getNotInstalledApp());
    }

    @Test
    public void bonusCounterPaysOpenedAppsUnderTheAccountNickname() {
        MainActivity main = signIn("john.doe@example.com", "");
        main.findViewById(R.id.frame0).performClick();
        // Only running installs count as opened. freeapp1 and freeapp3 are paid and recorded in
        // that order under "johndoe:installed", freeapp2 is not, and the account node still holds
        // a single record.
        install("com.example.freeapp1", true);
        install("com.example.freeapp2", false);
        install("com.example.freeapp3", true);
        waitSeconds(5);
        assertEquals("21$", text(main, R.id.txtSalary));
        assertEquals("Opened!", text(main, R.id.txtFreeAppInst));
        assertEquals("Not opened!", text(main, R.id.txtFreeAppInst1));
        assertEquals("Opened!", text(main, R.id.txtFreeAppInst2));
        assertEquals(1, records("johndoe").size());
        List<Object> paid = records("johndoe:installed");
        assertEquals(2, paid.size());
        assertEquals("com.example.freeapp1", ((InstalledApp) paid.get(0)).getPackageName());
        assertEquals("com.example.freeapp3", ((InstalledApp) paid.get(1)).getPackageName());

        install("com.example.freeapp8", true);
        // Creating and destroying another MainActivity must not stop the first one's counter. Five
        // more seconds then pay the running freeapp8 in slot 7, raising the salary from 21$ to
        // 22$.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        waitSeconds(5);
        assertEquals("22$", text(main, R.id.txtSalary));
        assertEquals("Opened!", text(main, R.id.txtFreeAppInst7));
        assertEquals(3, records("johndoe:installed").size());

        ((RecyclerView) main.findViewById(R.id.messageRecyclerView)).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.imgFreeApp).performClick();
        // Clicking row 0 of the list and waiting ten seconds adds a fourth paid record and 20$,
        // taking the salary from 22$ to 42$.
        waitSeconds(10);
        assertEquals("42$", text(main, R.id.txtSalary));
        assertEquals(4, records("johndoe:installed").size());
    }

    @Test
    public void salaryAndPaidAppsAreSavedOnBackAndPause() {
        MainActivity main = signIn("paul@example.com", "");
        install("com.example.freeapp1", true);
        waitSeconds(5);
        // Back must save the salary and the credited app: the next instance shows 1$, and its
        // first slot moves past freeapp1 to Free app 2.
        main.onBackPressed();
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1$", text(next.get(), R.id.txtSalary));
        assertEquals("Free app 2", text(next.get(), R.id.txtFreeApp));

        install("com.example.freeapp2", true);
        waitSeconds(5);
        // Pausing must save as well: after freeapp2 is paid, a new instance shows 2$ and starts
        // its offers at Free app 3.
        next.pause();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2$", text(main, R.id.txtSalary));
        assertEquals("Free app 3", text(main, R.id.txtFreeApp));
    }

    @Test
    public void signOutReturnsToSignIn() {
        MainActivity main = signIn("carol@example.com", "");
        // Signing out must clear the Firebase user, start SignInActivity and finish the main
        // screen.
        shadowOf(main).clickMenuItem(R.id.sign_out_menu);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        start(SignInActivity.class, main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void invitationCarriesItsStringsAndAFailedOneIsLogged() {
        MainActivity main = signIn("rita@example.com", "");
        shadowOf(main).clickMenuItem(R.id.invite_menu);
        ShadowActivity.IntentForResult invite = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(main.getString(R.string.invitation_title), invite.intent.getCharSequenceExtra("title"));
        assertEquals(main.getString(R.string.invitation_message), invite.intent.getCharSequenceExtra("message"));
        assertEquals(main.getString(R.string.invitation_cta), invite.intent.getCharSequenceExtra("callToActionText"));

        // A cancelled invitation must log a "share" analytics event whose value is inv_not_sent.
        shadowOf(main).receiveResult(invite.intent, Activity.RESULT_CANCELED, null);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals("share Bundle[{value=inv_not_sent}]", events.get(events.size() - 1).msg);
    }

    @Test
    public void chatStoresAndListsMessagesCutAtTheLimit() {
        MainActivity main = signIn("sam@example.com", "");
        shadowOf(main).clickMenuItem(R.id.admin_menu);
        ChatActivity chat = start(ChatActivity.class, main);
        EditText field = (EditText) chat.findViewById(R.id.messageEditText);
        View send = chat.findViewById(R.id.sendButton);
        // Send starts disabled and is disabled again after the second send, because the field is
        // cleared.
        assertFalse(send.isEnabled());
        field.setText("Hello");
        send.performClick();
        field.setText("Please pay me");
        send.performClick();
        assertFalse(send.isEnabled());
        ListAdapter messages = ((ListView) chat.findViewById(R.id.messageList)).getAdapter();
        assertEquals(2, messages.getCount());
        assertEquals("Test User: Hello", messages.getItem(0));
        // The second message is stored already cut to the length limit. Each entry is shown as
        // display name, colon and text.
        assertEquals("Test User: Please pay", messages.getItem(1));
        assertEquals(2, records(MainActivity.MESSAGES_CHILD).size());
    }

    @Test
    public void structureListsTheFriendsWhoEnteredMyPromo() {
        signIn("erin@example.com", "");
        // frank and grace each sign in on a fresh device with erin's promo. erin's structure must
        // then list both of them, while frank's lists nobody.
        for (String friend : new String[]{"frank@example.com", "grace@example.com"}) {
            freshDevice();
            signIn(friend, "erin");
        }
        for (String user : new String[]{"erin@example.com", "frank@example.com"}) {
            freshDevice();
            MainActivity main = signIn(user, "");
            shadowOf(main).clickMenuItem(R.id.crash_menu);
            ListAdapter structure = ((ListView) start(StructureActivity.class, main).findViewById(R.id.structureList)).getAdapter();
            assertEquals(user.startsWith("erin") ? 2 : 0, structure.getCount());
        }
    }

    @Test
    public void adSaverSavesAndLoadsAdsAndFailsWithNoFile() throws Exception {
        AdSaver saver = new AdSaver(RuntimeEnvironment.getApplication());
        try {
            // With no saved file, loading must throw FileNotFoundException, and fail() flags the
            // case where it does not.
            saver.loadAdArrayFromFile();
            fail();
        } catch (FileNotFoundException expected) {
        }
        // Saving three ads and loading them back must restore them in order with their titles and
        // package names.
        saver.saveAdArrayToFile(new ArrayList<>(StartAppNativeAd.INVENTORY.subList(0, 3)));
        ArrayList<NativeAdDetails> loaded = saver.loadAdArrayFromFile();
        assertEquals(3, loaded.size());
        assertEquals("Free app 3", loaded.get(2).getTitle());
        assertEquals("com.example.freeapp3", loaded.get(2).getPackacgeName());
    }
}

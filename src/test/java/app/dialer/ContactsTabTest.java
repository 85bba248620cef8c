/*
 * Integration test for the main screen's contacts tab under Robolectric. The device's contacts
 * come from the nested provider, registered under the contacts authority before each test. An
 * AppServer is started once for the class, and its server property is cleared afterwards. setUp
 * seeds five contacts, grants permissions, sets MMKV values and clears DialerFragment's static
 * call state. It then starts MainActivity, switches to the contacts tab and waits for the adapter.
 * Each test drives views through the fragment's fields to check one flow: the list, search, side
 * bar, dial popup, call, share, country picker and delete; several also save screenshots through
 * Screens.
 */
package app.dialer;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.FragmentDeno.CallActivity;
import com.selvenex.free.global.im.MainLoop;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.model.ContactEntry;
import app.storage.ContactDatabase;
import app.util.ApiRequestTask;
import server.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab of the main screen, with the device's contacts in a provider of the test's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTabTest {
    /**
     * Shared by every test: started in startServer and stopped in stopServer.
     */
    private static AppServer server;
    private MainActivity main;
    private DialerFragment2 tab;

    /** The device's contacts provider: contact id to {name, number}. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so setUp and the tests can edit the rows the provider instance reads.
         * LinkedHashMap keeps insertion order, which is the order the contact cursor lists them
         * in.
         */
        static final Map<Long, String[]> rows = new LinkedHashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone lookups pass the contact id in the selection, after the first "=". That id
            // must be one of the rows.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{rows.get(Long.parseLong(selection.split("=")[1]))[1]});
                return phones;
            }
            // The phone URI is checked first because its path also has two segments.
            if (uri.getPathSegments().size() == 2) {
                // One contact, as getLookupUri asks for it: no row once it is gone.
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts._ID});
                long id = ContentUris.parseId(uri);
                if (rows.containsKey(id)) {
                    contact.addRow(new Object[]{"key" + id, id});
                }
                return contact;
            }
            // Any other URI gets no cursor.
            if (!uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                return null;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (Map.Entry<Long, String[]> row : rows.entrySet()) {
                contacts.addRow(new Object[]{row.getKey(), row.getValue()[0]});
            }
            return contacts;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns 1 only when the id was present, and removes that row so later queries no
            // longer list it.
            return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps the server setting out of later test classes that run in the
        // same JVM.
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    @Before
    public void setUp() throws Exception {
        // The map is static and tests add or delete rows, so it is reset before every test.
        Contacts.rows.clear();
        // Besides four dialable contacts, the seed includes a lowercase name, a non-Latin name and
        // a five-digit number. listsTheProvidersContactsByLetterWithTheirCountries expects the
        // five-digit contact to be left out.
        Contacts.rows.put(1L, new String[]{"Zoe", "+44 20 7946 0958"});
        Contacts.rows.put(2L, new String[]{"Adam", "0091-98765-43210"});
        Contacts.rows.put(3L, new String[]{"张伟", "+8613912345678"});
        Contacts.rows.put(4L, new String[]{"bob", "202-555-0143"});
        Contacts.rows.put(5L, new String[]{"Short", "12345"});
        // Registering under the contacts authority sends the app's contact queries to this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Fixed MMKV values so the activity's startup takes the same path on every run.
        MMKV.defaultMMKV().putString("MRISO", "US");
        MMKV.defaultMMKV().putBoolean("isFirstRunYQ", false);
        MMKV.defaultMMKV().putString("OnePoints", "yes");
        // Static call state left from an earlier test would otherwise carry into this activity.
        DialerFragment.sipEngine = null;
        DialerFragment.sipAccount = null;
        DialerFragment.activeCall = null;
        // setup() takes the activity through create, start and resume before the tab is switched.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabGroup.check(R.id.rb_contacts);
        tab = (DialerFragment2) main.fragments.get(1);
        // Contacts load off the main thread, and the tab is usable only once its adapter exists.
        waitFor(() -> tab.contactAdapter != null);
    }

    /** Runs the main looper until done holds, letting the app's threads work in between. */
    private void waitFor(BooleanSupplier done) {
        // Idling 600 ms of fake time first runs queued main-thread work. MainLoop.waitFor then
        // polls done with a limit of 5000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainLoop.waitFor(5000, done);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (ContactEntry contact : tab.contactAdapter.items) {
            // One string per row: letter, name, "+" code, national number and ISO, the format the
            // assertions compare against.
            names.add(contact.sortLetter + " " + contact.name + " +" + contact.countryCode + " " + contact.phone + " " + contact.iso);
        }
        return names;
    }

    private View row(int position) {
        // Idling first lets the RecyclerView lay out the row. findViewHolderForAdapterPosition
        // gives null for a row that is not bound.
        shadowOf(Looper.getMainLooper()).idle();
        return tab.contactsList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contact_container);
    }

    /** Taps the row and waits for the dial popup's rate from the server. */
    private void openDialPopup(int position) throws Exception {
        row(position).performClick();
        // The call text gets its click listener only once the rate has arrived, so that is the
        // signal to wait for.
        waitFor(() -> tab.pointsText.hasOnClickListeners());
    }

    @Test
    public void listsTheProvidersContactsByLetterWithTheirCountries() throws Exception {
        // Sorted by letter, with lowercase bob under B and the non-Latin name under Z. Each number
        // is reduced to its country code and national number.
        assertEquals(List.of("A Adam +91 9876543210 IN", "B bob +1 2025550143 US", "Z Zoe +44 2079460958 GB",
                "Z 张伟 +86 13912345678 CN"), shown());
        assertEquals("A", ((TextView) row(0).getRootView().findViewById(R.id.contact_index)).getText().toString());
        Screens.save("contacts");
        // Of the numbers written in international form, only the supported countries are kept.
        ContactDatabase db = new ContactDatabase(tab.context);
        // The write happens in the background, so wait until the table holds exactly one record.
        waitFor(() -> db.queryRecords(db.getWritableDatabase(), null, "", null).getCount() == 1);
    }

    @Test
    public void topButtonsOpenTheDrawerAndTheNewContactEditor() {
        tab.leftButton.performClick();
        // A second of fake time plus computeScroll lets the drawer animation finish before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        assertTrue(main.drawerLayout.isDrawerVisible(GravityCompat.START));
        tab.rightButton.performClick();
        // The right button starts an ACTION_INSERT intent, the platform's new-contact editor.
        assertEquals(Intent.ACTION_INSERT, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void searchFiltersByNameAndPinyin() {
        TextView search = tab.rootView.findViewById(R.id.searchBox);
        // "zh" matches the Chinese name by its pinyin, not by its characters.
        search.setText("zh");
        assertEquals(List.of("Z 张伟 +86 13912345678 CN"), shown());
        search.setText("Ad");
        assertEquals(1, tab.contactAdapter.getItemCount());
        search.setText("");
        // An empty query brings back all four contacts.
        assertEquals(4, tab.contactAdapter.getItemCount());
    }

    @Test
    public void sideBarJumpsToItsLetter() throws Exception {
        // Thirty more Z contacts make the list long enough to scroll, giving 34 rows in all.
        for (long i = 10; i < 40; i++) {
            Contacts.rows.put(i, new String[]{"Zed " + i, "+4420794600" + i});
        }
        DialerFragment2.loadContacts(tab);
        waitFor(() -> tab.contactAdapter.getItemCount() == 34);
        View sideBar = tab.rootView.findViewById(R.id.contactSideBar);
        // Halfway through the 27th of 28 cells, which SideBar maps to index 26, "Z".
        float y = sideBar.getHeight() * 26.5f / 28;
        // Adam and bob come first, so the Z section starts at position 2.
        assertEquals(2, tab.contactAdapter.positionForLetter('Z'));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Z", ((TextView) tab.rootView.findViewById(R.id.dialog)).getText().toString());
        // Touching "Z" scrolled the list so that section's first row is at the top.
        assertEquals(2, tab.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void dialPopupShowsTheContactAndItsPriceFromTheServer() throws Exception {
        MMKV.defaultMMKV().putString("points", "1000");
        // Position 2 is Zoe, the +44 contact.
        openDialPopup(2);
        assertTrue(tab.dialPopup.isShowing());
        assertEquals("Zoe", tab.nameText.getText().toString());
        assertEquals("+44 2079460958", tab.codeText.getText() + " " + tab.numberText.getText());
        assertEquals("1000", ((TextView) tab.dialPopup.getContentView().findViewById(R.id.balance_text)).getText().toString());
        assertEquals("Call\n(8 points/min)", tab.pointsText.getText().toString());
        // 1000 points at 8 points a minute gives 125 minutes.
        assertEquals("Max call time: 125 minutes", tab.bonusText.getText().toString());
        assertNotNull(tab.flagImage.getBackground());
        Screens.save("contacts_dial_popup");
        // A Saudi city that names no time zone takes the country's.
        tab.updateLocalTime("SA", "126543210", "966");
        assertEquals("Asia/Riyadh", tab.timeZone.getID());
    }

    @Test
    public void callFromThePopupOpensTheCallScreenAndTheEndedCallIsRecorded() throws Exception {
        // Waits for the MMKV registration flag before dialling.
        waitFor(() -> MMKV.defaultMMKV().getBoolean("registration", false));
        openDialPopup(0);
        tab.pointsText.performClick();
        Intent call = null;
        // The call screen starts after background work, so this polls up to 100 times, 25 ms
        // apart, idling the main looper each time.
        for (int i = 0; i < 100 && call == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            call = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("9876543210", call.getStringExtra("phone"));
        assertEquals("+91", call.getStringExtra("code"));
        assertEquals(166, call.getIntExtra("maxCallTime", 0));
        Intent ended = new Intent().putExtra("valueName", "Adam").putExtra("timeCall", 61_000L).putExtra("HangUp", 0L);
        // Feeds a result back to the fragment with the contact's name and the call time; the same
        // name and 61_000 must then appear on the activity.
        tab.onActivityResult(1, 7, ended);
        assertEquals("Adam", main.contactName);
        assertEquals(61_000L, main.callDuration);
    }

    @Test
    public void popupSharesTheInviteAndChangesTheCountry() throws Exception {
        openDialPopup(1);
        // The free-minutes text shares the invite: the chooser wraps a send intent whose text is
        // the tab's invite message.
        tab.freeMinutesText.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(tab.inviteMessage, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // In the dial popup, call_btn opens the country picker, which the search text then
        // filters.
        tab.dialPopup.getContentView().findViewById(R.id.call_btn).performClick();
        ((TextView) tab.countryPopup.getContentView().findViewById(R.id.txtSearchContact)).setText("Pakistan");
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save("contacts_country_picker");
        // Picking the first filtered row closes the picker and sets the code and ISO. It also
        // fetches the rate again.
        tab.countryList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertNull(tab.countryPopup);
        assertEquals("+92", tab.codeText.getText().toString());
        assertEquals("PK", tab.isoCode);
        // Waiting for the listener again picks up the new country's rate.
        waitFor(() -> tab.pointsText.hasOnClickListeners());
        assertEquals("Call\n(20 points/min)", tab.pointsText.getText().toString());
    }

    @Test
    public void longPressDeletesTheContact() throws Exception {
        // Position 1 is bob, whose provider id is 4.
        row(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save("contacts_edit_delete");
        tab.confirmPopup.getContentView().findViewById(R.id.Cnf_delete).performClick();
        assertNull(tab.confirmPopup);
        // The list refreshes in the background, so wait until it holds three rows before checking
        // the provider.
        waitFor(() -> tab.contactAdapter.getItemCount() == 3);
        assertFalse(Contacts.rows.containsKey(4L));
    }
}

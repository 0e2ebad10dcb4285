package ixterex.zhanyun.com.ixterex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's own apps and data that the app reaches through intents and content providers: the
 * gallery (photos in device/gallery on the class path, served as content://media/... with their
 * file paths) and the contacts (one contact). A pick is answered as a person picks: the gallery
 * hands on its photos in turn (a photo just saved with {@link #addPhoto} first), the contacts app
 * its contact. Location is on; its position is what {@link #position} last set. The camera sees
 * what {@link #camera} shows it.
 */
public class Device {

    static final String[] PHOTOS = {"photo1.png", "photo2.png", "photo3.png"};
    static final String CONTACT_NAME = "张三";
    static final String CONTACT_PHONE = "13912345678";

    private static final List<File> gallery = new ArrayList<>();
    private static File dcim;
    private final AppHost host;
    private int nextPhoto;
    /** The gallery index of the photo saved last and not picked yet, else -1. */
    private int saved = -1;

    /** A new phone: its gallery holds the usual photos only. */
    Device(AppHost host) {
        this.host = host;
        synchronized (gallery) {
            while (gallery.size() > PHOTOS.length) {
                gallery.remove(gallery.size() - 1);
            }
        }
    }

    void install(Application app) {
        synchronized (gallery) {
            if (gallery.isEmpty()) {
                try {
                    dcim = Files.createTempDirectory("DCIM").toFile();
                    for (String name : PHOTOS) {
                        File file = new File(dcim, name);
                        try (InputStream in = Device.class.getResourceAsStream("/device/gallery/" + name)) {
                            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        gallery.add(file);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Streams of the photos straight from their files: closing a provider's ParcelFileDescriptor
        // stream fails under Robolectric on JDK 17 (java.io is not opened to it).
        for (int i = 0; i < gallery.size(); i++) {
            stream(app, i);
        }
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    private static void stream(Application app, int i) {
        final File file = gallery.get(i);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo(i), () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
    }

    /** Saves a picture (a PNG file) into the gallery, as a screenshot or a received photo lands there. */
    public void addPhoto(File picture) throws IOException {
        int i;
        File file;
        synchronized (gallery) {
            i = gallery.size();
            file = new File(dcim, "photo" + (i + 1) + ".png");
            Files.copy(picture.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            gallery.add(file);
        }
        stream(org.robolectric.RuntimeEnvironment.getApplication(), i);
        saved = i;
        System.out.println("[device] gallery: saved " + file.getName());
    }

    /**
     * Holds the picture (a PNG file) before the camera: a shown scanner (lib_zxing's CaptureFragment,
     * whose camera part is the plain stand-in) decodes the frame. False when no scanner is shown.
     */
    public boolean camera(File picture) {
        android.graphics.Bitmap frame = android.graphics.BitmapFactory.decodeFile(picture.getAbsolutePath());
        if (frame == null || !(host.top() instanceof android.support.v4.app.FragmentActivity)) {
            return false;
        }
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) host.top())
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof com.uuzuche.lib_zxing.activity.CaptureFragment && f.isResumed()) {
                System.out.println("[device] camera: shown " + picture.getName());
                ((com.uuzuche.lib_zxing.activity.CaptureFragment) f).handleDecode(frame);
                host.settle();
                return true;
            }
        }
        return false;
    }

    /** Puts the phone at a position, as its GPS and network providers report it. */
    public void position(double latitude, double longitude) {
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(20);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
        }
        System.out.println("[device] position " + latitude + "," + longitude);
    }

    /** The content URI of the gallery's photo i. */
    public static Uri photo(int i) {
        return Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1));
    }

    /**
     * Answers an intent the device's apps take: a gallery or contacts pick. False when it is not
     * one of those (the intent then just leaves the app).
     */
    boolean answer(Intent intent, Activity caller, int requestCode) {
        String action = intent.getAction();
        boolean pick = Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
        if (!pick || requestCode < 0 || caller == null) {
            return false;
        }
        String what = String.valueOf(intent.getData()) + " " + intent.getType();
        Intent result = new Intent();
        if (what.contains("contacts") || what.contains(ContactsContract.AUTHORITY)) {
            result.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"));
            System.out.println("[device] contacts: picked " + CONTACT_NAME);
        } else if (what.contains("image") || what.contains("media")) {
            int i = saved >= 0 ? saved : nextPhoto++ % PHOTOS.length;
            saved = -1;
            result.setData(photo(i));
            System.out.println("[device] gallery: picked " + gallery.get(i).getName());
        } else {
            return false;
        }
        host.deliver(caller, intent, Activity.RESULT_OK, result);
        return true;
    }

    /** The gallery: rows with _id, _data (the file), _display_name, mime_type; files to open. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        private static File file(Uri uri) {
            try {
                int i = Integer.parseInt(uri.getLastPathSegment()) - 1;
                return i >= 0 && i < gallery.size() ? gallery.get(i) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < gallery.size(); i++) {
                File f = gallery.get(i);
                if (file(uri) == null || file(uri).equals(f)) {
                    cursor.addRow(new Object[] {i + 1, f.getAbsolutePath(), f.getName(), "image/png"});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File f = file(uri);
            if (f == null) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The contacts: one contact (_id 1) and its phone row. */
    public static class ContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[] {
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
                if (selection == null || selection.replace(" ", "").endsWith("=1")) {
                    phones.addRow(new Object[] {1, CONTACT_PHONE});
                }
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[] {
                    ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contacts.addRow(new Object[] {1, CONTACT_NAME});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

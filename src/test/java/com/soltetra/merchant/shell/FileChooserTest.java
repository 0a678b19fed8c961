/*
 * Checks how MainActivity answers the page's file chooser. It starts a picker for a result, and on
 * return keeps only the content URIs whose type fits the page's accept list. A local provider
 * under the picked authority derives types from file names. A shadow supplies parseResult, which
 * the WebView classes lack under Robolectric. Every chooser answer is collected in order, and pick
 * returns the latest one.
 */
package com.soltetra.merchant.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileChooserTest.PlatformParseResult.class)
public class FileChooserTest {
    MainActivity activity;
    /**
     * Every value the chooser callback receives, in order, including null answers.
     */
    final List<Uri[]> answers = new ArrayList<>();

    /** The picked files' provider: the type is the file name's first part, "image_png.x" is image/png. */
    public static class Files extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * A name starting with none has no type. Otherwise the type is the part before the first
         * dot with the underscore turned into a slash, so video_mp4.b gives video/mp4.
         */
        public String getType(Uri uri) { return uri.getLastPathSegment().startsWith("none") ? null : uri.getLastPathSegment().split("\\.")[0].replace('_', '/'); }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The WebView's part, which Robolectric lacks: a picker result's data URI, or its clip's URIs. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class PlatformParseResult {
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            // Any result code other than RESULT_OK, or missing data, gives null. A lone data URI
            // gives one element, and a clip gives each item's URI in clip order.
            if (resultCode != Activity.RESULT_OK || data == null) return null;
            if (data.getClipData() == null) return data.getData() == null ? null : new Uri[]{data.getData()};
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int index = 0; index < uris.length; index++) uris[index] = data.getClipData().getItemAt(index).getUri();
            return uris;
        }
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowContentResolver.registerProviderInternal("picked", new Files());
    }

    void choose(String... accept) {
        // Calls the activity's chrome client as the WebView would, with answers::add as the
        // callback and params that report multiple mode and the given accept types.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, answers::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return accept; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        });
    }

    Uri[] pick(int resultCode, String... names) {
        Intent data = new Intent();
        for (String name : names) {
            ClipData.Item item = new ClipData.Item(Uri.parse("content://picked/" + name));
            // The first name creates the clip and later names are added to it, so parseResult sees
            // them in order. With no names there is neither a clip nor a data URI, and the result
            // is null.
            if (data.getClipData() == null) data.setClipData(new ClipData("files", new String[]{"*/*"}, item));
            else data.getClipData().addItem(item);
        }
        // Finishes the activity started for a result with the given code and intent, then returns
        // the most recent answer.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, resultCode, data);
        return answers.get(answers.size() - 1);
    }

    @Test
    public void thePageGetsOnlyTheFilesItAccepts() {
        choose("image/*", "application/pdf, text/plain");
        Uri[] got = pick(Activity.RESULT_OK, "image_png.a", "video_mp4.b", "application_pdf.c", "none.d", "text_plain.e");
        assertArrayEquals(new Uri[]{Uri.parse("content://picked/image_png.a"), Uri.parse("content://picked/application_pdf.c"),
                Uri.parse("content://picked/text_plain.e")}, got);
    }

    @Test
    public void anyTypeTakesEveryContentFileButNoOtherScheme() {
        choose("*/*");
        assertEquals(2, pick(Activity.RESULT_OK, "video_mp4.b", "none.d").length);
        choose("");
        assertEquals(1, pick(Activity.RESULT_OK, "none.d").length);
    }

    @Test
    public void nothingUsableAnswersNullWithAToast() {
        choose("image/png");
        // A JPEG offered against image/png leaves nothing, so the answer is null and a toast is
        // shown.
        assertNull(pick(Activity.RESULT_OK, "image_jpeg.a"));
        assertEquals("未能读取所选图片，请重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOrASecondChooserAnswersNull() {
        choose("image/*");
        // Opening a second chooser while the first is still pending answers the first with null.
        choose("image/*");
        assertNull(answers.get(0));
        // A cancelled pick answers null and shows no toast.
        assertNull(pick(Activity.RESULT_CANCELED));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

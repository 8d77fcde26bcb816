/*
 * Calls utility classes directly under Robolectric: gzip packing, dial dialogs, the channel read
 * from the installed package file, token names, image option equality, string helpers and app
 * info. appWithPackageFile writes a temporary zip and wraps the running App so that
 * getApplicationInfo points at that zip, which lets ChannelCache read a package file the test
 * controls. The dialog test depends on Robolectric tracking the latest dialog and on idling the
 * main looper.
 */
package com.fentevik.goods.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.fentevik.goods.App;
import com.fentevik.goods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.image.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The utility calls no screen reaches yet. */
@RunWith(RobolectricTestRunner.class)
public class UtilCallsTest {

    @Test
    public void gzipGivesBackNonAsciiText() throws Exception {
        String text = "货主发货 goods ✓";
        // The packed form must differ from the input and unpack to the same text, CJK and symbol
        // characters included, so both directions must handle the characters without loss.
        String packed = GZIP.compress(text);
        assertNotEquals(text, packed);
        assertEquals(text, GZIP.unCompress(packed));
        // The expected bytes show that everything up to and including the comma is dropped before
        // Base64 decoding.
        assertArrayEquals(new byte[]{0, 1, 2}, GZIP.getByteFromBase64("data:image/png;base64,AAEC"));
        // 0x1f is the first byte of the gzip magic header, so gZip must produce a gzip stream
        // rather than bare deflate data.
        assertEquals((byte) 0x1f, GZIP.gZip("x".getBytes("UTF-8"))[0]);
    }

    /** An app whose installed package file is the given zip. */
    private static Context appWithPackageFile(String... entries) throws Exception {
        // Each call creates a new temp file, deleted when the JVM exits, so calls never share
        // entries.
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // A classes.dex entry always comes first, so the zip holds an entry even when no extra
            // entries are passed.
            zip.putNextEntry(new ZipEntry("classes.dex"));
            for (String e : entries) {
                zip.putNextEntry(new ZipEntry(e));
            }
        }
        final ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = apk.getPath();
        // Only getApplicationInfo is overridden; every other call goes to the real App.
        return new ContextWrapper(App.getInstance()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
    }

    @Test
    public void dialDialogsFillTheDialerWithTheNumber() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A comma-separated string gives a pick-list, and clicking item 1 dials the second number,
        // 222.
        IntentUtil.telephoneDialog(host, "111,222");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("tel:222", shadowOf(host).getNextStartedActivity().getDataString());
        // A single number shows a confirm dialog instead; after the positive click the test idles
        // the main looper before reading the started intent.
        IntentUtil.telephoneDialog(host, "333");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:333", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void channelComesFromPackageFileElseDefault() throws Exception {
        // The test expects the code and the name to be the second and third underscore-separated
        // parts of the channel entry name.
        ChannelCache cache = ChannelCache.init(appWithPackageFile("META-INF/channel_101_store"));
        assertEquals("101", cache.getChannelCode());
        assertEquals("store", cache.getChannelName());
        // Parsing again on the same cache, with no channel entry, must reset both values to the
        // defaults instead of keeping the earlier ones.
        cache.parseFile(appWithPackageFile());
        assertEquals("WTYT", cache.getChannelCode());
        assertEquals("Official", cache.getChannelName());
    }

    @Test
    public void tokenNamesAndXingeId() {
        // Ids 16 and 20 have names; 0 has none and falls back to Unknown.
        assertEquals(",", TokenNames.name(16));
        assertEquals("EOF", TokenNames.name(20));
        assertEquals("Unknown", TokenNames.name(0));
        assertEquals(0x7f09002c, lc.com.xinge.visual.R.string.app_name);
    }

    @Test
    public void imageOptionsEqualityFollowsFields() throws Exception {
        // Reflection reaches the declared no-arg constructor, which gives an instance with default
        // field values to compare with DEFAULT.
        Constructor<ImageOptions> ctor = ImageOptions.class.getDeclaredConstructor();
        ctor.setAccessible(true);
        ImageOptions other = ctor.newInstance();
        assertEquals(ImageOptions.DEFAULT, other);
        assertEquals(ImageOptions.DEFAULT.hashCode(), other.hashCode());
        assertEquals("_0_0_0_0_0_RGB_565_00001", other.toString());
        // Changing one private field must change both equals and hashCode, which shows that both
        // read maxWidth.
        Field maxWidth = ImageOptions.class.getDeclaredField("maxWidth");
        maxWidth.setAccessible(true);
        maxWidth.setInt(other, 120);
        assertNotEquals(ImageOptions.DEFAULT, other);
        assertNotEquals(ImageOptions.DEFAULT.hashCode(), other.hashCode());
    }

    @Test
    public void stringUtilCalls() {
        // A URL with a query gets &t= and digits appended, while one without ? comes back
        // unchanged, as the next line asserts.
        assertTrue(StringUtil.urlAppendTime("http://h/p?a=1").matches("http://h/p\\?a=1&t=\\d+"));
        assertEquals("http://h/p", StringUtil.urlAppendTime("http://h/p"));
        // A whole number is padded to two decimal places.
        assertEquals("3.00", StringUtil.getTwoPointStr("3"));
        assertEquals("a b", StringUtil.replaceH5Space("&nbsp;a&nbsp;b&nbsp;"));
        assertEquals("bold", StringUtil.getHtmlSpanned("<b>bold</b>").toString());
        assertEquals("h.example.com", StringUtil.getDomainFromUrl("https://h.example.com/x"));
    }

    @Test
    public void appUtilCalls() {
        App app = App.getInstance();
        assertEquals(1, AppUtil.getVersionCode(app));
        assertEquals("com.fentevik.goods.owner", AppUtil.getPackageName(app));
        assertNotNull(AppUtil.getCompatDrawable(R.drawable.com_dialog_bg));
        assertTrue(AppUtil.getJpushTags().contains("hyb_online"));
        assertEquals("", AppUtil.getJpushAlias());
    }
}

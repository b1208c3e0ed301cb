/*
 * Exercises JSBridgePlugin's device and data actions — toast, vibration, privacy dialog, custom
 * data and the signing digest — by sending them through exec as the game's JavaScript would. Each
 * test then checks Robolectric's shadows, the reply status or the reply's message. The custom-data
 * tests hand the SDK stub a temporary JSON file through hn.customdata.file; AppTestBase clears
 * that property after each test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Vibrator;
import android.widget.TextView;

import com.minovan.app.R;
import com.minovan.app.game_ks.AppTestBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

public class JSBridgePluginTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showToastShowsItsText() throws Exception {
        exec("showToast", "Level up");
        idle(0);
        // The toast uses its own layout, so its text is found by view id in that layout.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Level up", text.getText().toString());
    }

    @Test
    public void getVibrateVibratesFor50Milliseconds() throws Exception {
        Reply reply = exec("getVibrate");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the requested duration; the manifest check covers the VIBRATE
        // permission that vibration needs on a device.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertTrue(reply.ok());
        String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.VIBRATE));
    }

    @Test
    public void openPrivacyShowsTheDialogAndSucceeds() throws Exception {
        Reply reply = exec("openPrivacy");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(reply.ok());
    }

    @Test
    public void requestCustomDataSetsTheEventFieldsAndAnEmptyValueGivesTheDefault() throws Exception {
        File data = folder.newFile("custom.json");
        // AD_7 and AD_10 carry empty values, so the expected 5 and 0.3 are the defaults put in
        // their place, while "0" and the numeric strings are real values.
        Files.write(data.toPath(), ("{\"customEvents\":["
                + "{\"eventId\":\"AD_5\",\"eventSwitch\":true,\"eventValue\":\"12\"},"
                + "{\"eventId\":\"AD_6\",\"eventSwitch\":true,\"eventValue\":\"7\"},"
                + "{\"eventId\":\"AD_7\",\"eventSwitch\":true,\"eventValue\":\"\"},"
                + "{\"eventId\":\"AD_8\",\"eventSwitch\":true,\"eventValue\":\"0\"},"
                + "{\"eventId\":\"AD_10\",\"eventSwitch\":true,\"eventValue\":\"\"}]}").getBytes());
        System.setProperty("hn.customdata.file", data.getPath());
        // These fields are static and outlive earlier tests, so each is preset to a value the
        // parsed file must replace.
        JSBridgePlugin.eventVideoValue = 0;
        JSBridgePlugin.eventValue10 = 9;
        JSBridgePlugin.allAdSwitch = true;
        Reply reply = exec("requestCustomData");
        assertTrue(reply.ok());
        assertTrue(reply.message.startsWith("{\"value\":{\"customEvents\""));
        assertTrue(JSBridgePlugin.eventSwitch5 && JSBridgePlugin.eventSwitch10);
        assertEquals(12, JSBridgePlugin.eventValue6);
        assertEquals(7, JSBridgePlugin.eventFullValue);
        assertEquals(5, JSBridgePlugin.eventVideoValue);
        assertEquals(false, JSBridgePlugin.allAdSwitch);
        assertEquals(0.3, JSBridgePlugin.eventValue10, 0);
    }

    @Test
    public void requestCustomDataWithoutAFileGivesAnError() throws Exception {
        // With the property unset, the stub calls onFail, and the plugin must turn that into an
        // error reply.
        assertTrue(exec("requestCustomData").error());
    }

    @Test
    public void getForGivesTheSha1OfTheSigningCertificate() throws Exception {
        // Only the digest of these bytes is compared, so they need not form a real certificate;
        // the expected text is built in the same colon-separated upper-case hex that
        // AppInfoUtils.getSignInfo produces.
        byte[] certificate = {0x30, 0x01, 0x02, 0x03};
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.signatures = new Signature[]{new Signature(certificate)};
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(certificate)) {
            expected.append(expected.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        Reply reply = exec("getFor");
        idle(0);
        assertTrue(reply.ok());
        assertEquals(expected.toString(), reply.message);
    }
}

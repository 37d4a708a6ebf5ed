/*
 * Robolectric checks on the generated resources, all read through the test application's
 * Resources. Every R id must map back to its type and name, and selected strings, an integer and
 * the splash window background must resolve to expected values. Drawables of several kinds must
 * load, and raw files must open with the expected content.
 */
package com.dorrono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdOfRGivesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource entry names may contain dots, which R field names carry as underscores, so dots
        // are replaced before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
    // The id one past app_name must be unassigned, so looking it up has to throw.
    assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.app_name + 1));
  }

  @Test
  public void valuesResolve() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The splash theme's windowBackground is read as a color, so it must resolve to a color value.
    TypedArray a = splash.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
  }

  @Test
  public void drawablesOfEachKindLoad() {
    for (int id : new int[] {R.drawable.splashscreen_logo, R.mipmap.ic_launcher,
        R.drawable.node_modules_exporouter_assets_checkmark, R.drawable.node_modules_exporouter_assets_pkg}) {
      assertNotNull(res.getDrawable(id, null));
    }
  }

  @Test
  public void rawFilesGiveTheirBytes() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      try (DataInputStream in = new DataInputStream(res.openRawResource(field.getInt(null)))) {
        // The keep file is text that must contain tools:keep; every other raw file is read as
        // binary.
        if (field.getName().equals("keep")) {
          assertTrue(new String(in.readAllBytes(), "UTF-8").contains("tools:keep"));
        } else {
          // Each other raw file must start with the 4-byte big-endian value 0x00010000 and hold
          // more than 10000 further bytes.
          assertEquals(0x00010000, in.readInt());
          assertTrue(in.readAllBytes().length > 10000);
        }
      }
    }
  }
}

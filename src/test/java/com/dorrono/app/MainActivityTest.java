/*
 * Robolectric test that resolves the package's launch intent and checks it targets MainActivity.
 * It then starts that activity and checks the title, the launcher icons, the splash theme declared
 * in the manifest and the primary color of the theme that is actually applied.
 */
package com.dorrono.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchIntentOpensMainActivityMovedFromSplashToAppTheme() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager pm = context.getPackageManager();
    Intent intent = pm.getLaunchIntentForPackage("com.dorrono.app");
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
    // The manifest entry still declares the splash theme; only the running activity switches to
    // AppTheme, in onCreate.
    assertEquals(R.style.Theme_App_SplashScreen, pm.getActivityInfo(intent.getComponent(), 0).theme);
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
    assertEquals(R.mipmap.ic_launcher_round, context.getApplicationInfo().roundIconRes);
    // Reads colorPrimary from the live activity's theme, which onCreate set to AppTheme.
    TypedArray theme = activity.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(context.getColor(R.color.colorPrimary), theme.getColor(0, 0));
  }
}

/*
 * Robolectric tests of the widget through the Start helpers: each test places widgets, saves
 * through a fresh MainActivity's WidgetBridge plugin, and compares the four texts read back.
 */
package com.eldenor.app;

import static com.eldenor.app.Start.place;
import static com.eldenor.app.Start.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EldenorWidgetTest {

    /**
     * Builds a new MainActivity on every call and returns the resolved object as JSON text, such
     * as {"ok":true}.
     */
    private static String save(String json) throws Exception {
        return Start.main().call("WidgetBridge", "save", json).toString();
    }

    @Test
    public void updateShowsSavedValuesOrDefaults() throws Exception {
        assertEquals("الصلاة القادمة | --:-- | 0 | 0", texts(place(1)[0]));
        // Unquoted keys and single quotes pass because org.json parses leniently.
        save("{prayer:'Fajr',time:'05:01',tasbih:'99',streak:'3'}");
        assertEquals("Fajr | 05:01 | 99 | 3", texts(place(1)[0]));
    }

    @Test
    public void tapOpensMainActivity() {
        Intent opened = Start.tap(place(1)[0]);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // assertEquals demands exactly these two flags, not merely that both are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
    }

    @Test
    public void saveStoresAndRedrawsEveryPlacedWidget() throws Exception {
        int[] ids = place(2);
        assertEquals("{\"ok\":true}", save("{prayer:'Asr',time:'15:42',tasbih:'33',streak:'7'}"));
        assertEquals("Asr | 15:42 | 33 | 7", texts(ids[0]));
        assertEquals("Asr | 15:42 | 33 | 7", texts(ids[1]));
    }

    @Test
    public void mainActivityReachesWidgetBridgeWithNoWidgetPlaced() throws Exception {
        assertEquals("{\"ok\":true}", save("{}"));
    }

    @Test
    public void missingFieldsSaveBlankOrZero() throws Exception {
        int id = place(1)[0];
        save("{tasbih:'5',streak:'2'}");
        // Absent prayer and time give empty text but absent counts give 0, and every save rewrites
        // all four fields, so 5 and 2 do not survive the next save.
        assertEquals(" |  | 5 | 2", texts(id));
        save("{prayer:'Isha',time:'19:30'}");
        assertEquals("Isha | 19:30 | 0 | 0", texts(id));
    }
}

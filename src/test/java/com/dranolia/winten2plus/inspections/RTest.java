/*
 * Checks under Robolectric that every constant in the app's generated R class names a real
 * resource that loads. Each test walks one nested R type by reflection, reads each static int id
 * and passes it to the matching Resources or Context loader, so a broken entry fails with the
 * field name as message. A few pinned values then check specific entries: the app name, a colour,
 * a style's background, and the manifest's label and icon. The tests share only the application
 * and its resources and need no order.
 */
package com.dranolia.winten2plus.inspections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The fields are static, so the instance argument is null.
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                // Resource names may contain dots, which R field names show as underscores, so the
                // name is mapped before comparing.
                assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                count++;
            }
        }
        // Adding or removing any resource changes this exact total and fails the test until the
        // number is updated.
        assertEquals(401, count);
    }

    @Test
    public void viewIdsAreIdResources() throws Exception {
        for (Field field : R.id.class.getDeclaredFields()) {
            assertEquals(field.getInt(null),
                    res.getIdentifier(field.getName(), "id", app.getPackageName()));
        }
    }

    @Test
    public void stringsGiveText() throws Exception {
        for (Field field : R.string.class.getDeclaredFields()) {
            assertFalse(field.getName(), app.getString(field.getInt(null)).isEmpty());
        }
        assertEquals("Inspections", app.getString(R.string.ApplicationName));
    }

    @Test
    public void coloursGiveColours() throws Exception {
        for (Field field : R.color.class.getDeclaredFields()) {
            // No assertion is needed here, because getColor throws for an unknown id and that
            // fails the test.
            app.getColor(field.getInt(null));
        }
        assertEquals(0xff008000, app.getColor(R.color.dranolia_green));
    }

    @Test
    public void drawablesLoad() throws Exception {
        for (Field field : R.drawable.class.getDeclaredFields()) {
            assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void layoutsInflate() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        for (Field field : R.layout.class.getDeclaredFields()) {
            // A null parent inflates each layout on its own, without attaching it to a view.
            assertNotNull(field.getName(), inflater.inflate(field.getInt(null), null));
        }
        assertTrue(inflater.inflate(R.layout.logon, null) instanceof LinearLayout);
    }

    @Test
    public void stylesApply() throws Exception {
        for (Field field : R.style.class.getDeclaredFields()) {
            // Passing true lets each style override attributes already set on the theme, and an
            // unknown id throws.
            app.getTheme().applyStyle(field.getInt(null), true);
        }
        TypedArray a = app.obtainStyledAttributes(R.style.CurvedButton,
                new int[] {android.R.attr.background});
        // The one requested attribute is at index 0, and 0 comes back if the style sets no
        // background.
        assertEquals(R.drawable.button_curved_prime, a.getResourceId(0, 0));
        // Returns the array to the shared pool once it has been read.
        a.recycle();
    }

    @Test
    public void manifestNamesTheApp() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.dranolia.winten2plus.inspections", app.getPackageName());
        assertEquals(R.string.ApplicationName, info.labelRes);
        assertEquals(R.drawable.icon, info.icon);
    }
}

package com.alex.corners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuPageTest {

    @Test
    public void launcherOpensMenuWhoseButtonsOpenTheirPages() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alex.corners");
        assertEquals(MainMenuPage.class.getName(), launch.getComponent().getClassName());
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class, launch).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.load_game).getVisibility());

        Screens.click(menu, "New game");
        Screens.next(menu, PreGameMenu_Page.class);
        Screens.click(menu, "Statistics");
        Screens.next(menu, StatisticsPage.class);
        Screens.click(menu, "Settings");
        Screens.next(menu, Settings_Page.class);
        Screens.click(menu, "About");
        Screens.next(menu, AboutPage.class);
    }
}

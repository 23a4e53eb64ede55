/*
 * Groups checks of bundled library pieces and app utilities: a component built through the
 * container interface, the generated data-binding mapper list, view release when screens are
 * destroyed, and which connection types the network check accepts.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.m.f;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.Set;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.AdManager;
import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.ConnectivityChecker;

import static org.robolectric.Shadows.shadowOf;

public class LibraryPartsTest extends AppTestBase {

    @Test
    public void heartbeatComponentTellsWhichHeartbeatIsDue() {
        // The container answers every single-object request with the application context and every
        // set request with an empty set.
        f heartbeat = com.google.firebase.m.d_2.b().create(new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T a(Class<T> type) {
                return (T) app;
            }

            @Override
            public <T> Set<T> b(Class<T> type) {
                return Collections.emptySet();
            }
        });
        // The same tag asked twice gives different answers, so the component keeps state between
        // calls and the order of these assertions matters.
        assertEquals(f.a_2.COMBINED, heartbeat.a("fire-core"));
        assertEquals(f.a_2.NONE, heartbeat.a("fire-core"));
        assertEquals(f.a_2.SDK, heartbeat.a("fire-iid"));
    }

    @Test
    public void dataBinderMapperListsTheBaseAdaptersMapper() {
        assertEquals(1, new DataBinderMapperImpl().a().size());
        assertTrue(new DataBinderMapperImpl().a().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }

    @Test
    public void destroyedScreensLetGoOfTheirViews() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        // The decor view is captured before destroy, because its children are what the release is
        // expected to remove.
        ViewGroup decor = (ViewGroup) menu.get().getWindow().getDecorView();
        // Pause and stop run first, so destroy follows the normal lifecycle order.
        menu.pause().stop().destroy();
        assertEquals(0, decor.getChildCount());

        // A level text is set first, as the idiom screen is built here directly, without the
        // screens that normally choose one.
        AppConfig.levelText = "1";
        ActivityController<StudyIdiomActivity> study = Robolectric.buildActivity(StudyIdiomActivity.class).setup();
        assertNotNull(AdManager.getInstance().bannerAd);
        study.pause().stop().destroy();
        // Destroying the screen is expected to clear the shared banner reference as well as the
        // screen's views.
        assertNull(AdManager.getInstance().bannerAd);
        assertEquals(0, ((ViewGroup) study.get().getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void onlyWifiAndMobileCountAsOnline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ethernet is connected and marked available yet must still report offline; of the two
        // types, only Wi-Fi is expected to count.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET}) {
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    type, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(type == ConnectivityManager.TYPE_WIFI, ConnectivityChecker.getInstance().isNetworkAvailable(app));
        }
    }
}

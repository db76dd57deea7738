package com.brivinor.lol;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivinor.lol.fragment.DashboardFragment;
import com.brivinor.lol.models.InitialDataDto;
import com.brivinor.lol.models.PackageListDto;
import com.brivinor.lol.utils.Constants;
import com.brivinor.lol.utils.SessionManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String storedInitialData() {
        return context.getSharedPreferences(Constants.INITIAL_PREFS_NAME, Context.MODE_PRIVATE).getString(Constants.INITIAL_PREFS_KEY, null);
    }

    @Test
    public void splashStoresTheInitialDataAndOpensHome() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Sticker Packs", new Gson().fromJson(storedInitialData(), InitialDataDto.class).getSettings().get(0).getApp_name());
    }

    @Test
    public void splashShowsTheErrorAndStoresNothingWhenTheServerFails() throws Exception {
        server.stop();
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            TextView title = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text);
            assertEquals("Something went wrong.", title.getText().toString());
            assertNull(storedInitialData());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server = StubServer.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void homeWithoutSessionOpensLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    private HomeActivity homeAfterSkip() throws InterruptedException {
        new SessionManager(context).createSKIPSESSION(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        return home;
    }

    @Test
    public void homeAfterSkipListsTheServersPacks() throws Exception {
        RecyclerView list = homeAfterSkip().findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Animals", ((TextView) row.findViewById(R.id.tvStickersTitle)).getText().toString());
        assertEquals("Studio Bee - (4 Stickers) 5.8 KB", ((TextView) row.findViewById(R.id.tvStickersAuthorName)).getText().toString());
    }

    @Test
    public void tappingAPackOpensItsStickerGrid() throws Exception {
        HomeActivity home = homeAfterSkip();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ShowDetail).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("smileys", ((PackageListDto) intent.getSerializableExtra("package_details")).getS_identifier());
        StickerDetailsActivity details = Robolectric.buildActivity(StickerDetailsActivity.class, intent).setup().get();
        RecyclerView grid = details.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 5);
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void packListReplyWithoutAListShowsNoPacks() {
        new SessionManager(context).createSKIPSESSION(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        RecyclerView.Adapter shown = list.getAdapter();
        dashboard.onTaskComplete("", 1);
        dashboard.onTaskComplete("{}", 1);
        assertSame(shown, list.getAdapter());
    }

    @Test
    public void leavingHomeBeforeThePackListFailsShowsNothing() throws Exception {
        server.stop();
        // Takes the connection without answering, and fails it once home is gone.
        try (ServerSocket silent = new ServerSocket(Integer.getInteger("http.proxyPort"))) {
            new SessionManager(context).createSKIPSESSION(true);
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            home.pause().stop().destroy();
            silent.close();
            for (int i = 0; i < 30; i++) {
                runMainLooper();
            }
            assertEquals(0, ShadowToast.shownToastCount());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server = StubServer.start(Integer.getInteger("http.proxyPort"));
        }
    }
}

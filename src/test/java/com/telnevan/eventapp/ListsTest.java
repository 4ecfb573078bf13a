/*
 * Tests the list screens for speakers, attendees, resources and the photo gallery. For a failed
 * load, a test stops the stub back end before the screen starts, waits for the error dialog,
 * restarts the stub, presses the dialog's positive button, and waits for the list to fill. A
 * resource list must be measured and laid out before it has child views. Those tests check what
 * reaches DownloadManager, the storage-permission request, and the viewer intent for a file
 * already on disk. The gallery test calls the WebViewClient's methods itself to check page
 * loading, page-finished and error handling.
 */
package com.telnevan.eventapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.telnevan.eventapp.activity.AttenderActivity;
import com.telnevan.eventapp.activity.PhotoGalleryActivity;
import com.telnevan.eventapp.activity.ResourceActivity;
import com.telnevan.eventapp.activity.SpeakerActivity;
import com.telnevan.eventapp.model.Resource;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class ListsTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void speakersAreListedAndAFailedLoadIsTriedAgain() throws Exception {
        backend.stop();
        // The first load fails because the back end is stopped. Once the stub is restarted, the
        // dialog's positive button loads again and the list gets its adapter.
        SpeakerActivity speakers = start(SpeakerActivity.class, new Intent(context(), SpeakerActivity.class));
        waitFor(() -> dialog() != null);
        restartBackend();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = speakers.findViewById(R.id.persondatalist);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Dana Whitfield", text(row, R.id.nametext));
        assertEquals("Chief Executive Officer", text(row, R.id.designationtext));
        assertEquals("dana@example.com", text(row, R.id.emailtext));
        // The stub returns two speakers, and the first row shows name, designation and email.
        assertEquals(2, list.getAdapter().getCount());

        // Passing an empty list straight to the load callback shows a "No data found" toast. The
        // attendee screen reports the same case in a dialog instead.
        speakers.onSpeakersLoaded(new ArrayList());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendeesAreSortedByFirstThenLastName() throws Exception {
        AttenderActivity attendees = start(AttenderActivity.class, new Intent(context(), AttenderActivity.class));
        RecyclerView list = attendees.findViewById(R.id.rv_attender_list);
        // Rows are created and bound by hand through the adapter, because the list is never laid
        // out here. Position 0 holds the entry that sorts first by first name, then by last name.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Anna Berg", text(first.itemView, R.id.txt_user_name));
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(second, 1);
        assertEquals("Ben Okafor", text(second.itemView, R.id.txt_user_name));

        // An empty result shows "No data found" in an alert dialog.
        attendees.onAttendersLoaded(new ArrayList());
        assertEquals("No data found", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void aFailedAttendeeLoadIsTriedAgain() throws Exception {
        backend.stop();
        // Same retry flow as for speakers: the load fails, the stub is restarted, and the positive
        // button reloads until the adapter holds two attendees.
        AttenderActivity attendees = start(AttenderActivity.class, new Intent(context(), AttenderActivity.class));
        waitFor(() -> dialog() != null);
        restartBackend();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = attendees.findViewById(R.id.rv_attender_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * A RecyclerView makes child views only when laid out. Measuring and laying it out at 480x800
     * lets tests reach the first two rows with getChildAt.
     */
    private ResourceActivity resources() throws Exception {
        ResourceActivity resources = start(ResourceActivity.class, new Intent(context(), ResourceActivity.class));
        RecyclerView list = resources.findViewById(R.id.file_recycler_view);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return resources;
    }

    @Test
    public void aResourceIsDownloadedOrOpened() throws Exception {
        // The write permission is granted first so that a click downloads instead of asking for
        // permission.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResourceActivity resources = resources();
        RecyclerView list = resources.findViewById(R.id.file_recycler_view);
        assertEquals("Annual report", text(list.getChildAt(0), R.id.fileNameTxt));
        assertEquals("https://api.example/InvestorsDay/files/annual-report.pdf", text(list.getChildAt(0), R.id.hiddenurltext));
        // A receiver for DownloadManager's download-complete broadcast must already be registered
        // once the screen is up.
        assertTrue(shadowOf((Application) context()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        // The first row's file is not on disk, so the click queues exactly one DownloadManager
        // request for the row's full URL and shows a toast.
        list.getChildAt(0).performClick();
        assertEquals("Downloading File ..", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) resources.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://api.example/InvestorsDay/files/annual-report.pdf",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // With the file already present under the app's folder in the public downloads directory,
        // clicking the second row opens it through an ACTION_VIEW intent typed application/pdf
        // instead of downloading it.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Investors App");
        folder.mkdirs();
        new File(folder, "keynote.pdf").createNewFile();
        list.getChildAt(1).performClick();
        Intent viewer = shadowOf(resources).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(viewer.getData().getPath().endsWith("/Investors App/keynote.pdf"));

        // A resource whose url is only a relative path is refused with an "Invalid file" toast.
        Resource invalid = new Resource();
        invalid.setUrl("files/none.pdf");
        resources.downloadFile(invalid);
        assertEquals("Invalid file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionItIsRequested() throws Exception {
        // Without the permission granted, the click asks for WRITE_EXTERNAL_STORAGE and nothing
        // reaches DownloadManager.
        ResourceActivity resources = resources();
        ((RecyclerView) resources.findViewById(R.id.file_recycler_view)).getChildAt(0).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(resources).getLastRequestedPermission().requestedPermissions[0]);
        DownloadManager downloads = (DownloadManager) resources.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void theGalleryLoadsInItsWebView() {
        // The loading dialog is captured right after start. The gallery page loads with JavaScript
        // on and LOAD_NO_CACHE.
        PhotoGalleryActivity gallery = start(PhotoGalleryActivity.class, new Intent(context(), PhotoGalleryActivity.class));
        Dialog loading = ShadowDialog.getLatestDialog();
        WebView web = gallery.findViewById(R.id.webview);
        assertEquals("https://events.example/InvestorDay/Carousel.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        assertTrue(loading.isShowing());

        // shouldOverrideUrlLoading returns true and loads the link in the same WebView;
        // onPageFinished then closes the loading dialog.
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://events.example/InvestorDay/2.html"));
        assertEquals("https://events.example/InvestorDay/2.html", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, "https://events.example/InvestorDay/2.html");
        assertFalse(loading.isShowing());

        // The four-argument error callback shows a toast with "Oh no! " in front of the
        // description, plus an alert dialog whose message is the description alone.
        client.onReceivedError(web, -2, "host not found", "https://events.example/");
        assertEquals("Oh no! host not found", ShadowToast.getTextOfLatestToast());
        AlertDialog error = dialog();
        assertEquals("host not found", shadowOf(error).getMessage().toString());
    }
}

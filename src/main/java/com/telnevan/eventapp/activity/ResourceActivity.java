/*
 * Lists downloadable resources fetched by ResourcePresenter in a RecyclerView, and downloads or
 * opens them as PDFs. Loading shows a progress dialog, and the presenter answers through
 * onResourcesLoaded or onResourceError; the error path offers a retry dialog. Downloads go through
 * the system DownloadManager into a subfolder of the public Downloads directory, and a file
 * already present there is opened instead of being fetched again. A receiver for download-complete
 * broadcasts is registered in onCreate and must stay paired with the unregister call in onDestroy.
 */
package com.telnevan.eventapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.telnevan.eventapp.EventAppApplication;
import com.telnevan.eventapp.R;
import com.telnevan.eventapp.a.ResourceAdapter;
import com.telnevan.eventapp.model.Resource;
import com.telnevan.eventapp.presenter.ResourcePresenter;
import com.telnevan.eventapp.util2.DividerItemDecoration;
import com.telnevan.eventapp.view.ResourceListener;
import com.telnevan.eventapp.widget.ItemClickSupport;

import java.io.File;
import java.util.List;

public class ResourceActivity extends BaseActivity implements ResourceListener {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ResourceAdapter resourceAdapter;
    private ResourcePresenter presenter;
    DownloadManager downloadManager;
    long downloadId;
    private String fileUrl = "http://www.tutorialspoint.com/java/java_tutorial.pdf";
    private boolean fileDownloaded = false;
    private String fileName;

    final void loadResources() {
        showProgress("Loading");
        presenter.loadResources();
    }

    @Override
    public void onResourceError(VolleyError error) {
        hideProgress();
        showError(toErrorMessage(error).getMessage());
    }

    /**
     * Needs write access to external storage. On Android 6.0 and later, a denied permission only
     * triggers a request, so the user has to ask again after granting it.
     */
    public void downloadFile(Resource resource) {

        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionState == PackageManager.PERMISSION_DENIED) {
            requestPermissions(permissions, 1);
        } else {
            // Only URLs containing http are fetched; anything else is reported as an invalid file.
            if (resource.getUrl().contains("http")) {

                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(resource.getUrl()));
                // The file name is the last path segment, so .../docs/guide.pdf gives guide.pdf.
                // This name is used both to look for a local copy and to name the download.
                fileName = resource.getUrl().split("/")[resource.getUrl().split("/").length - 1];

                File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Investors App/");
                File[] files = f.listFiles();
                // Reset on every call so an earlier match does not suppress this download.
                fileDownloaded = false;

                if (files != null) {
                    for (File file : files) {
                        // Names are compared trimmed and ignoring case, so Guide.PDF on disk
                        // matches guide.pdf from the URL.
                        if (file.getName().trim().equalsIgnoreCase(fileName.trim())) {
                            Uri path = Uri.fromFile(file);
                            Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pdfOpenIntent.setDataAndType(path, "application/pdf");

                            startActivity(pdfOpenIntent);
                            fileDownloaded = true;
                            break;
                        }
                    }
                }

                if (!fileDownloaded) {
                    request.setDescription("My Downloads").setTitle(fileName);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    Log.d("fileName", fileName);
                    // Android 10 and later download only into a standard public folder.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Investors App/" + fileName);

                    // Creates the subfolder if it is absent before the download is enqueued.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Investors App/");
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    request.setVisibleInDownloadsUi(true);
                    // Allows both Wi-Fi and mobile data. The notification stays visible after the
                    // download completes.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                    // enqueue returns the DownloadManager id for this download, which is kept in
                    // downloadId.
                    downloadId = downloadManager.enqueue(request);
                    Toast.makeText(this, "Downloading File ..", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Invalid file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs a generic network error, then shows a dialog. Its try-again button uses
     * RetryClickListener and its cancel uses ResourceCancelListener, both given this activity.
     */
    public void showError(String errorMessage) {
        Log.e("Network", "Error");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.error_string));
        alertDialogBuilder.setMessage(errorMessage);
        alertDialogBuilder.setPositiveButton(getString(R.string.try_again),
                new RetryClickListener(this));
        alertDialogBuilder.setOnCancelListener(new ResourceCancelListener(this));
        alertDialogBuilder.show();
    }

    @Override
    public void onResourcesLoaded(List resources) {
        hideProgress();
        // A null or empty list leaves the RecyclerView without an adapter and only shows a
        // message.
        if (resources != null && resources.size() > 0) {
            // A new adapter is built on every successful load rather than updating the previous
            // one.
            resourceAdapter = new ResourceAdapter(this, resources);
            recyclerView.setAdapter(resourceAdapter);
        } else {
            showMessage("No data found");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_list);
        setTitle("Resources");
        recyclerView = (RecyclerView) findViewById(R.id.file_recycler_view);
        presenter = new ResourcePresenter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The resource request is sent before the permission prompt and does not wait for its
        // answer.
        loadResources();

        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                requestPermissions(permissions, 1);
        }
        // Registered on every creation, which the unregister in onDestroy relies on; unregistering
        // a receiver that was never registered would throw.
        downloadReceiver = new ResourceReceiver(this);
        registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ResourceRefreshCallback(this));
    }

    private BroadcastReceiver downloadReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application to cancel requests filed under this class's name.
        EventAppApplication.getInstance().cancelAllRequests(ResourceActivity.class.getName());
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}

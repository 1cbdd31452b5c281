package com.mivelor.pdf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.mivelor.pdf.R;
import com.mivelor.pdf.StartScreen;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;
import com.sun.net.httpserver.HttpServer;

import data.DatabaseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import model.FileSection;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppUtils;

/** O1/O2: a PDF opened from another app (file or content Uri) or from a URL, through the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The sending app's provider: the file's name and size, and its path (_data) when given. */
    public static final class SenderProvider extends ContentProvider {
        static File file;
        static String dataPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(dataPath == null ? new String[] {"_display_name", "_size"} : new String[] {"_display_name", "_size", "_data"});
            cursor.addRow(dataPath == null ? new Object[] {"shared.pdf", file.length()} : new Object[] {"shared.pdf", file.length(), dataPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File samplePdf(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(file);
        }
        return file;
    }

    /** The sender's provider under the authority; the file's bytes as its stream. */
    private static Uri share(String authority, File file, String dataPath) {
        SenderProvider.file = file;
        SenderProvider.dataPath = dataPath;
        Robolectric.setupContentProvider(SenderProvider.class, authority);
        Uri uri = Uri.parse("content://" + authority + "/doc/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    private static Intent view(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private static File appFolder() {
        return com.bumptech.glide.d_2.D();
    }

    @Test
    public void fileUriIsRegisteredWithItsUriOpenedInTheReaderAndListedInRecent() throws Exception {
        File pdf = samplePdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in/report.pdf"));
        Activity top = StartScreen.run(view(Uri.fromFile(pdf)), 3000);

        assertTrue(top instanceof ReaderActivity);
        PdfFile row = DatabaseManager.findByPath(pdf.getAbsolutePath());
        assertEquals(Uri.fromFile(pdf).toString(), row.getUri());
        assertEquals(pdf.getAbsolutePath(), DatabaseManager.getFiles(FileSection.RECENT).get(0).getPath());
        assertTrue(AppUtils.getBoolean("app_has_external_opened"));
    }

    @Test
    public void contentUriWithoutPathIsCopiedOnceThenReusedByItsUri() throws Exception {
        File sent = samplePdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "sender/x.pdf"));
        Uri uri = share("sender.files", sent, null);

        assertTrue(StartScreen.run(view(uri), 3000) instanceof ReaderActivity);
        File copy = new File(appFolder(), "shared.pdf");
        PdfFile row = DatabaseManager.findByPath(copy.getAbsolutePath());
        assertTrue(row.getCopy());
        assertEquals(uri.toString(), row.getUri());
        assertTrue(Arrays.equals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(copy.toPath())));
        assertEquals(1, DatabaseManager.countFiles(FileSection.RECENT));

        assertTrue(StartScreen.run(view(uri), 3000) instanceof ReaderActivity);
        assertEquals(Arrays.asList("shared.pdf"), Arrays.asList(appFolder().list()));
        assertEquals(1, DatabaseManager.countFiles(FileSection.ALL));
    }

    @Test
    public void contentUriNamingAReadableFileIsRegisteredInPlaceWithoutCopy() throws Exception {
        File media = samplePdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "media/m.pdf"));
        Uri uri = share("sender.media", media, media.getAbsolutePath());

        assertTrue(StartScreen.run(view(uri), 3000) instanceof ReaderActivity);
        assertEquals(uri.toString(), DatabaseManager.findByPath(media.getAbsolutePath()).getUri());
        assertFalse(new File(appFolder(), "shared.pdf").exists());
    }

    private static HttpServer serve(int port, File pdf) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/files/", exchange -> {
            byte[] bytes = Files.readAllBytes(pdf.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void urlIsDownloadedIntoTheAppFolderRegisteredAndOpened() throws Exception {
        File pdf = samplePdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "web/a.pdf"));
        HttpServer server = serve(0, pdf);
        try {
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/files/manual.pdf";
            assertTrue(StartScreen.run(view(Uri.parse(url)), 3000) instanceof ReaderActivity);
            File downloaded = new File(appFolder(), "manual.pdf");
            assertEquals(pdf.length(), downloaded.length());
            assertEquals(url, DatabaseManager.findByPath(downloaded.getAbsolutePath()).getUri());
            assertEquals(1, DatabaseManager.countFiles(FileSection.RECENT));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadShowsRetryAndCancelSetsTheIssueFlagsAndRetryDownloadsOnceTheServerIsUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/files/late.pdf";
        StartScreen.Session session = new StartScreen.Session(view(Uri.parse(url)));
        session.advance(2000);
        SplashActivity splash = (SplashActivity) session.top();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.download_dialog_failure_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.download_dialog_ongoing_layout).getVisibility());
        assertTrue(AppUtils.getBoolean("user_encounter_issue"));
        assertTrue(AppUtils.getBoolean("lib_rating_never_ask"));

        HttpServer server = serve(port, samplePdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "web/b.pdf")));
        try {
            splash.findViewById(R.id.download_dialog_retry).performClick();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.download_dialog_ongoing_layout).getVisibility());
            session.advance(3000);
            assertTrue(session.top() instanceof ReaderActivity);
            assertTrue(new File(appFolder(), "late.pdf").isFile());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void urlNamingNoFileFailsAndCancelClosesTheSplash() throws Exception {
        StartScreen.Session session = new StartScreen.Session(view(Uri.parse("http://localhost:9/")));
        session.advance(1000);
        SplashActivity splash = (SplashActivity) session.top();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.download_dialog_failure_layout).getVisibility());
        assertNull(splash.downloadIdHolder.downloadId);

        splash.findViewById(R.id.download_dialog_cancel_error).performClick();
        assertTrue(splash.isFinishing());
    }
}

/*
 * Keeps a local jar up to date with a remote one. sync reads the Implementation-Version attribute
 * from the main manifest section of both jars. When the remote version is found and differs from
 * the local one, sync calls download. download fetches the remote file into a temporary file in
 * the working directory, then replaces the local file by copying the temporary file over it,
 * reporting progress through StatusPopup. IOExceptions are caught and printed to standard error
 * rather than thrown.
 */
package poker.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for acquiring external Class/Jar files.
 *
 */

public class FileSyncer {

    // statics
    private static final Log LOG = LogFactory.getLog(FileSyncer.class);

    // instance data
    private final String name;
    private final URL localUrl;
    private final URL remoteUrl;

    /**
     * Fails fast on a null local or remote URL; the name may be null and is only passed on to
     * progress reports.
     */
    public FileSyncer(String s, URL url, URL url1) {
        super();
        if (url == null) {
            throw new NullPointerException("local");
        } else if (url1 == null) {
            throw new NullPointerException("remote");
        } else {
            name = s;
            localUrl = url;
            remoteUrl = url1;
            return;
        }
    }

    /**
     * Copies until end of stream and returns the byte count. length is the expected size and is
     * used only for progress and the log line; when length is 0 or less, no intermediate progress
     * is shown.
     */
    private int copyStream(InputStream input, OutputStream output, int length)
        throws IOException
    {
        int count = 0;
        int bufferSize = 10240;
        byte buffer[] = new byte[bufferSize];
        long now = System.currentTimeMillis();
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            count += read;
            // Progress is reported only when the running total lands exactly on a multiple of
            // 10240; with length 40960 and a total of 20480, the report is 50.
            if (length > 0 && count % bufferSize == 0) {
                reportProgress(name, "Receiving Data", (int) ((100D * (double) count) / (double) length));
            }
        }
        reportProgress(name, "Receiving Data", 100);
        long delta = System.currentTimeMillis() - now;
        // The rate is in bits per second and is omitted for transfers under one second: 125000
        // bytes in 2000 ms gives 125000*8/2 = 500000 bps.
        String rate = ((delta < 1000L) ? "" : (" at " + (((double) count * 8D) / ((double) delta / 1000D)) + " bps"));
        logDebug((new StringBuffer()).append("copied ").append(count).append(" bytes of expected ").append(length).append(" bytes").append(rate).toString());
        return count;
    }

    private void download() {
        // Step 1: download to temp file
        File tmpFile = new File(System.getProperty("user.dir"), (new StringBuffer()).append("tmp-ext-").append(System.currentTimeMillis()).toString());
        InputStream in = null;
        OutputStream out = null;
        boolean statusOk = false;
        try {
            logDebug((new StringBuffer()).append("copy ").append(remoteUrl).append(" --> ").append(tmpFile).toString());
            reportProgress(name, "Downloading Resources", 0);
            URLConnection connection = this.remoteUrl.openConnection();
            in = connection.getInputStream();
            try {
                out = new FileOutputStream(tmpFile);
            } catch (IOException ioeOpen) {
                try {
                    in.close();
                } catch (IOException ioeIn) {}
                throw ioeOpen;
            }
            int length = 0;
            try {
                length = copyStream(in, out, connection.getContentLength());
            } finally {
                // close streams, swallowing errors
                try {
                    in.close();
                } catch (IOException ioeIn) {}

                try {
                    out.flush();
                } catch (IOException ioeOutFlush) {}

                try {
                    out.close();
                } catch (IOException ioeOutClose) {}
            }

            // Step 2: copy tmpFile to original file, if Step 1 was successful
            String path = this.localUrl.getFile();
            File outFile = new File(path);
            if (outFile.exists()) {
                logDebug((new StringBuffer()).append("delete ").append(outFile).toString());
                // The existing local file is deleted before copying, so from this point a failed
                // copy leaves no local file at all.
                outFile.delete();
            }

            logDebug((new StringBuffer()).append("copy ").append(tmpFile).append(" --> ").append(outFile).toString());
            InputStream tmpIn = new FileInputStream(tmpFile);
            OutputStream tmpOut;
            try {
                tmpOut = new FileOutputStream(outFile);
            } catch (IOException ioeOpen) {
                try {
                    tmpIn.close();
                } catch (IOException ioeIn) {}
                throw ioeOpen;
            }
            statusOk = false;
            try {
                // length from step 1 is the actual byte count, so progress here is computed
                // against the real size.
                copyStream(tmpIn, tmpOut, length);
                statusOk = true;
            } finally {
                // close streams, swallowing errors
                try {
                    tmpIn.close();
                } catch (IOException ioeIn) {}

                try {
                    tmpOut.flush();
                } catch (IOException ioeOutFlush) {}

                try {
                    tmpOut.close();
                } catch (IOException ioeOutClose) {}

                // statusOk is still false only when copyStream threw, and in that case the partial
                // local file is removed.
                if (!statusOk) {
                    logError("copy file was not successful, removing partial copy");
                    outFile.delete();
                }
            }
        } catch (IOException ioe) {
            logError((new StringBuffer()).append("Download failed: ").append(ioe).toString());
        } finally {

            logDebug((new StringBuffer()).append("delete ").append(tmpFile).toString());
            // The temp file is deleted on every path, whether or not the download succeeded.
            tmpFile.delete();

            // A final report with a null message and zero progress is sent on every path.
            reportProgress(name, null, 0);
        }

    }

    private static void logError(String text) {
        System.err.println((new StringBuffer()).append("syncing error: ").append(text).toString());
    }

    private static String readManifestAttribute(URL localJar, Attributes.Name attributeName) {
        Manifest manifest = readManifest(localJar);
        if (manifest != null) {
            return manifest.getMainAttributes().getValue(attributeName);
        } else {
            return null;
        }
    }

    /**
     * Any failure while opening or reading the jar is printed and yields null, which
     * readManifestAttribute passes on as null.
     */
    private static Manifest readManifest(URL jarUrl) {
        Manifest man = null;

        JarInputStream jin = null;
        try {
            jin = new JarInputStream(jarUrl.openStream());
            man = jin.getManifest();
        } catch (Exception e) {
            FileSyncer.logError((new StringBuffer()).append("error attempting to read manifest from {").append(jarUrl).append("}: ").append(e).toString());
        } finally {
            try {
                if (jin != null) {
                    jin.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }

        return man;
    }

    /**
     * @param message the message to log
     */
    private static void logDebug(String message) {
        LOG.debug((new StringBuffer()).append("syncing: ").append(message).toString());
    }

    private static void reportProgress(String name, String message, int progress) {
        StatusPopup.INSTANCE.showStatus(name, message, progress);
    }

    public void sync() {
            String localVersion = readManifestAttribute(localUrl, Attributes.Name.IMPLEMENTATION_VERSION);
            String remoteVersion = readManifestAttribute(remoteUrl, Attributes.Name.IMPLEMENTATION_VERSION);
            if (localVersion == null) {
                logError((new StringBuffer()).append("could not locate file: ").append(localUrl).toString());
            }

            if (remoteVersion == null) {
                logError((new StringBuffer()).append("could not locate file: ").append(remoteUrl).toString());
            }

            // A missing local version does not stop the download: a found remote version never
            // equals null, so download runs.
            if (remoteVersion == null || remoteVersion.equals(localVersion)) {
                return;
            }

            logDebug((new StringBuffer()).append("local=").append(localUrl).append(", version=").append(localVersion).toString());
            logDebug((new StringBuffer()).append("remote=").append(remoteUrl).append(", version=").append(remoteVersion).toString());
            download();
    }

}

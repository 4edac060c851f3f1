// Stand-in for mzip's ZipArchive: unzips an archive into a folder over java.util.zip. Entries
// that would land outside the folder are skipped; the password is not used (none of the app's
// archives has one). Errors are logged.
package ir.mahdi.mzip.zip;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipArchive {

    public static void unzip(String zipFile, String destination, String password) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            File root = new File(destination).getCanonicalFile();
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.toPath().startsWith(root.toPath())) {
                    Log.w("ZipArchive", "skipped entry outside the folder: " + entry.getName());
                } else if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ZipArchive", "unzip failed: " + zipFile, e);
        }
    }
}

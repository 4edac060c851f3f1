package ir.mahdi.mzip.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipArchiveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A downloaded effect unzips into its folder tree; an entry naming a path outside is skipped. */
    @Test
    public void unzipExtractsTreeAndKeepsEntriesInside() throws Exception {
        File dest = tmp.newFolder("effects");
        File zip = new File(dest, "heart.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"heart/heart1/heart_001.png", "heart/heart2/heart_001.png", "../escaped.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        ZipArchive.unzip(zip.getPath(), dest.getPath(), "");
        assertArrayEquals("heart/heart1/heart_001.png".getBytes("UTF-8"),
                Files.readAllBytes(new File(dest, "heart/heart1/heart_001.png").toPath()));
        assertArrayEquals("heart/heart2/heart_001.png".getBytes("UTF-8"),
                Files.readAllBytes(new File(dest, "heart/heart2/heart_001.png").toPath()));
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }
}
